/*
 * Holds integer constants only, in groups marked by prefix: message ids, results, card kinds,
 * online outcomes, CDA timing and delayed authorisation. Values repeat across groups, so a number
 * only has meaning within its group.
 */
package com.zenridex.emv;

public class AmexResult{

	/**
	 * 0x04 is also AMEX_RESULT_DECLINED and AMEX_ONLINE_DECLINED.
	 */
	public static final int AMEX_MESS_CALLBANK = 0x04;
	/**
	 * 0x03 is shared with AMEX_RESULT_APPROVED and AMEX_ONLINE_PIN.
	 */
	public static final int AMEX_MESS_APPROVED = 0x03;
	public static final int AMEX_MESS_DECLINED = 0x07;
	public static final int AMEX_MESS_ENTER_PIN = 0x09;
	public static final int AMEX_MESS_ERROR = 0x0f;
	public static final int AMEX_MESS_REMOVE_CARD = 0x10;
	public static final int AMEX_MESS_WELCOME = 0x14;
	public static final int AMEX_MESS_PRESENT_CARD = 0x15;
	public static final int AMEX_MESS_PROCESSING = 0x16;
	public static final int AMEX_MESS_CARD_READ_OK = 0x17;
	public static final int AMEX_MESS_OTHER_INTERFACE = 0x18;
	public static final int AMEX_MESS_APPROVE_SIGN = 0x1a;
	public static final int AMEX_MESS_AUTHORISING = 0x1b;
	/**
	 * Out of numeric order: 0x19 sits between 0x18 and 0x1a.
	 */
	public static final int AMEX_MESS_ONE_CARD_ONLY = 0x19;
	public static final int AMEX_MESS_OTHER_CARD = 0x1c;
	public static final int AMEX_MESS_INSERT_CARD = 0x1d;
	public static final int AMEX_MESS_CLEAR = 0x1e;
	/**
	 * No message id is defined for 0x1f.
	 */
	public static final int AMEX_MESS_SEE_PHONE = 0x20;
	public static final int AMEX_MESS_TRY_AGAIN = 0x21;
	public static final int AMEX_RESULT_AGAIN = 0x02;
	public static final int AMEX_RESULT_APPROVED = 0x03;
	public static final int AMEX_RESULT_DECLINED = 0x04;
	public static final int AMEX_RESULT_ONLINE = 0x05;
	public static final int AMEX_RESULT_ANOTHER_INTERFACE = 0x06;
	public static final int AMEX_RESULT_ANOTHER_CARD = 0x07;
	/**
	 * 0x10 equals AMEX_MESS_REMOVE_CARD.
	 */
	public static final int AMEX_RESULT_ENDAPP=0x10;
	public static final int AMEX_CARD_EMV = 0x01;
	public static final int AMEX_CARD_MAG = 0x02;
	public static final int AMEX_ONLINE_FAILED = 0x00;
	public static final int AMEX_ONLINE_APPROVED = 0x01;
	public static final int AMEX_ONLINE_ANOTHER = 0x02;
	public static final int AMEX_ONLINE_PIN = 0x03;
	public static final int AMEX_ONLINE_DECLINED = 0x04;
	public static final int AMEX_CDA_BEFORE_TAA = 0x00;
	public static final int AMEX_CDA_AFTER_TAA = 0x01;
	public static final int AMEX_RESULT_DELAYAUTHOR = 0x20;
	/**
	 * Has no fields to set; the class is used only for its constants.
	 */
	public AmexResult(){
	
	}

}
