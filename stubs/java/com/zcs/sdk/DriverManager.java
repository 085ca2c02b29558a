// Stand-in for the ZCS SDK's driver manager: the terminal can't be had here. Its one driver is
// the stand-in printer.
package com.zcs.sdk;

public class DriverManager {
    private static final DriverManager instance = new DriverManager();
    private final Printer printer = new Printer();

    public static DriverManager getInstance() {
        return instance;
    }

    public Printer getPrinter() {
        return printer;
    }
}
