package com.zenridex.emv;

public class EmvParam{
	/**
	 * Field initializers run before this body whatever their textual order, so these assignments
	 * win; TransLimt is not set and stays 0.
	 */
	public EmvParam(){
		TransType =0;
		NFC_StatusCheck = 1;
		NFC_TransLimitCheck = 1;
		NFC_CVMLimitCheck = 1;
		NFC_FloorLimitCheck = 1;
		NFC_OffLineFloorLimit = 15000;
		NFC_TransLimit = 50000;
		NFC_CVMLimit = 10000;
	}
	/*GENARAL*/
	public byte TransType ;
	/**
	 * Two zero bytes by default.
	 */
	public byte[] MerchName = {0,0};
	public byte[] MerchCateCode =new byte[2];
	public byte[] MerchId =new byte[15];
	public byte[] TermId =new byte[8];
	/* terminal type (9f35)
	21 Attended, online only
	22 Attended, offline with online capability
	23 Attended, offline only
	24 Unattended, online only
	25 Unattended, offline with online capability
	26 Unattended, offline only
	*/
	public byte TerminalType = 0x22;
	/* Terminal Capabilities */
	public byte[] Capability={(byte)0xE0, (byte)0xE9, (byte)0xC8};
	
	/**
	 * Five bytes, against three for Capability.
	 */
	public byte[] ExCapability={(byte)0xE0, (byte)0x00, (byte)0xF0, (byte)0xA0, (byte)0x01};
	
	public byte[] CountryCode = {0x01, 0x56};

	public byte NFC_StatusCheck ;
	public byte NFC_TransLimitCheck ;
	public byte NFC_CVMLimitCheck ;
	public byte NFC_FloorLimitCheck ;	
	public int NFC_OffLineFloorLimit ;
	public int NFC_TransLimit ;
	public int NFC_CVMLimit ;
	/**
	 * Separate from NFC_TransLimit, and left at 0 by the constructor.
	 */
	public int TransLimt;
	
}
