package com.zenridex.emv;

/**
 * RUPAY 参数导入类
 */
public class RupayParam {

    public byte[] TermId;		//终端号，8 byte

    public byte[] TermAppVer;
    public byte[] TermCapabilitis;
    public byte[] TermAddCaps;
    public byte[] MerchCateCode;

    public int IsDirectAID;
    public int TermCountryCode;
    public int TermType;
    public int NFC_TransLimit;
    public int NFC_CVMLimit;
    public int NFC_OffLineFloorLimit;
    public int IsSupportRecovery;	//使用Recovery Flag
    public int TornTimeLimitSec;	//Torn 有效期（单位：秒）
    /**
     * This is not set in the constructor, so it starts at 0.
     */
    public int IsUnblockCard;//能否读取已挂失卡片

    public RupayParam() {
        // The terminal number stays as eight zero bytes until it is set.
        TermId = new byte[8];

        TermAppVer = new byte[]{0x00,0x02};							//终端应用版本
        TermCapabilitis = new byte[]{(byte)0xE0,(byte)0xF9,(byte)0xC8};	//终端能力
        TermAddCaps = new byte[]{(byte)0xF0,(byte)0x00,(byte)0xF0,(byte)0xA0,(byte)0x01};	//终端附加能力
        // The code starts as two zero bytes.
        MerchCateCode = new byte[2];						//商户分类编码

        IsDirectAID = 0;				//是否直接进行AID搜寻，1：不进行，0：进行
        TermCountryCode = 356;			//终端国家代码
        // The value is 0x22, which is 34 in decimal.
        TermType = 0x22;				//终端类型，默认：22
        // Defaults keep the CVM limit (800) below the offline floor (10000), and the floor below
        // the transaction limit (100000).
        NFC_TransLimit = 100000;		//NFC非接交易限额
        NFC_CVMLimit = 800;				//NFC CVM限额
        NFC_OffLineFloorLimit = 10000;	//NFC脱机限额

        IsSupportRecovery = 1;			//使用Recovery Flag
        TornTimeLimitSec = 30;			//Torn 有效期（单位：秒）
    }
}
