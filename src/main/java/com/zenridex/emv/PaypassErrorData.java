/*
 * Passed to Paypass_GetResult to hold the three error levels and the SW1 and SW2 status bytes.
 */
package com.zenridex.emv;

public class PaypassErrorData {
	public int L1Error;//L1错误码（0表示无错误）
	public int L2Error;//L2错误码（0表示无错误）
	public int L3Error;//L3错误码（0表示无错误）
	public int SW1;
	public int SW2;

}
