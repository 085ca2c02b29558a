/*
 * Holds a revoked-certificate entry made of RID, key id and serial bytes, either zero-filled or
 * parsed from hex strings.
 */
package com.zenridex.emv;

import com.zenridex.emv.a.HexUtil;

public class EmvCertRevo{
    /* public variable */
	public byte[] RID;
	public int KeyID;
	public byte[] CertSN;

	public EmvCertRevo(){
		RID = new byte[5];
		CertSN = new byte[3];
	
	}

	/**
	 * Array lengths follow the hex strings given, not the 5 and 3 of the other constructor.
	 */
	public EmvCertRevo(String RID, int KeyId, String CertSN){
		this.RID = HexUtil.hexToBytes(RID);
		this.KeyID = KeyId;
		this.CertSN = HexUtil.hexToBytes(CertSN);
	
	}
}
