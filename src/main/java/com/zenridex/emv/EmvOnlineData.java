/*
 * Holds issuer response fields as byte arrays, and no constructor allocates them, so each stays
 * null until set. toString joins each field's bytesToHex output on its own labelled line.
 */
package com.zenridex.emv;

import com.zenridex.emv.a.HexUtil;

public class EmvOnlineData{
    /* public variable */
	public byte[] IssuAuthenData;
	public byte[] ScriptData71;
	public byte[] ScriptData72;
	public byte[] AuthenCode;
	public byte[] ResponeCode;

    /* override function */
	@Override
	public String toString(){
		return ("IssuAuthenData: " + HexUtil.bytesToHex(IssuAuthenData)) + ("\nScriptData71: " + HexUtil.bytesToHex(ScriptData71)) + ("\nScriptData72: " + HexUtil.bytesToHex(ScriptData72)) + ("\nAuthenCode: " + HexUtil.bytesToHex(AuthenCode)) + ("\nResponeCode: " + HexUtil.bytesToHex(ResponeCode));
	}

}
