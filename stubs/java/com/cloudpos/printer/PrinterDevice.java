// Stand-in for the cloudpos SDK's printer: a device that can't be had here. Prints to System.out.
package com.cloudpos.printer;

import com.cloudpos.DeviceException;

public class PrinterDevice {
    private boolean opened;

    /** Throws DeviceException while already open. */
    public void open() throws DeviceException {
        if (opened) {
            throw new DeviceException("printer already open");
        }
        opened = true;
    }

    /** Throws DeviceException before open and with paper out. */
    public void printText(String text) throws DeviceException {
        if (!opened) {
            throw new DeviceException("printer not open");
        }
        if ("out".equals(System.getProperty("printer.paper"))) {
            throw new DeviceException("paper out");
        }
        String[] lines = (text.endsWith("\n") ? text : text + "\n").split("\n", -1);
        for (int i = 0; i < lines.length - 1; i++) {
            System.out.println("[PrinterDevice] " + lines[i]);
        }
    }

    public void close() throws DeviceException {
        opened = false;
    }
}
