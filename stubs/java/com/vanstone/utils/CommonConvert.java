// Stand-in for the Vanstone SDK's conversions: the terminal can't be had here.
package com.vanstone.utils;

public class CommonConvert {
    public static byte[] StringToBytes(String s) {
        return s.getBytes();
    }
}
