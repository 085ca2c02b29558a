/*
 * Holds the settings for one RuPay service: service ID, creation flags, failure-handling code, key
 * index and preallocated byte buffers. toString renders all of them for logging.
 */
package com.zenridex.emv;

import com.zenridex.emv.a.HexUtil;

public class RupayServParam {
    public int ServiceID;
    public int ServiceCreate;		//创建数据：0，不创建；1，创建
    public int LegacyServiceCreate; //传统Service密钥创建标识位：0，不存在；1，存在
    public int FailedMethod;
    public int NonLegacyPRMacqIndex;
    public byte[] LegacyPRMacq;
    public byte[] LegacyKCV;
    public byte[] PRMiss;
    public byte[] ServiceData;
    public byte[] ServiceQualifier;
    public byte[] ServiceManagerInfo;

    /**
     * These three codes run from 0 to 2. Because the int field starts at 0, an unset FailedMethod
     * equals FailedMethod_SERVICE_NO_CONTINUE.
     */
    public static final int FailedMethod_SERVICE_NO_CONTINUE = 0;
    public static final int FailedMethod_SERVICE_NO_AAC = 1;
    public static final int FailedMethod_SERVICE_SERVICE_NO_CREATE = 2;

    /**
     * Buffers start zero-filled at fixed sizes: ServiceData 0x60 (96) bytes, LegacyPRMacq 8,
     * LegacyKCV 3, PRMiss 16, ServiceQualifier 5 and ServiceManagerInfo 2.
     */
    public RupayServParam() {
        ServiceData = new byte[0x60];
        LegacyPRMacq = new byte[8];
        LegacyKCV = new byte[3];
        PRMiss = new byte[16];
        ServiceQualifier = new byte[5];
        ServiceManagerInfo = new byte[2];
    }


    @Override
    public String toString() {
        // ServiceID prints as at least four hex digits, so 0x12 appears as 0x0012. The arguments
        // follow the format string's order, not the order the fields are declared in.
        return String.format("SerID:0x%04x, NonLePRMacqIdx:%d, SerData:%s," +
                        " LePRMacq:%s, LeKCV:%s, PRMiss:%s, SerQua:%s," +
                        " SerManInfo:%s LegSerCreate:%d, SerCreate:%d, FailedMethod:%d"
                ,ServiceID, NonLegacyPRMacqIndex, HexUtil.bytesToHex(ServiceData)
                ,HexUtil.bytesToHex(LegacyPRMacq), HexUtil.bytesToHex(LegacyKCV), HexUtil.bytesToHex(PRMiss), HexUtil.bytesToHex(ServiceQualifier)
                ,HexUtil.bytesToHex(ServiceManagerInfo), LegacyServiceCreate, ServiceCreate,FailedMethod);
    }
}
