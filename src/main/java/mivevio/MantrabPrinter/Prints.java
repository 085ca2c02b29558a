/*
 * Maps print result codes to English messages. Unlisted codes, including the -6 that PrinterAPI
 * returns when the IO is closed, fall through to "unknown mistake".
 */
package mivevio.MantrabPrinter;

public class Prints {

    public static String ResultCodeToString(int nResultCode) {
        switch (nResultCode) {
            case 0:
                return "Print successfully";
            case -2:
                return "Write failure";
            case -3:
                return "Read failed";
            case -4:
                return "Printer offline";
            case -5:
                return "The printer is out of paper";
            case -7:
                return "Real-time status query failed";
            case -8:
                return "Query status failed";
            case -1:
                return "Disconnect";
        }
        return "unknown mistake";
    }
}
