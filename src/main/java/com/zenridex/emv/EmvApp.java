/*
 * Holds one application's parameters as public byte and byte-array fields. The constructor gives
 * each array a fixed default size filled with zeros and sets each single byte to 0. toString
 * builds a multi-line dump with one "Name= value" line per field, in declaration order. Arrays go
 * through HexUtil.bytesToHex and single bytes are printed as signed decimals. Because the fields
 * are public, callers can replace any array with one of another length, and toString prints
 * whatever array is there.
 */
package com.zenridex.emv;

import com.zenridex.emv.a.HexUtil;

public class EmvApp{
    /* public variable */
	public byte[] AppName;
	public byte[] AID;
	public byte SelFlag;
	public byte Priority;
	public byte TargetPer;
	public byte MaxTargetPer;
	public byte FloorLimitCheck;
	public byte RandTransSel;
	public byte VelocityCheck;
	public byte[] FloorLimit;
	public byte[] Threshold;
	public byte[] TACDenial;
	public byte[] TACOnline;
	public byte[] TACDefault;
	public byte[] AcquierId;
	public byte[] DDOL;
	public byte[] TDOL;
	public byte[] Version;
	public byte[] RiskManData;
	public byte bOnlinePin;
	public byte EC_bTermLimitCheck;
	public byte[] EC_TermLimit;
	public byte CL_bStatusCheck;
	public byte[] CL_FloorLimit;
	public byte[] CL_TransLimit;
	public byte[] CL_CVMLimit;
	public byte TermQuali_byte2;

	/**
	 * Sizes are 32 for AppName, 16 for AID, 256 each for DDOL and TDOL, 10 for RiskManData, 2 for
	 * Version and 6 for every other array. Java fills new arrays with zeros, so an unset field
	 * dumps as its full length of zero bytes.
	 */
	public EmvApp(){
		AppName = new byte[32];
		AID = new byte[16];
		SelFlag = 0;
		Priority = 0;
		TargetPer = 0;
		MaxTargetPer = 0;
		FloorLimitCheck = 0;
		RandTransSel = 0;
		VelocityCheck = 0;
		FloorLimit = new byte[6];
		Threshold = new byte[6];
		TACDenial = new byte[6];
		TACOnline = new byte[6];
		TACDefault = new byte[6];
		AcquierId = new byte[6];
		DDOL = new byte[256];
		TDOL = new byte[256];
		// Two bytes, printed as hex like the other arrays.
		Version = new byte[2];
		RiskManData = new byte[10];
		bOnlinePin = 0;
		EC_bTermLimitCheck = 0;
		EC_TermLimit = new byte[6];
		CL_bStatusCheck = 0;
		CL_FloorLimit = new byte[6];
		CL_TransLimit = new byte[6];
		CL_CVMLimit = new byte[6];
		TermQuali_byte2 = 0;
	
	}

    /* override function */
	@Override
	public String toString(){
		// Builds the dump by repeated string concatenation, one "Name= value" line per field, each
		// ending in a newline.
		String EmvAppData="App:\n";
		//AppName= 
		EmvAppData+="AppName= ";
		EmvAppData+=HexUtil.bytesToHex(this.AppName);
		EmvAppData+="\n";
		//AID= 
		EmvAppData+="AID= ";
		EmvAppData+=HexUtil.bytesToHex(this.AID);
		EmvAppData+="\n";
		//SelFlag= 
		EmvAppData+="SelFlag= ";
		// %d on a byte prints it signed, so (byte)0x80 shows as -128 rather than 128.
		EmvAppData+=String.format("%d",this.SelFlag);
		EmvAppData+="\n";
		//Priority= 
		EmvAppData+="Priority= ";
		EmvAppData+=String.format("%d",this.Priority);
		EmvAppData+="\n";
		//TargetPer= 
		EmvAppData+="TargetPer= ";
		EmvAppData+=String.format("%d",this.TargetPer);
		EmvAppData+="\n";
		//MaxTargetPer= 
		EmvAppData+="MaxTargetPer= ";
		EmvAppData+=String.format("%d",this.MaxTargetPer);
		EmvAppData+="\n";
		//FloorLimitCheck= 
		EmvAppData+="FloorLimitCheck= ";
		EmvAppData+=String.format("%d",this.FloorLimitCheck);
		EmvAppData+="\n";
		//RandTransSel= 
		EmvAppData+="RandTransSel= ";
		EmvAppData+=String.format("%d",this.RandTransSel);
		EmvAppData+="\n";
		//VelocityCheck= 
		EmvAppData+="VelocityCheck= ";
		EmvAppData+=String.format("%d",this.VelocityCheck);
		EmvAppData+="\n";
		//FloorLimit= 
		EmvAppData+="FloorLimit= ";
		// The whole array is passed, trailing zeros included, so the dump of a 6-byte limit always
		// covers all six bytes.
		EmvAppData+=HexUtil.bytesToHex(this.FloorLimit);
		EmvAppData+="\n";
		//Threshold= 
		EmvAppData+="Threshold= ";
		EmvAppData+=HexUtil.bytesToHex(this.Threshold);
		EmvAppData+="\n";
		//TACDenial= 
		EmvAppData+="TACDenial= ";
		EmvAppData+=HexUtil.bytesToHex(this.TACDenial);
		EmvAppData+="\n";
		//TACOnline= 
		EmvAppData+="TACOnline= ";
		EmvAppData+=HexUtil.bytesToHex(this.TACOnline);
		EmvAppData+="\n";
		//TACDefault= 
		EmvAppData+="TACDefault= ";
		EmvAppData+=HexUtil.bytesToHex(this.TACDefault);
		EmvAppData+="\n";
		//AcquierId= 
		EmvAppData+="AcquierId= ";
		EmvAppData+=HexUtil.bytesToHex(this.AcquierId);
		EmvAppData+="\n";
		//DDOL= 
		EmvAppData+="DDOL= ";
		// DDOL and TDOL pass all 256 bytes each, which makes them the longest lines in the dump.
		EmvAppData+=HexUtil.bytesToHex(this.DDOL);
		EmvAppData+="\n";
		//TDOL= 
		EmvAppData+="TDOL= ";
		EmvAppData+=HexUtil.bytesToHex(this.TDOL);
		EmvAppData+="\n";
		//Version= 
		EmvAppData+="Version= ";
		EmvAppData+=HexUtil.bytesToHex(this.Version);
		EmvAppData+="\n";
		//RiskManData= 
		EmvAppData+="RiskManData= ";
		EmvAppData+=HexUtil.bytesToHex(this.RiskManData);
		EmvAppData+="\n";
		//bOnlinePin= 
		EmvAppData+="bOnlinePin= ";
		EmvAppData+=String.format("%d",this.bOnlinePin);
		EmvAppData+="\n";
		//EC_bTermLimitCheck= 
		EmvAppData+="EC_bTermLimitCheck= ";
		EmvAppData+=String.format("%d",this.EC_bTermLimitCheck);
		EmvAppData+="\n";
		//EC_TermLimit= 
		EmvAppData+="EC_TermLimit= ";
		EmvAppData+=HexUtil.bytesToHex(this.EC_TermLimit);
		EmvAppData+="\n";
		//CL_bStatusCheck= 
		EmvAppData+="CL_bStatusCheck= ";
		EmvAppData+=String.format("%d",this.CL_bStatusCheck);
		EmvAppData+="\n";
		//CL_FloorLimit= 
		EmvAppData+="CL_FloorLimit= ";
		EmvAppData+=HexUtil.bytesToHex(this.CL_FloorLimit);
		EmvAppData+="\n";
		//CL_TransLimit= 
		EmvAppData+="CL_TransLimit= ";
		EmvAppData+=HexUtil.bytesToHex(this.CL_TransLimit);
		EmvAppData+="\n";
		//CL_CVMLimit= 
		EmvAppData+="CL_CVMLimit= ";
		EmvAppData+=HexUtil.bytesToHex(this.CL_CVMLimit);
		EmvAppData+="\n";
		//TermQuali_byte2= 
		EmvAppData+="TermQuali_byte2= ";
		EmvAppData+=String.format("%d",this.TermQuali_byte2);
		EmvAppData+="\n";
		// The result ends with a newline after TermQuali_byte2.
		return EmvAppData;
	}

}
