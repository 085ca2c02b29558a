/*
 * Checks the hex helpers and the toString forms of the EMV data classes. Byte arrays print as
 * upper-case hex, and null or empty input prints as an empty string.
 */
package com.zenridex.emv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zenridex.emv.a.HexUtil;

import org.junit.Test;

public class HexUtilTest {
    @Test
    public void bytesPrintAndParseAsHex() {
        byte[] bytes = {0x0A, (byte) 0xFF, 0x7F, (byte) 0x80};
        assertEquals("0AFF7F80", HexUtil.bytesToHex(bytes));
        assertEquals("", HexUtil.bytesToHex(new byte[0]));
        assertEquals("", HexUtil.bytesToHex(null));
        // Each byte is followed by a space, so the text ends with one.
        assertEquals("0A FF 7F 80 ", HexUtil.toHexStringWithSpaces(bytes));
        // Parsing accepts mixed case, and the unpaired trailing c is dropped, which leaves the
        // same four bytes.
        assertArrayEquals(bytes, HexUtil.hexToBytes("0aFf7F80c"));

        EmvTLV amount = new EmvTLV(0x9F02);
        amount.Value = HexUtil.hexToBytes("000000012345");
        // The tag prints as hex and the value prints as its six bytes.
        assertEquals("TAG :9F02  Value :000000012345", amount.toString());

        EmvPinData pin = new EmvPinData();
        pin.type = (byte) 0x80;
        pin.Pin = new byte[] {0x12, 0x34};
        // 0x80 is a signed Java byte and prints as -128. Unset counts print 0, and the PIN bytes
        // are masked as ****.
        assertEquals("type= -128\nRemainCount= 0\nIsRetry= 0\nPin= ****", pin.toString());

        RupayOnlineData online = new RupayOnlineData();
        online.AuthenCode = HexUtil.hexToBytes("A1B2C3");
        online.ResponeCode = "00".getBytes();
        // Unset arrays print empty, and the ASCII text 00 prints as its bytes 0x30 0x30, giving
        // 3030.
        assertEquals("IssuAuthenData: \nScriptData72: \nAuthenCode: A1B2C3\nResponeCode: 3030", online.toString());
    }
}
