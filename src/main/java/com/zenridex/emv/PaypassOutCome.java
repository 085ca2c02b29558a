/*
 * Mutable holder for one PayPass outcome, as public int fields that start at zero until set.
 */
package com.zenridex.emv;

/**
 * PayPass Outcome
 */
public class PaypassOutCome {
    public int Alternate;
    public int CVM;
    public int Present;
    public int Request;
    public int Start;
    public int Status;
    public int OnLineRspData;
    public int RemovalTimeout;
}
