// Stand-in for the Zenridex TPS550 SDK's USB thermal printer: a device that can't be had here.
// Prints to System.out.
package com.zenridex.tps550.api.printer;

import android.content.Context;

import com.zenridex.tps550.api.ZenridexException;

public class UsbThermalPrinter {
    /** The print buffer. Every added string ends a line. */
    private final StringBuilder buffer = new StringBuilder();

    public UsbThermalPrinter(Context context) {
    }

    // Power, settings and paper feed don't show on System.out.
    public void start(int mode) throws ZenridexException {
    }

    public void reset() throws ZenridexException {
    }

    public void setMonoSpace(boolean monoSpace) throws ZenridexException {
    }

    public void setAlgin(int align) throws ZenridexException {
    }

    public void setLeftIndent(int indent) throws ZenridexException {
    }

    public void setLineSpace(int space) throws ZenridexException {
    }

    public void setTextSize(int size) throws ZenridexException {
    }

    public void setGray(int gray) throws ZenridexException {
    }

    public void addString(String text) throws ZenridexException {
        buffer.append(text);
        if (!text.endsWith("\n")) {
            buffer.append('\n');
        }
    }

    /** Prints and empties the buffer; with paper out it empties it and throws NoPaperException. */
    public void printString() throws ZenridexException {
        String[] lines = buffer.toString().split("\n", -1);
        buffer.setLength(0);
        if ("out".equals(System.getProperty("printer.paper"))) {
            throw new NoPaperException();
        }
        for (int i = 0; i < lines.length - 1; i++) {
            System.out.println("[UsbThermalPrinter] " + lines[i]);
        }
    }

    public void walkPaper(int lines) throws ZenridexException {
    }
}
