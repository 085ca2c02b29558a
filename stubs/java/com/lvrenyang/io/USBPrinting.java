// A small replacement for the com.lvrenyang.io printer library, written for this project:
// an IO over a USB printer's bulk endpoints.
package com.lvrenyang.io;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.lvrenyang.io.base.IO;
import com.lvrenyang.io.base.IOCallBack;

public class USBPrinting extends IO {

    /** Largest single bulk transfer; longer writes are sent in pieces of this size. */
    private static final int CHUNK = 16384;
    private static final int WRITE_TIMEOUT_MS = 3000;

    private IOCallBack callBack;
    private UsbDeviceConnection connection;
    private UsbInterface claimed;
    private UsbEndpoint out;
    private UsbEndpoint in;
    private volatile boolean opened;

    public void SetCallBack(IOCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Opens device through usbManager: needs permission and a connection, then an interface with a
     * bulk OUT endpoint (its bulk IN endpoint, if any, serves Read). Reports OnOpen or OnOpenFailed.
     * An already open link is closed first. The context is not needed and is ignored.
     */
    public synchronized void Open(UsbManager usbManager, UsbDevice device, Context context) {
        if (opened) {
            Close();
        }
        UsbDeviceConnection conn = null;
        if (usbManager != null && device != null && usbManager.hasPermission(device)) {
            conn = usbManager.openDevice(device);
        }
        if (conn == null) {
            if (callBack != null) {
                callBack.OnOpenFailed();
            }
            return;
        }
        for (int i = 0; i < device.getInterfaceCount() && out == null; i++) {
            UsbInterface intf = device.getInterface(i);
            UsbEndpoint o = null, n = null;
            for (int j = 0; j < intf.getEndpointCount(); j++) {
                UsbEndpoint ep = intf.getEndpoint(j);
                if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (ep.getDirection() == UsbConstants.USB_DIR_OUT && o == null) {
                    o = ep;
                } else if (ep.getDirection() == UsbConstants.USB_DIR_IN && n == null) {
                    n = ep;
                }
            }
            if (o != null) {
                claimed = intf;
                out = o;
                in = n;
            }
        }
        if (out == null || !conn.claimInterface(claimed, true)) {
            conn.close();
            claimed = null;
            out = in = null;
            if (callBack != null) {
                callBack.OnOpenFailed();
            }
            return;
        }
        connection = conn;
        opened = true;
        if (callBack != null) {
            callBack.OnOpen();
        }
    }

    /** Releases the interface, closes the connection and reports OnClose; does nothing if not open. */
    public synchronized void Close() {
        if (!opened) {
            return;
        }
        opened = false;
        connection.releaseInterface(claimed);
        connection.close();
        connection = null;
        claimed = null;
        out = in = null;
        if (callBack != null) {
            callBack.OnClose();
        }
    }

    @Override
    public boolean IsOpened() {
        return opened;
    }

    @Override
    public int Write(byte[] buf, int off, int len) {
        UsbDeviceConnection conn = connection;
        UsbEndpoint ep = out;
        if (!opened || conn == null || ep == null) {
            return -1;
        }
        int done = 0;
        while (done < len) {
            int n = conn.bulkTransfer(ep, buf, off + done, Math.min(CHUNK, len - done), WRITE_TIMEOUT_MS);
            if (n <= 0) {
                break;
            }
            done += n;
        }
        return done;
    }

    @Override
    public int Read(byte[] buf, int off, int len, int timeout) {
        UsbDeviceConnection conn = connection;
        UsbEndpoint ep = in;
        if (!opened || conn == null || ep == null) {
            return -1;
        }
        return conn.bulkTransfer(ep, buf, off, len, timeout);
    }
}
