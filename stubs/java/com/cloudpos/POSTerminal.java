// Stand-in for the cloudpos SDK's terminal: the device can't be had here. Its one device is the
// stand-in printer.
package com.cloudpos;

import android.content.Context;

import com.cloudpos.printer.PrinterDevice;

public class POSTerminal {
    private static final PrinterDevice PRINTER = new PrinterDevice();

    /** The context goes unused; the plugin passes its activity. */
    public static POSTerminal getInstance(Context context) {
        return new POSTerminal();
    }

    /** The terminal's one PrinterDevice for "cloudpos.device.printer", null for any other name. */
    public Object getDevice(String name) {
        return "cloudpos.device.printer".equals(name) ? PRINTER : null;
    }
}
