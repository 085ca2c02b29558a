/*
 * Holds one RuPay key entry: service ID, key index, key bytes and check value.
 */
package com.zenridex.emv;

import com.zenridex.emv.a.HexUtil;

/**
 * 密钥数据结构
 */
public class RupayPRMacq {
    public int ServiceID;
    public int KeyIndex;	//密钥编号
    public byte[] PRMacq;
    public byte[] PRMacqKCV;

    /**
     * Sizes the key at 16 zero bytes and the check value at 3.
     */
    public RupayPRMacq() {
        this.PRMacq = new byte[16];
        this.PRMacqKCV = new byte[3];
    }

    /**
     * Stores whatever length the hex strings decode to; nothing checks it against 16 and 3.
     */
    public RupayPRMacq(int ServiceID, int KeyIndex, String PRMacq, String PRMacqKCV) {
        this.ServiceID = ServiceID;
        this.KeyIndex = KeyIndex;
        this.PRMacq = HexUtil.hexToBytes(PRMacq);
        this.PRMacqKCV = HexUtil.hexToBytes(PRMacqKCV);

    }
}
