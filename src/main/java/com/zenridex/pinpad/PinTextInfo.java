/*
 * Describes one text item, with position, font and language, for customized PIN-entry screens.
 */
package com.zenridex.pinpad;

public class PinTextInfo  {
	public String LanguageID;
	public int PosX;
	public int PosY;
	public int FontSize;
	public int FontColor;
	public String FontFile;
	public String sText;
	
}
