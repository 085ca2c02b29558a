/*
 * Carries the settings and result buffers for PinpadService PIN-entry calls, with defaults set
 * from the device locale.
 */
package com.zenridex.pinpad;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public class PinParam  {
	public byte[] Pin_Block = new byte[8];
	public byte[] Curr_KSN = new byte[10];
	private String Language;
	public String Amount;
	public String CardNo;
	public int KeyIndex;
	public int WaitSec;
	public int MaxPinLen;
	public int MinPinLen;
	public int PinBlockFormat;
	public int IsShowCardNo;

	public PinParam(Context context){
		Locale locale=context.getResources().getConfiguration().locale;
		// Builds a tag such as "en-US"; Language is private and set only here, so it stays fixed
		// for the instance.
		String s=locale.getLanguage()+"-"+locale.getCountry();
		Log.w("PinParam", "Language:"+s);
		Language=s;
		Amount="";
		CardNo="NULL";
		PinBlockFormat=0;
		IsShowCardNo=1;
	}
}
