/*
 * Declares four abstract int-returning callbacks that a subclass must implement.
 */
package com.zenridex.emv;

public abstract class AmexListener{
    /* public function */
	public abstract int OnAmexInputPin();
	public abstract int OnAmexRequireOnline();
	public abstract int OnAmexMessage(int MessageId, int Index);
	public abstract int OnAmexCheckException(int CardsNo, String cardinfo);
}
