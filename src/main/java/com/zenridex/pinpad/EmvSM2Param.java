/*
 * Holds the curve point, private key, ID and data buffers passed to the SM2 calls of
 * PinpadService.
 */
package com.zenridex.pinpad;

public class EmvSM2Param {

    public byte[] Public_Curve_Px = new byte[1];
    public byte[] Public_Curve_Py = new byte[1];
    public byte[] PrivateKey = new byte[1];
    public String ID = "";
    public byte[] inData = new byte[1];
    public byte[] outData = new byte[1];
}
