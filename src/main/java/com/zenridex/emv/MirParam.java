/*
 * Starting settings handed to Mir_TransInitEx: amount limits as longs, two-byte version and
 * capability fields, three five-byte action code arrays, and TagList as a hex tag string that
 * starts as 5A.
 */
package com.zenridex.emv;

public class MirParam {
	public byte[] AppVersion = new byte[]{0x01,0x01};
	public long FloorLimit = 100000;
	public long NoCvmLimit = 500000;
	public long NoCDCvmLimit = 9999900;
	public long CDCvmLimit = 9999900;
	public byte[] TpmCaps = new byte[]{(byte)0xE8,0x00};
	public int RecoveryLimit = 0;
	public int TerminalType = 0x22;
	public int TermCountryCode = 643;
	
	public byte[] TAC_Denial = new byte[]{0x00,0x00,0x00,0x00,0x00};
	public byte[] TAC_OnLine = new byte[]{0x00,0x00,0x00,0x00,0x00};
	public byte[] TAC_Default = new byte[]{0x00,0x00,0x00,0x00,0x00};
	public String TagList = "5A";//没添加的tag需要添加到此处
}
