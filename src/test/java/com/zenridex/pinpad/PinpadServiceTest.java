/*
 * Checks PinpadService's retail MAC and DUKPT ECB output against values computed here with the
 * JDK's DES and triple DES ciphers. It also checks that wrong key or buffer lengths get their
 * error codes. Open runs before each test and Close after each one.
 */
package com.zenridex.pinpad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinpadServiceTest {
    /**
     * Sixteen bytes, used in the MAC test as two eight-byte DES halves.
     */
    private static final byte[] KEY = hex("0123456789ABCDEFFEDCBA9876543210");
    /**
     * 34 ASCII bytes: 16 + 1 + 13 + 1 + 3, not a multiple of eight.
     */
    private static final byte[] DATA = "4761739001010119 0000000123.45 356".getBytes();

    private static byte[] hex(String s) {
        return HexFormat.of().parseHex(s);
    }

    private static byte[] cipher(String transformation, int mode, byte[] key, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance(transformation);
        // A DESede transformation gets a DESede key spec; any other one is treated as single DES.
        SecretKeySpec spec = new SecretKeySpec(key, transformation.startsWith("DESede") ? "DESede" : "DES");
        // CBC starts from an IV of eight zero bytes, while ECB takes no IV.
        if (transformation.contains("CBC")) {
            c.init(mode, spec, new IvParameterSpec(new byte[8]));
        } else {
            c.init(mode, spec);
        }
        return c.doFinal(data);
    }

    @Before
    public void open() {
        assertEquals(PinpadService.PIN_OK, PinpadService.Open(RuntimeEnvironment.getApplication()));
    }

    @After
    public void close() {
        PinpadService.Close();
    }

    @Test
    public void retailMacIsAnsiX919() throws Exception {
        byte[] k1 = Arrays.copyOf(KEY, 8);
        byte[] k2 = Arrays.copyOfRange(KEY, 8, 16);
        // Zero-pads DATA up to a multiple of eight, (34 + 7) / 8 * 8 = 40 bytes, or five blocks,
        // and then CBC-encrypts it with the left half.
        byte[] chain = cipher("DES/CBC/NoPadding", Cipher.ENCRYPT_MODE, k1,
                Arrays.copyOf(DATA, (DATA.length + 7) / 8 * 8));
        // Only the final CBC block is kept, and it carries the chained result of all five blocks.
        byte[] last = Arrays.copyOfRange(chain, chain.length - 8, chain.length);
        // The last block is decrypted with the right half and then encrypted again with the left
        // half, giving the expected eight-byte MAC.
        byte[] expected = cipher("DES/ECB/NoPadding", Cipher.ENCRYPT_MODE, k1,
                cipher("DES/ECB/NoPadding", Cipher.DECRYPT_MODE, k2, last));

        byte[] mac = new byte[8];
        // Writes the sixteen-byte key directly into key index 4, which the MAC call then uses.
        assertEquals(PinpadService.PIN_OK, PinpadService.TP_WriteRetailMacKey(4, KEY, PinpadService.KEY_WRITE_DIRECT, 0));
        assertEquals(PinpadService.PIN_OK, PinpadService.TP_PinpadGetRetailMac(4, DATA, mac));
        assertArrayEquals(expected, mac);
    }

    @Test
    public void dukptEcbIsTwoKeyTripleDesAndGivesKsn() throws Exception {
        // A ten-byte KSN; after one operation the test expects the same value back as the current
        // KSN.
        byte[] ksn = hex("FFFF9876543210E00001");
        // Three eight-byte blocks, so no padding is needed for ECB.
        byte[] in = hex("0412AC89ABCDEF67" + "1111111111111111" + "00000000DEADBEEF");
        // The 24-byte key is KEY followed by its first eight bytes again (K1 K2 K1). The data is
        // therefore expected to be enciphered under the written IPEK as two-key triple DES.
        byte[] expected = cipher("DESede/ECB/NoPadding", Cipher.ENCRYPT_MODE,
                hex("0123456789ABCDEFFEDCBA98765432100123456789ABCDEF"), in);

        byte[] out = new byte[in.length];
        byte[] currentKsn = new byte[10];
        assertEquals(PinpadService.PIN_OK, PinpadService.TP_PinpadWriteDukptIPEK(KEY, ksn, 1, PinpadService.KEY_TYPE_DUKPT, 0));
        assertEquals(PinpadService.PIN_OK, PinpadService.TP_PinpadDukptDes_ECB(in, out, currentKsn, PinpadService.PIN_DES_ENCRYPT));
        assertArrayEquals(expected, out);
        assertArrayEquals(ksn, currentKsn);
    }

    @Test
    public void wrongLengthsAreRefused() {
        // An eight-byte MAC key gets PIN_ERROR_LEN, whereas the good case wrote sixteen bytes.
        assertEquals(PinpadService.PIN_ERROR_LEN, PinpadService.TP_WriteRetailMacKey(4, new byte[8], PinpadService.KEY_WRITE_DIRECT, 0));
        // A sixteen-byte MAC buffer is refused as bad input, whereas the good case used eight
        // bytes.
        assertEquals(PinpadService.PIN_ERRO_INDATA, PinpadService.TP_PinpadGetRetailMac(4, DATA, new byte[16]));
        // Twelve bytes are not a whole number of eight-byte blocks, and the call answers
        // PIN_ERROR_BUFFER_LEN.
        assertEquals(PinpadService.PIN_ERROR_BUFFER_LEN,
                PinpadService.TP_PinpadDukptDes_ECB(new byte[12], new byte[12], new byte[10], PinpadService.PIN_DES_ENCRYPT));
    }
}
