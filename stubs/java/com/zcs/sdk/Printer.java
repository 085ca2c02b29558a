// Stand-in for the ZCS SDK's printer: a device that can't be had here. Prints to System.out.
package com.zcs.sdk;

import com.zcs.sdk.print.PrnStrFormat;

public class Printer {
    /** The print buffer. Every appended string ends a line; the format doesn't show. */
    private final StringBuilder buffer = new StringBuilder();

    public void setPrintAppendString(String text, PrnStrFormat format) {
        buffer.append(text);
        if (!text.endsWith("\n")) {
            buffer.append('\n');
        }
    }

    /** Ends the job and empties the buffer: returns 0 when printed, -1403 with paper out. */
    public int setPrintStart() {
        String[] lines = buffer.toString().split("\n", -1);
        buffer.setLength(0);
        if ("out".equals(System.getProperty("printer.paper"))) {
            return -1403;
        }
        for (int i = 0; i < lines.length - 1; i++) {
            System.out.println("[Printer] " + lines[i]);
        }
        return 0;
    }
}
