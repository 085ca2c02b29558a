/*
 * Connects to a Bluetooth printer through PrinterInstance. chooseDevice asks intentePass to send
 * intent code 1. open then takes the address from the returned intent, builds a printer for that
 * remote device on the constructor's handler, and opens the link; close shuts it. mPrinter is
 * shared by these methods and stays null until open runs, so getPrinter returns null before then.
 */
package mivevio.MantrabPrinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import com.android.print.sdk.PrinterInstance;

/**
 * Bluetooth printer link: the device comes from BluetoothDeviceList, and the printer reports
 * connected (101), failed (102) or closed (103) to the handler.
 */
public class BluetoothOperation implements IPrinterOpertion {
    private Context context;
    private Handler mHandler;
    private IntentePass intentePass;
    private PrinterInstance mPrinter;

    public BluetoothOperation(Context context, Handler mHandler, IntentePass intentePass) {
        this.context = context;
        this.mHandler = mHandler;
        this.intentePass = intentePass;
    }

    @Override
    public PrinterInstance getPrinter() {
        return mPrinter;
    }

    @Override
    public void open(Intent data) {
        // Expects the extras that BluetoothDeviceList sets on its result.
        String address = data.getExtras().getString(BluetoothDeviceList.EXTRA_DEVICE_ADDRESS);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        // A new PrinterInstance replaces any earlier one, and connection events go to mHandler.
        mPrinter = new PrinterInstance(context, device, mHandler);
        mPrinter.openConnection();
    }

    @Override
    public void close() {
        // Calling close before open does nothing, because mPrinter is still null.
        if (mPrinter != null) {
            mPrinter.closeConnection();
        }
    }

    @Override
    public void chooseDevice() {
        // The code 1 is all that reaches intentePass; the picked device comes back later through
        // open.
        intentePass.sendintent(1);
    }

    @Override
    public void btAutoConn(Context context, Handler mHandler) {
    }

    @Override
    public void usbAutoConn(UsbManager mUsbManager) {
    }
}
