/*
 * A static facade over one Pos command object bound to one USBPrinting connection. getInstance
 * creates the singleton once, binds pos to the USB link and routes the link's open and close
 * events to the last PrinterCallBack it was given. Open and close are instance methods, and every
 * other call is static on the shared pos. Each print method runs a real-time status query, then a
 * normal status query, and checks that the link is open before sending. It returns 0 when the
 * checks pass, -4 if the offline bit is set, -7 or -8 if a query fails, and -6 if the link is
 * closed.
 */
package melmezo.MantraPrinter;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.lvrenyang.io.Pos;
import com.lvrenyang.io.USBPrinting;
import com.lvrenyang.io.base.IOCallBack;

public final class PrinterAPI {

    /** Default Font */
    public static final int FontStyleNormally = 0x0000;
    /** Underline 1 dot thick */
    public static final int FontStyleUnderline1DotThick = 0x0080;
    /** Underline 2 dot thick */
    public static final int FontStyleUnderline2DotThick = 0x0100;
    /** Bold or double-strike printing */
    public static final int	FontStyleBold = 0x0008;
    /**	White on black printing */
    public static final int FontStyleWhiteOnBlack = 0x0400;
    /** White Black Reverse */
    public static final int FontStyleWhiteBlackReverse = 0x0400;
    /** Character upside-down printing */
    public static final int FontStyleUpsideDown = 0x0200;
    /** Rotate printing 90 degrees clockwise */
    public static final int FontStyleRotate90Clockwise = 0x1000;

    /** Standard ASCII font */
    public static final int	FontTypeStandardASCII = 0;
    /** Compressed ASCII font */
    public static final int	FontTypeCompressASCII = 1;

    /** HRI(Human Readable Interpretation) No printing */
    public static final int BarcodeHriNoPrinting = 0;
    /** HRI(Human Readable Interpretation) Just print above the bar code */
    public static final int BarcodeHriJustPrintAboveTheBarcode = 1;
    /** HRI(Human Readable Interpretation) Just print below the bar code */
    public static final int BarcodeHriJustPrintBelowTheBarcode = 2;
    /** HRI(Human Readable Interpretation) Print both above and below the bar code */
    public static final int BarcodeHriPrintBothAboveAndBelowTheBarcode = 3;

    /* BarcodeType 65~73		65:UPC_A	66:UPC_C	67:JAN13(EAN13)		68:JAN8(EAN8)	
     							69:CODE39	70:ITF		71:CODEBAR			72:CODE93		73:CODE128  */
    public static final int BarcodeTypeUPC_A = 65;
    public static final int BarcodeTypeUPC_C = 66;
    public static final int BarcodeTypeJAN13EAN13 = 67;
    public static final int BarcodeTypeJAN8EAN8 = 68;
    public static final int BarcodeTypeCODE39 = 69;
    public static final int BarcodeTypeITF = 70;
    public static final int BarcodeTypeCODEBAR = 71;
    public static final int BarcodeTypeCODE93 = 72;
    public static final int BarcodeTypeCODE128 = 73;

    /**
     * Created once by getInstance and never cleared.
     */
    private static PrinterAPI printerAPI;
    /**
     * Both are static, so every plugin instance shares one command channel and one USB connection.
     */
    private static Pos pos = new Pos();
    private static USBPrinting mUsb = new USBPrinting();

    // callback handle
    private static PrinterCallBack mPrinterCallBack;

    private static  Context context;
    /**
     * Forwards USB link events to the current callback. The null checks skip forwarding when none
     * is set.
     */
    private static IOCallBack ioCallBack = new IOCallBack() {
        @Override
        public void OnOpen() {
            if (mPrinterCallBack != null)
                mPrinterCallBack.OnOpen();
        }

        @Override
        public void OnOpenFailed() {
            if (mPrinterCallBack != null)
                mPrinterCallBack.OnOpenFailed();
        }

        @Override
        public void OnClose() {
            if (mPrinterCallBack != null)
                mPrinterCallBack.OnClose();
        }
    };

    public static PrinterAPI getInstance(PrinterCallBack CallBack,Context mContext) {
        if (printerAPI == null) {
            printerAPI = new PrinterAPI();
            // Binding happens only on the first call, so pos always writes to the same mUsb.
            pos.Set(mUsb);
            mUsb.SetCallBack(ioCallBack);
        }

        // Replaced on every call, so IO events go to the most recent caller.
        mPrinterCallBack = CallBack;
        context = mContext;

        return printerAPI;
    }

    public void performOpenTask(UsbManager mUsbManager, UsbDevice device, Context mActivity) {
        // Opens with the stored context rather than mActivity. The outcome arrives later through
        // ioCallBack.
        mUsb.Open(mUsbManager, device, context);
    }

    public void performTaskClose() {
        mUsb.Close();
    }

    /**
     * Unlike the print methods, this call and kickDrawer skip the status checks and return the
     * boolean from Pos directly.
     */
    public static boolean cutPaper() {
        return pos.POS_CutPaper();
    }

    public static boolean kickDrawer(int nDrawerIndex, int nPulseTime) {
        return pos.POS_KickDrawer(nDrawerIndex, nPulseTime);
    }

    public static boolean GetIOIsOpened() {
        if (pos != null) {
            return pos.GetIO().IsOpened();
        }
        return false;
    }

    public static boolean setAlign(int align){
        return pos.POS_S_Align(align);
    }

    public static boolean setRightSpacing(int nDistance){
        return pos.POS_SetRightSpacing(nDistance);
    }

    public static boolean setAreaWidth(int nWidth){
        return pos.POS_S_SetAreaWidth(nWidth);
    }

    public static boolean setSingleByteMode(){
        return pos.POS_SetSingleByteMode();
    }

    public static boolean setDoubleByteMode(){
        return pos.POS_SetDoubleByteMode();
    }

    public static boolean setDoubleByteEncoding(int nEncoding){
        return pos.POS_SetDoubleByteEncoding(nEncoding);
    }

    public static boolean reset(){
        return pos.POS_Reset();
    }

    public static boolean Beep(int nBeepCount, int nBeepMillis){
        return pos.POS_Beep(nBeepCount, nBeepMillis);
    }

    /**
     * Status steps: a real-time query of type 1 with a 3000 timeout and 2 retries fills one byte.
     * For example, 0x0C & 8 is 8 and gives -4, while 0x04 passes to the second query.
     */
    public static int printLineFeed(){
        int bPrintResult = -6;
        byte status[] = new byte[1];
        if (pos.POS_RTQueryStatus(status, 1, 3000, 2)) {
            if ((status[0] & 8) == 8) {
                bPrintResult = -4;
            } else {
                // Printer is online
                if (pos.POS_QueryStatus(status, 3000, 2)) { // Is the printer in good condition
                    // Both queries succeeded but the link is closed, so the initial -6 is
                    // returned.
                    if (!pos.GetIO().IsOpened()) {
                        return bPrintResult;
                    }
                    // The feed's own result is ignored; 0 means the checks passed, not that the
                    // feed was confirmed.
                    pos.POS_FeedLine();
                    bPrintResult = 0;
                } else {
                    bPrintResult = -8;
                }
            }
        } else {
            bPrintResult = -7;
        }
        return bPrintResult;
    }

    /** Print a image */
    public static int PrintImageBitmap(int nPrintWidth, int nCompressMethod,Bitmap bmpImage, int nBinaryAlgorithm){
        // Runs the same checks as printLineFeed. A null bitmap sends nothing but still returns 0.
        int bPrintResult = -6;
        byte status[] = new byte[1];
        if(pos.POS_RTQueryStatus(status, 1, 3000, 2)) {
            if((status[0] & 8) == 8) {
                bPrintResult = -4;
            } else {
                // Printer is online
                if(pos.POS_QueryStatus(status, 3000, 2)) { // Is the printer in good condition
                    if (!pos.GetIO().IsOpened()) {
                        return bPrintResult;
                    }

                    if(bmpImage != null) {
                        // Width, binarization and compression are passed in the order Pos expects,
                        // which differs from this method's parameter order.
                        pos.POS_PrintPicture(bmpImage, nPrintWidth, nBinaryAlgorithm,
                                nCompressMethod);
                    }
                    bPrintResult = 0; // Printing successful
                } else {
                    bPrintResult = -8;
                }
            }
        } else {
            bPrintResult = -7;
        }
        return bPrintResult;
    }


    /** Print a string
     * @param printString String to print
     * @param fontStyle font style, several values may be combined with bitwise or*/
    public static int PrintString(int nPrintWidth, int nPrintHeight, String printString, int startx, int fontStyle, int fontType){
        // A null or empty string sends nothing but still returns 0 once the checks pass.
        int bPrintResult = -6;
        byte status[] = new byte[1];
        if(pos.POS_RTQueryStatus(status, 1, 3000, 2)) {
            if((status[0] & 8) == 8) {
                bPrintResult = -4;
            } else {
                // Printer is online
                if(pos.POS_QueryStatus(status, 3000, 2)) {     // Is the printer in good condition
                    if (!pos.GetIO().IsOpened()) {
                        return bPrintResult;
                    }
                    if(printString != null && printString.length() >= 1) {
                        // startx is the horizontal origin, and nPrintWidth and nPrintHeight become
                        // the width and height multipliers.
                        pos.POS_S_TextOut(printString, startx, nPrintWidth,
                                nPrintHeight, fontType, fontStyle);
                    }
                    bPrintResult = 0; // printing successful
                } else {
                    bPrintResult = -8;
                }
            }
        } else {
            bPrintResult = -7;
        }
        return bPrintResult;
    }

    /**
     * barcodeType takes the BarcodeType constants (65–73) and nHriFontPosition takes the
     * BarcodeHri ones. Null or empty data returns 0 with nothing sent.
     */
    public static int PrintBarcode(int nPrintWidthx, int nPrintHeight, int startx, int nHriFontPosition, int fontType,String strBarcodeData, int barcodeType) {
        int bPrintResult = -6;
        byte status[] = new byte[1];
        if(pos.POS_RTQueryStatus(status, 1, 3000, 2)) {
            if((status[0] & 8) == 8) {
                bPrintResult = -4;
            } else {
                // Printer is online
                if(pos.POS_QueryStatus(status, 3000, 2)) {     // Is the printer in good condition
                    if (!pos.GetIO().IsOpened()) {
                        return bPrintResult;
                    }
                    if(strBarcodeData != null && strBarcodeData.length() >= 1) {
                        pos.POS_S_SetBarcode(strBarcodeData, startx, barcodeType,
                                nPrintWidthx , nPrintHeight, fontType, nHriFontPosition);

                    }
                    bPrintResult = 0; // Printing successful
                } else {
                    bPrintResult = -8;
                }
            }
        } else {
            bPrintResult = -7;
        }
        return bPrintResult;
    }


    /**
     * Passes version before error level, as POS_S_SetQRcode takes them. Null or empty data returns
     * 0 without printing.
     */
    public static int PrintStringQRCode(int nWidthx, String strQRcodeData, int nErrorCorrectionLevel, int nVersion) {
        int bPrintResult = -6;
        byte status[] = new byte[1];
        if(pos.POS_RTQueryStatus(status, 1, 3000, 2)) {
            if((status[0] & 8) == 8) {
                bPrintResult = -4;
            } else {
                // Printer is online
                if(pos.POS_QueryStatus(status, 3000, 2)) {     // Is the printer in good condition
                    if (!pos.GetIO().IsOpened()) {
                        return bPrintResult;
                    }
                    if(strQRcodeData != null && strQRcodeData.length() >= 1) {
                        pos.POS_S_SetQRcode(strQRcodeData, nWidthx, nVersion, nErrorCorrectionLevel);

                    }
                    bPrintResult = 0; // Printing successful
                } else {
                    bPrintResult = -8;
                }
            }
        } else {
            bPrintResult = -7;
        }
        return bPrintResult;
    }

}
