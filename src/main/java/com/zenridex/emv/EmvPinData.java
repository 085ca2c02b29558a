package com.zenridex.emv;

/**
 * Fields start null or 0; there is no constructor.
 */
public class EmvPinData{
    /* public variable */
	public byte type;
	public byte RemainCount;
	public byte IsRetry;
	public byte[] Pin;

    /* override function */
	@Override
	public String toString(){
		String PinData;
		//type= 
		PinData="type= ";
		// Byte fields print signed through %d, so 0x80 shows as -128.
		PinData+=String.format("%d",this.type);
		PinData+="\n";
		//RemainCount= 
		PinData+="RemainCount= ";
		PinData+=String.format("%d",this.RemainCount);
		PinData+="\n";
		//IsRetry= 
		PinData+="IsRetry= ";
		PinData+=String.format("%d",this.IsRetry);
		PinData+="\n";
		//Pin= 
		PinData+="Pin= ";
		// The PIN is masked, never shown. Unlike the other fields, no newline follows.
		PinData+=this.Pin==null?"":"****";

		return PinData;
	}

}
