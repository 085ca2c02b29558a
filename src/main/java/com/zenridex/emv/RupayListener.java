/*
 * Abstract callbacks a subclass implements for card removal, data read, online requests and
 * exceptions; each returns an int.
 */
package com.zenridex.emv;

/**
 * RUPAY Callback
 */
public abstract class RupayListener {

    public abstract int OnCanRemoveCard();

    public abstract int OnFinishReadAppData();

    public abstract int OnRupayRequireOnline(RupayOnlineData onlineData);

    public abstract int OnRupayCheckException(int level,String exc);
}
