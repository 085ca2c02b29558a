/*
 * Holds one tag and its value bytes. toString prints the tag as upper-case hex padded to an even
 * length, so 0x9f2 becomes 09F2.
 */
package com.zenridex.emv;

import com.zenridex.emv.a.HexUtil;

public class EmvTLV {
	public EmvTLV(int tag){
		this.Tag = tag;
	}
	public int Tag;
	public byte[] Value;
	public String toString(){
    	String r = "";
    	r+="TAG :" + tagToHex(Tag);
    	r+="  Value :" + HexUtil.bytesToHex(Value);
    	return r;
	}
	private String tagToHex(int tag){
		StringBuffer buff = new StringBuffer();
		buff.append(Integer.toHexString(tag));
		if (buff.length() % 2 == 1) {
			buff.insert(0,'0');//左补0
		}
		return buff.toString().toUpperCase();//小写转换大写
	}
}
