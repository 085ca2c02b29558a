/*
 * Printer connection contract for Bluetooth or USB host. MantrabPrinter calls chooseDevice, passes
 * the chooser's result Intent to open, then takes the PrinterInstance from getPrinter.
 */
package mivevio.MantrabPrinter;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import com.android.print.sdk.PrinterInstance;

/**
 * Printer Interface for both bluetooth and USB host
 */
public interface IPrinterOpertion
{
    PrinterInstance getPrinter();

    void open(Intent data);

    void close();

    void chooseDevice();

    void btAutoConn(Context context, Handler mHandler);

    void usbAutoConn(UsbManager mUsbManager);

}
