/*
 * Holds PayPass terminal configuration as public mutable fields preloaded with defaults, which
 * callers overwrite as needed. toString renders every field, using Arrays.toString for the byte
 * arrays so their contents, not array identities, show up in logs.
 */
package com.zenridex.emv;

import java.util.Arrays;

/**
 * PayPass TLV Param
 */
public class PaypassParam {
    /**
     * Each object gets its own arrays here, but callers may replace them with arrays of any
     * length, since nothing in this class checks sizes.
     */
    public byte[] TermAddCaps = new byte[]{0x00,0x00,0x00,0x00,0x00}; // Terminal Additional Capabilities Value
    public byte[] AppVersion = new byte[]{0x00,0x02};		// Terminal Application Version
    public byte[] MagAppVersion = new byte[]{0x00,0x01};
    public byte[] UDOL = new byte[]{(byte)0x9F,0x6A,0x04};
    public int KernelID = 0x02;
    /**
     * CardInputCap, TermCountryCode, FailedMsCount, Pre_Balance and Post_Balance have no
     * initializer, so they read as 0 until assigned.
     */
    public int CardInputCap;	//	Card Input Capability
    public int SecurityCap = 0x08;
    public int MobileSupport = 0x01;
    public int TerminalType = 0x22;
    public int TermCountryCode;
    public int HoldTimeMs = 0x0D;
    public int MessHoldTimeMs = 0x13;
    public int TimeOutSec = 500;
    public int FailedMsCount;
    public int TornLifetimeSec = 300;
    public int TornLogCount = 1;
    public int RRPrExpectCAPDU = 0x12;
    public int RRPrExpectRAPDU = 0x18;
    public int RRPrMaxGrace = 0x32;
    public int RRPrMinGrace = 0x14;
    public int RRPrAccuracyThreshold = 300;
    public int RRPrMismatchThreshold = 50;
    public byte Pre_Balance;
    public byte Post_Balance;
    public int KernelConfig = 0x30;
    public int MagCVM_Cap = 0xF0;
    public int MagNoCVM_Cap = 0xF0;
    public int CVM_Cap = 0x60;
    public int NoCVM_Cap = 0x08;
    /**
     * The four limits are longs with no unit stated here; their defaults rise as CvmRequiedLimit
     * 1000 < FloorLimit 10000 < NoOnDevCvmTransLimit 30000 < OnDevCvmTransLimit 50000.
     */
    public long FloorLimit = 10000;
    public long NoOnDevCvmTransLimit = 30000;
    public long OnDevCvmTransLimit = 50000;
    public long CvmRequiedLimit = 1000;

    @Override
    public String toString() {
        // Fields appear once each, in declaration order. Bytes print as signed decimals, so the
        // default UDOL prints as [-97, 106, 4] and a Pre_Balance of (byte)0xF0 prints as -16; a
        // null array prints as "null".
        return "PaypassParam{" +
                "TermAddCaps=" + Arrays.toString(TermAddCaps) +
                ", AppVersion=" + Arrays.toString(AppVersion) +
                ", MagAppVersion=" + Arrays.toString(MagAppVersion) +
                ", UDOL=" + Arrays.toString(UDOL) +
                ", KernelID=" + KernelID +
                ", CardInputCap=" + CardInputCap +
                ", SecurityCap=" + SecurityCap +
                ", MobileSupport=" + MobileSupport +
                ", TerminalType=" + TerminalType +
                ", TermCountryCode=" + TermCountryCode +
                ", HoldTimeMs=" + HoldTimeMs +
                ", MessHoldTimeMs=" + MessHoldTimeMs +
                ", TimeOutSec=" + TimeOutSec +
                ", FailedMsCount=" + FailedMsCount +
                ", TornLifetimeSec=" + TornLifetimeSec +
                ", TornLogCount=" + TornLogCount +
                ", RRPrExpectCAPDU=" + RRPrExpectCAPDU +
                ", RRPrExpectRAPDU=" + RRPrExpectRAPDU +
                ", RRPrMaxGrace=" + RRPrMaxGrace +
                ", RRPrMinGrace=" + RRPrMinGrace +
                ", RRPrAccuracyThreshold=" + RRPrAccuracyThreshold +
                ", RRPrMismatchThreshold=" + RRPrMismatchThreshold +
                ", Pre_Balance=" + Pre_Balance +
                ", Post_Balance=" + Post_Balance +
                ", KernelConfig=" + KernelConfig +
                ", MagCVM_Cap=" + MagCVM_Cap +
                ", MagNoCVM_Cap=" + MagNoCVM_Cap +
                ", CVM_Cap=" + CVM_Cap +
                ", NoCVM_Cap=" + NoCVM_Cap +
                ", FloorLimit=" + FloorLimit +
                ", NoOnDevCvmTransLimit=" + NoOnDevCvmTransLimit +
                ", OnDevCvmTransLimit=" + OnDevCvmTransLimit +
                ", CvmRequiedLimit=" + CvmRequiedLimit +
                '}';
    }
}
