// Stand-in for the Vanstone SDK's printer: a device that can't be had here. Prints to System.out.
package com.vanstone.trans.api;

import android.graphics.Bitmap;

public class PrinterApi {
    /** The one print buffer. Every text or logo call ends a line. */
    private static final StringBuilder buffer = new StringBuilder();

    public static void PrnClrBuff_Api() {
        buffer.setLength(0);
    }

    // Alignment, spacing and fonts don't show on System.out.
    public static void printSetAlign_Api(int align) {
    }

    public static void PrnLineSpaceSet_Api(int space, int mode) {
    }

    public static void PrnFontSet_Api(int width, int height, int mode) {
    }

    public static void printSetTextSize_Api(int size) {
    }

    public static void printAddText_Api(int style, int align, String text) {
        PrnStr_Api(text);
    }

    public static void PrnStr_Api(String text) {
        buffer.append(text);
        if (!text.endsWith("\n")) {
            buffer.append('\n');
        }
    }

    public static void PrnLogo_Api(Bitmap logo) {
        String size = logo == null ? "0x0" : logo.getWidth() + "x" + logo.getHeight();
        buffer.append("[PrnLogo_Api ").append(size).append("]\n");
    }

    /** Ends the job and empties the buffer: returns 0 when printed, 2 with paper out. */
    public static int PrnStart_Api() {
        String[] lines = buffer.toString().split("\n", -1);
        buffer.setLength(0);
        if ("out".equals(System.getProperty("printer.paper"))) {
            return 2;
        }
        for (int i = 0; i < lines.length - 1; i++) {
            System.out.println("[PrinterApi] " + lines[i]);
        }
        return 0;
    }
}
