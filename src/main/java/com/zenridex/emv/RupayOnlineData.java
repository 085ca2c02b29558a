/*
 * Holds the issuer response data for a RuPay online request as byte arrays; toString renders each
 * array as hex on its own labelled line.
 */
package com.zenridex.emv;

import com.zenridex.emv.a.HexUtil;

public class RupayOnlineData {

    public byte[] IssuAuthenData;		// Issuer Authen data
    public byte[] ScriptData72;			// Issuer Script Data Tag72
    public byte[] AuthenCode;
    public byte[] ResponeCode;

    @Override
    public String toString() {
        // Each field is converted separately. Only the first label lacks a leading newline, so the
        // result is four lines with no trailing newline.
        String issuAuthenData = "IssuAuthenData: " + HexUtil.bytesToHex(IssuAuthenData);
        String scriptData72 = "\nScriptData72: " + HexUtil.bytesToHex(ScriptData72);
        String authenCode = "\nAuthenCode: " + HexUtil.bytesToHex(AuthenCode);
        String responeCode = "\nResponeCode: " + HexUtil.bytesToHex(ResponeCode);

        return issuAuthenData +
                scriptData72 +
                authenCode +
                responeCode;
    }
}
