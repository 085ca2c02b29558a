/*
 * Integer constants for MIR outcomes, grouped by prefix into results, messages, statuses, CVM
 * values and protocol numbers. Values overlap across groups: 0x02 is MIR_CVM_ONLINEPIN,
 * MIR_RESULT_ONLINE, MIR_STATUS_READY_READ and MIR_PROTCL_2. A number therefore has meaning only
 * together with the group it was read as.
 */
package com.zenridex.emv;

public class MirResult {
	public final static int MIR_RESULT_APPROVED = 1;
	
	/**
	 * MIR_CVM_FAIL and MIR_CVM_ONLINEPIN sit among the result codes and use 1 and 2. The other CVM
	 * codes below are 30, 31, 32 and 63.
	 */
	public final static int MIR_CVM_FAIL = 0x01; // Do one more run
	public final static int MIR_CVM_ONLINEPIN = 0x02; // Perform online pin
	public final static int MIR_RESULT_ONLINE 	= 2;	///< Online process requested 2

	public final static int MIR_RESULT_ENDAPP=0x10;	//16
	
	public final static int MIR_RESULT_2PRESENT = 6;
	public final static int MIR_RESULT_DECLINED = 0xE0;	//224
	public final static int MIR_RESULT_ANOTHER_INTERFACE = 0x08;
	
	
	
	
	public static final int MIR_MESS_APPROVED = 0x03;
	public static final int MIR_MESS_DECLINED  = 0x07;
	public static final int MIR_MESS_ENTER_PIN  = 0x09;
	public static final int MIR_MESS_SIGN_RECEIPT  = 0x1A; //26
	/**
	 * MESS_AUTHORISING has no MIR_ prefix, but its value 0x1B falls inside the message code range.
	 */
	public static final int MESS_AUTHORISING = 0x1B; //27
	public static final int MIR_MESS_CARD_READ_OK  = 0x17;
	public static final int MIR_MESS_INSERT_CARD  = 0x1D; //29
	public static final int MIR_MESS_OTHER_CARD= 0x1C; //28
	public static final int MIR_MESS_SEE_PHONE = 0x20; //32
	public static final int MIR_MESS_TRY_AGAIN = 0x21; //33
	public static final int MIR_MESS_SELE_NEXT = 0x4F; //79
	
	public final static int MIR_STATUS_COM_RECOVER_NOTSUPPORT = 0x20;
	public final static int MIR_STATUS_COM_RECOVER_OVERLIMIT  = 0x21;
	
	public final static int MIR_STATUS_READ_OK   = 0x04;//4
	public final static int MIR_STATUS_READ_RECOVER_NOTSUPPORT   = 0x30;//48
	public final static int MIR_STATUS_READ_RECOVER_OVERLIMIT   = 0x31;//49
	public final static int MIR_STATUS_DATA_ERROR   = 0x05;//5
	public final static int MIR_STATUS_GAC_NOANSWER = 0x06;
	public final static int MIR_STATUS_GAC_BAD_FORMAT   = 0x07;
	public final static int MIR_STATUS_GAC_BAD_CID   = 0x08;//8
	public final static int MIR_STATUS_COM_TRANS_BAD_SW   = 0x22;//34
	/**
	 * The per-transaction status codes use 0x10 to 0x12, the common ones 0x20 to 0x22 and the
	 * read-recovery ones 0x30 and 0x31.
	 */
	public final static int MIR_STATUS_PER_TRANS_BAD_SW   = 0x12;//18
	
	public final static int MIR_STATUS_PER_RECOVER_NOTSUPPORT = 0x10;
	public final static int MIR_STATUS_PER_RECOVER_OVERLIMIT  = 0x11;
	
	public final static int MIR_STATUS_READY_READ  = 0x02;

	
	public final static int MIR_CVM_NOCVM  = 31;
	public final static int MIR_CVM_SIGNATURE  = 30;
	public final static int MIR_CVM_SKIPCVM = 63;
	
	public final static int MIR_CVM_CDCVM  = 32;
	public final static int MIR_PROTCL_1= 0x01;
	public final static int MIR_PROTCL_2= 0x02;
	/**
	 * Message code 24, written in decimal while the other message codes are in hex.
	 */
	public final static int MIR_MESS_OTHER_INTERFACE = 24;
}
