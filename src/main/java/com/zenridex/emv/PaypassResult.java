/*
 * Groups the integer codes a PayPass flow uses to report results: error codes for three levels,
 * plus modes, restart points, value qualifiers, statuses, CVM results, presentation kinds, message
 * IDs and user-interface states. The groups match fields by name in PaypassOutCome (Status, CVM,
 * Start, Present) and PaypassUserData (MessID, Status, ValueQualifier). Only constants are
 * declared, so nothing here ties a value to a field.
 */
package com.zenridex.emv;

public class PaypassResult {
    /**
     * Each level numbers its codes from 0x00, so values collide across groups: 0x01 is L1 timeout,
     * L2 card data missing and L3 timeout at once. A code means something only together with the
     * level it came from.
     */
    public static final int PAYPASS_L1_ERR_OK = 0x00;
    public static final int PAYPASS_L1_ERR_TIMEOUT = 0x01;	//Timeout (no response from card )
    public static final int PAYPASS_L1_ERR_TRANSMISSION = 0x02; // Transmission error ( corrupt character )
    public static final int PAYPASS_L1_ERR_PROTOCOL = 0x03;	// Transmission protocol error ( Response APDU error message )


    /**
     * L2 codes run contiguously from 0x00 to 0x0F, sixteen values in all.
     */
    public static final int PAYPASS_L2_ERR_OK = 0x00; // APDU Ok
    public static final int PAYPASS_L2_ERR_CARD_DATA_MISSING = 0x01;
    public static final int PAYPASS_L2_ERR_CAM_FAILED = 0x02;
    public static final int PAYPASS_L2_ERR_STATUS_BYTES = 0x03;
    public static final int PAYPASS_L2_ERR_PARSING = 0x04;
    public static final int PAYPASS_L2_ERR_MAX_LIMIT_EXCEED = 0x05;
    public static final int PAYPASS_L2_ERR_CARD_DATA_ERROR = 0x06;
    public static final int PAYPASS_L2_ERR_MAGSTRIPE_NOT_SUPPORT = 0x07;
    public static final int PAYPASS_L2_ERR_NO_PPSE = 0x08;
    public static final int PAYPASS_L2_ERR_PPS_EFAULT = 0x09;

    public static final int PAYPASS_L2_ERR_EMPTY_CANDIDATE_LIST = 0x0A;
    public static final int PAYPASS_L2_ERR_IDS_READ = 0x0B;
    public static final int PAYPASS_L2_ERR_IDS_WRITE = 0x0C;
    public static final int PAYPASS_L2_ERR_IDS_DATA = 0x0D;
    public static final int PAYPASS_L2_ERR_IDS_NOMATCHING_AC = 0x0E;
    public static final int PAYPASS_L2_ERR_TERM_DATA = 0x0F;

    /**
     * L3 codes cover only 0x00 to 0x03.
     */
    public static final int PAYPASS_L3_ERR_OK = 0x00;
    public static final int PAYPASS_L3_ERR_TIMEOUT = 0x01;
    public static final int PAYPASS_L3_ERR_STOP = 0x02;
    public static final int PAYPASS_L3_ERR_NO_AMOUNT = 0x03;

    /**
     * Only two modes exist, 0x00 and 0x01.
     */
    public static final int PAYPASS_MODE_EMV = 0x00;
    public static final int PAYPASS_MODE_MAG = 0x01;

    /**
     * START codes step by 0x10 in the high nibble, from A at 0x00 to D at 0x30. Because A is 0, an
     * unassigned int Start field equals PAYPASS_START_A, not PAYPASS_START_NONE at 0xF0.
     */
    public static final int PAYPASS_START_A = 0x00;
    public static final int PAYPASS_START_B = 0x10;
    public static final int PAYPASS_START_C = 0x20;
    public static final int PAYPASS_START_D = 0x30;
    public static final int PAYPASS_START_NONE 	= 0xF0;

    /**
     * Qualifiers also step by 0x10 from 0x00.
     */
    public static final int PAYPASS_QUALIFIER_NONE			= 0x00;
    public static final int PAYPASS_QUALIFIER_AMOUNT 		= 0x10;
    public static final int PAYPASS_QUALIFIER_BALANCE 	= 0x20;



    /**
     * Status codes sit in the high nibble from 0x10 to 0x70, and TRYAGAIN 0x70 is declared before
     * ANOTHER_INTERFACE 0x60. No status is 0x00, so an unassigned Status field matches none of
     * them.
     */
    public static final int PAYPASS_STATUS_APPROVED 			= 0x10;
    public static final int PAYPASS_STATUS_DECLINED 			= 0x20;
    public static final int PAYPASS_STATUS_ONLINE 				= 0x30;
    public static final int PAYPASS_STATUS_ENDAPP 				= 0x40;
    public static final int PAYPASS_STATUS_SELECTNEXT 			= 0x50;
    public static final int PAYPASS_STATUS_TRYAGAIN 			= 0x70;
    public static final int PAYPASS_STATUS_ANOTHER_INTERFACE 	= 0x60;
    public static final int PAYPASS_STATUS_NONE 				= 0xF0;

    /**
     * NOCVM is 0x00, so a CVM int that was never assigned compares equal to PAYPASS_CVM_NOCVM
     * rather than PAYPASS_CVM_NONE (0xF0).
     */
    public static final int PAYPASS_CVM_ONLINEPIN 		= 0x20;
    public static final int PAYPASS_CVM_SIGNATURE 		= 0x10;
    public static final int PAYPASS_CVM_CODEVERIFIED 	= 0x30;
    public static final int PAYPASS_CVM_NOCVM 			= 0x00;
    public static final int PAYPASS_CVM_NONE 			= 0xF0;
    public static final int PAYPASS_CVM_REQUIRED 		= 0xF1;


    /**
     * Presentation codes run contiguously from 0x03 to 0x07; 0x00 to 0x02 are not defined here.
     */
    public static final int PAYPASS_PRESENT_RECEIPT 		= 0x03;
    public static final int PAYPASS_PRESENT_DISCRETIONARY 	= 0x04;
    public static final int PAYPASS_PRESENT_DATA_RECORDB 	= 0x05;
    public static final int PAYPASS_PRESENT_UI_RESTART 		= 0x06;
    public static final int PAYPASS_PRESENT_UI_OUTCOME 		= 0x07;

    /**
     * Message IDs are not contiguous: there are gaps, and CLEAR_DISPLAY 0x1E is declared after
     * TRY_AGAIN 0x21.
     */
    public static final int PAYPASS_MESS_APPROVED	 		= 0x03;
    public static final int PAYPASS_MESS_DECLINED 			= 0x07;
    public static final int PAYPASS_MESS_APPROVED_SIGN 		= 0x1A;
    public static final int PAYPASS_MESS_AUTHORISING 		= 0x1B;
    public static final int PAYPASS_MESS_CARD_READ_OK 		= 0x17;


    public static final int PAYPASS_MESS_OTHER_CARD 		= 0x1C;
    public static final int PAYPASS_MESS_INSERT_CARD 		= 0x1D;
    public static final int PAYPASS_MESS_SEE_PHONE 			= 0x20;
    public static final int PAYPASS_MESS_TRY_AGAIN 			= 0x21;
    public static final int PAYPASS_MESS_CLEAR_DISPLAY 		= 0x1E;
    public static final int PAYPASS_MESS_NONE_NONE	 		= 0xFF;


    /**
     * User-interface states run from 0x00 to 0x05, plus 0xFF. Because NOT_READY is 0, an
     * unassigned int state reads as PAYUSER_NOT_READY.
     */
    public static final int PAYUSER_NOT_READY 		= 0x00;
    public static final int PAYUSER_IDLE			= 0x01;
    public static final int PAYUSER_READY_READ 		= 0x02;
    public static final int PAYUSER_PROCESSING 		= 0x03;
    public static final int PAYUSER_READ_OK 		= 0x04;
    public static final int PAYUSER_PROC_ERROR 		= 0x05;
    public static final int PAYUSER_NONE_NONE 		= 0xFF;

}
