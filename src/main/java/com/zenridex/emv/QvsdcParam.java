package com.zenridex.emv;

/**
 * QVSDC TLV Param
 */
public class QvsdcParam {

    // QVSDC parameters:
    public long AMOUNT_Amount = 0x0000; // AMOUNT, Authorised (numeric)
    /**
     * 0x0000 is just zero; amounts are plain longs.
     */
    public long AMOUNT_CashbackAmount = 0x0000;  // AMOUNT, Other (numeric)
    public int AMOUNT_CurrCode = 840;			// TC TRANSACTION CURRENCY CODE
    /**
     * With exponent 2, an amount of 1250 means 12.50 in currency 840.
     */
    public int AMOUNT_CurrExp = 0x02;			// TC TRANSACTION CURRENCY EXPONENT

    /**
     * Flags are single bytes, and the defaults use only 0x00 and 0x01.
     */
    public byte SUPPORT_MSD = 0x00;			// TC Magstrip for mobile
    public byte SUPPORT_EMV = 0x00;			// TC EMV for mobile
    public byte SUPPORT_Signature = 0x01; 		// TC On Device CVM Signature
    public byte SUPPORT_OnlinePIN = 0x01;		// TC On Device CVM Online PIN
    public byte SUPPORT_CashControl = 0x00;	//  TC Cash Control
    public byte SUPPORT_CashbackControl = 0x00;// TC Cash Back Control
    public byte SUPPORT_ZeroAmtCheck = 0x01; 	//TC Zero Amount Supported
    public byte SUPPORT_ZeroCheckType = 0x00;   //TC Zero Amount Check Type
}
