// Stand-in for the Android print SDK's Bluetooth printer: a device that can't be had here.
// Prints to System.out.
package com.android.print.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

public class PrinterInstance {
    private final BluetoothDevice device;
    private final Handler handler;
    private volatile boolean connected;

    public PrinterInstance(Context context, BluetoothDevice device, Handler handler) {
        this.device = device;
        this.handler = handler;
    }

    /** Sends the handler 101 when a device was given, 102 when not. */
    public void openConnection() {
        connected = device != null;
        handler.sendEmptyMessage(connected ? 101 : 102);
    }

    /** Sends the handler 103. */
    public void closeConnection() {
        connected = false;
        handler.sendEmptyMessage(103);
    }

    public boolean isConnected() {
        return connected;
    }

    // Setup and fonts don't show on System.out.
    public void init() {
    }

    public void setFont(int a, int b, int c, int d) {
    }

    public void setPrinter(int command, int value) {
    }

    /** Returns the number of bytes sent, or -1 with paper out. */
    public int printText(String text) {
        if ("out".equals(System.getProperty("printer.paper"))) {
            return -1;
        }
        String[] lines = (text.endsWith("\n") ? text : text + "\n").split("\n", -1);
        for (int i = 0; i < lines.length - 1; i++) {
            System.out.println("[PrinterInstance] " + lines[i]);
        }
        return text.getBytes().length;
    }

    public void printImage(Bitmap image) {
        String size = image == null ? "0x0" : image.getWidth() + "x" + image.getHeight();
        printText("[printImage " + size + "]");
    }

    /** The stand-in printer never answers. */
    public byte[] read() {
        return null;
    }
}
