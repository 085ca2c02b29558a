/*
 * Holds one static Pos bound to a static USBPrinting channel and exposes printer commands as
 * static methods over it. On first use getInstance creates the singleton, binds the Pos to the USB
 * channel and installs an IOCallBack. Every later getInstance call swaps in the latest
 * PrinterCallBack and Context, and open, failed and close events from the channel go to that
 * current callback. printLineFeed and each Print method run the same gate: a real-time status
 * query, a test of status[0] against the mask 8, a second status query, and an open-IO check. The
 * first step that fails picks a negative code; Prints.ResultCodeToString turns these codes into
 * text.
 */
package mivevio.MantrabPrinter;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.lvrenyang.io.Pos;
import com.lvrenyang.io.USBPrinting;
import com.lvrenyang.io.base.IOCallBack;

public final class PrinterAPI {

    /**
     * 0x400 is 1024, the same value as FontStyleWhiteBlackReverse, so the two names select the
     * same style.
     */
    public static final int FontStyleWhiteOnBlack = 0x400;
    public static final int FontStyleWhiteBlackReverse = 1024;
    /**
     * FontStyle
     * combining enumerated values
     */
    public static final int FontStyleNormally = 0;
    /**
     * The style values are distinct powers of two (8, 128, 256, 512, 1024, 4096), so they combine
     * with OR; for example FontStyleBold | FontStyleUpsideDown = 8 + 512 = 520.
     */
    public static final int FontStyleBold = 8;
    public static final int FontStyleUnderline1DotThick = 128;
    public static final int FontStyleUnderline2DotThick = 256;
    public static final int FontStyleUpsideDown = 512;
    public static final int FontStyleRotate90Clockwise = 4096;


    /**
     * FontType
     */
    public static final int FontTypeStandardASCII = 0;
    public static final int FontTypeCompressASCII = 1;

    /**
     * HRI display mode
     */
    public static final int BarcodeHriNoPrinting = 0;
    /**
     * HRI modes run from 0 to 3; PrintBarcode forwards the chosen one as nHriFontPosition.
     */
    public static final int BarcodeHriJustPrintAboveTheBarcode = 1;
    public static final int BarcodeHriJustPrintBelowTheBarcode = 2;
    public static final int BarcodeHriPrintBothAboveAndBelowTheBarcode = 3;

    /**
     * Barcode Print Format
     */

    public static final int BarcodeTypeUPC_A = 65;
    /**
     * Barcode types run consecutively from 65 to 73; PrintBarcode forwards the chosen one to Pos
     * as barcodeType.
     */
    public static final int BarcodeTypeUPC_C = 66;
    public static final int BarcodeTypeJAN13EAN13 = 67;
    public static final int BarcodeTypeJAN8EAN8 = 68;
    public static final int BarcodeTypeCODE39 = 69;
    public static final int BarcodeTypeITF = 70;
    public static final int BarcodeTypeCODEBAR = 71;
    public static final int BarcodeTypeCODE93 = 72;
    public static final int BarcodeTypeCODE128 = 73;

    /**
     * Shared by every caller: all static print and setter methods go through this one Pos, which
     * getInstance binds to mUsb.
     */
    private static Pos pos = new Pos();
    /**
     * The only IO channel in this class; performOpenTask and performTaskClose act on it, and its
     * events reach ioCallBack.
     */
    private static USBPrinting mUsb = new USBPrinting();
    /**
     * Replaced on each getInstance call, so only the latest caller receives open, failed and close
     * events.
     */
    private static PrinterCallBack mPrinterCallBack;
    private static PrinterAPI printerAPI;
    private static Context context;


    /**
     * Only the first call does the wiring of pos to mUsb and of mUsb to ioCallBack; every call,
     * including the first, overwrites the stored callback and context.
     */
    public static PrinterAPI getInstance(PrinterCallBack CallBack, Context mContext) {
        if (printerAPI == null) {
            printerAPI = new PrinterAPI();
            pos.Set(mUsb);
            mUsb.SetCallBack(ioCallBack);
        }
        mPrinterCallBack = CallBack;
        context = mContext;
        return printerAPI;

    }

    /**
     * Forwards each USB event to whatever PrinterCallBack getInstance stored last and ignores it
     * while that callback is null; OnPrint is not among the forwarded events.
     */
    private static IOCallBack ioCallBack = new IOCallBack() {

        @Override
        public void OnOpen() {
            if (mPrinterCallBack != null) {
                mPrinterCallBack.OnOpen();
            }
        }

        @Override
        public void OnOpenFailed() {
            if (mPrinterCallBack != null) {
                mPrinterCallBack.OnOpenFailed();
            }
        }

        @Override
        public void OnClose() {
            if (mPrinterCallBack != null) {
                mPrinterCallBack.OnClose();
            }

        }
    };

    /**
     * open usb port
     */
    public void performOpenTask(UsbManager mUsbManager, UsbDevice device, Context mActivity) {
        // Opens with the static context from the last getInstance call, not the mActivity
        // argument.
        mUsb.Open(mUsbManager, device, context);
    }

    /**
     * closing usb port
     */
    public void performTaskClose() {
        mUsb.Close();
    }


    /**
     * cut paper
     */
    public static boolean cutPaper() {
        return pos.POS_CutPaper();
    }

    /**
     * @param nDrawerIndex drawer index
     * @param nPulseTime   pulse time (ms)
     */
    public static boolean kickDrawer(int nDrawerIndex, int nPulseTime) {
        return pos.POS_KickDrawer(nDrawerIndex, nPulseTime);
    }

    /**
     * Returns false only when pos is null; otherwise it asks the IO bound to pos whether it is
     * open.
     */
    public static boolean GetIOIsOpened() {
        if (pos != null) {
            return pos.GetIO().IsOpened();
        } else {
            return false;
        }

    }

    /**
     * The setters below return the Pos call's boolean directly, without the status gate that the
     * print methods run.
     */
    public static boolean setAlign(int align) {
        return pos.POS_S_Align(align);
    }

    public static boolean setRightSpacing(int nDistance) {
        return pos.POS_SetRightSpacing(nDistance);
    }

    public static boolean setAreaWidth(int nWidth) {
        return pos.POS_S_SetAreaWidth(nWidth);
    }

    public static boolean setSingleByteMode() {
        return pos.POS_SetSingleByteMode();
    }

    public static boolean setDoubleByteMode() {
        return pos.POS_SetDoubleByteMode();
    }

    /**
     * @param nEncoding double byte encoding
     */
    public static boolean setDoubleByteEncoding(int nEncoding) {
        return pos.POS_SetDoubleByteEncoding(nEncoding);
    }

    public static boolean reset() {
        return pos.POS_Reset();
    }

    public static boolean Beep(int nBeepCount, int nBeepMillis) {
        return pos.POS_Beep(nBeepCount, nBeepMillis);
    }

    /**
     * Gate order: real-time query fails → -7; status[0] & 8 nonzero → -4; second query fails → -8;
     * IO closed → -6; otherwise one line is fed and 0 returned. For example, status[0] = 0x0C has
     * the 8 bit set, so the result is -4 and nothing is fed.
     */
    public static int printLineFeed() {
        // Every branch below assigns a code, so this starting -6 is only a default.
        int bPrintResult = -6;
        byte[] status = new byte[1];
        // The query fills status, which is tested next; 3000 and 2 go to Pos as the timeout and
        // retry arguments.
        if (pos.POS_RTQueryStatus(status, 1, 3000, 2)) {
            // Any nonzero result of this mask ends with -4, which Prints maps to "Printer
            // offline".
            if ((status[0] & 8) == 0) {
                // The second query reuses and overwrites status, but only its success matters; the
                // bytes are not examined.
                if (pos.POS_QueryStatus(status, 3000, 2)) {
                    if (pos.GetIO().IsOpened()) {
                        // POS_FeedLine's own result is ignored; 0 is returned once the gate
                        // passes.
                        pos.POS_FeedLine();
                        bPrintResult = 0;
                    } else {
                        bPrintResult = -6;
                    }
                } else {
                    bPrintResult = -8;
                }
            } else {
                bPrintResult = -4;
            }
        } else {
            bPrintResult = -7;
        }

        return bPrintResult;
    }

    /**
     * Same gate as printLineFeed; a null bitmap prints nothing yet still returns 0. Compression,
     * bitmap and binarization are reordered into POS_PrintPicture's order.
     */
    public static int PrintImageBitmap(int nPrintWidth, int nCompressMethod, Bitmap bmpImage,
                                       int nBinaryAlgorithm) {
        int bPrintResult = -6;
        byte[] status = new byte[1];
        if (pos.POS_RTQueryStatus(status, 1, 3000, 2)) {
            if ((status[0] & 8) == 0) {
                if (pos.POS_QueryStatus(status, 3000, 2)) {
                    if (pos.GetIO().IsOpened()) {
                        if (bmpImage != null) {
                            pos.POS_PrintPicture(bmpImage, nPrintWidth,
                                    nBinaryAlgorithm, nCompressMethod);
                        }
                        bPrintResult = 0;
                    } else {
                        bPrintResult = -6;
                    }
                } else {
                    bPrintResult = -8;
                }
            } else {
                bPrintResult = -4;
            }
        } else {
            bPrintResult = -7;
        }
        return bPrintResult;
    }

    /**
     * Same gate as printLineFeed; null or empty text prints nothing yet still returns 0.
     * nPrintWidth and nPrintHeight fill POS_S_TextOut's width and height slots, with fontType
     * passed before fontStyle.
     */
    public static int PrintString(int nPrintWidth, int nPrintHeight, String printString,
                                  int startx, int fontStyle, int fontType) {
        int bPrintResult = -6;
        byte[] status = new byte[1];
        if (pos.POS_RTQueryStatus(status, 1, 3000, 2)) {
            if ((status[0] & 8) == 0) {
                if (pos.POS_QueryStatus(status, 3000, 2)) {
                    if (pos.GetIO().IsOpened()) {
                        if (printString != null
                                && (printString.length() >= 1)) {
                            pos.POS_S_TextOut(printString, startx,
                                    nPrintWidth, nPrintHeight, fontType, fontStyle);
                        }
                        bPrintResult = 0;
                    } else {
                        bPrintResult = -6;
                    }
                } else {
                    bPrintResult = -8;
                }
            } else {
                bPrintResult = -4;
            }
        } else {
            bPrintResult = -7;
        }
        return bPrintResult;
    }

    /**
     * @param nPrintWidthx          : barcode width
     * @param nPrintHeight          : barcode height
     * @param startx                : starting position
     * @param nHriFontPosition      : HRI display mode
     * @param fontType              : HRI font type
     * @param strBarcodeData        : BARCODE CONTENT
     * @param barcodeType           : BarcodeType
     * @return recall value -6 - Data not printed
     * -7 - Real-time status query failed
     * -4 - Paper sensor mistake
     * -8 - Query status failure
     * 0 - Print successful
     */
    public static int PrintBarcode(int nPrintWidthx, int nPrintHeight, int startx, int nHriFontPosition
            , int fontType, String strBarcodeData, int barcodeType) {
        // Same gate as printLineFeed; null or empty barcode data skips the print call yet still
        // returns 0, which the doc comment lists as success.
        int bPrintResult = -6;
        byte[] status = new byte[1];
        if (pos.POS_RTQueryStatus(status, 1,
                3000, 2)) {
            if ((status[0] & 8) == 0) {
                if (pos.POS_QueryStatus(status, 3000, 2)) {
                    if (pos.GetIO().IsOpened()) {
                        if (strBarcodeData != null
                                && (strBarcodeData.length() >= 1)) {
                            // Arguments are reordered into Pos's order: data, start, type, width,
                            // height, font type, then HRI position.
                            pos.POS_S_SetBarcode(strBarcodeData, startx,
                                    barcodeType,
                                    nPrintWidthx, nPrintHeight, fontType,
                                    nHriFontPosition);
                        }
                        bPrintResult = 0;
                    } else {
                        bPrintResult = -6;
                    }
                } else {
                    bPrintResult = -8;
                }
            } else {
                bPrintResult = -4;
            }
        } else {
            bPrintResult = -7;
        }

        return bPrintResult;
    }

    /**
     * @param nWidthx               : horizontal expanding
     * @param strQRcodeData         : QRCODE content
     * @param nErrorCorrectionLevel : error correction level
     * @param nVersion              : QR code version
     * @return recall value -6 - Data not printed
     * -7 - Real-time status query failed
     * -4 - Paper sensor mistake
     * -8 - Query status failure
     * 0 - Print successful
     */
    public static int PrintStringQRCode(int nWidthx, String strQRcodeData,
                                        int nErrorCorrectionLevel, int nVersion) {
        // Same gate as printLineFeed; null or empty QR data skips the print call yet still returns
        // 0.
        int bPrintResult = -6;
        byte[] status = new byte[1];
        if (pos.POS_RTQueryStatus(status, 1,
                3000, 2)) {
            if ((status[0] & 8) == 0) {
                if (pos.POS_QueryStatus(status, 3000, 2)) {
                    if (pos.GetIO().IsOpened()) {
                        if (strQRcodeData != null
                                && (strQRcodeData.length() >= 1)) {
                            // nVersion is passed before nErrorCorrectionLevel, the reverse of this
                            // method's own parameter order.
                            pos.POS_S_SetQRcode(strQRcodeData,
                                    nWidthx, nVersion, nErrorCorrectionLevel);
                        }
                        bPrintResult = 0;
                    } else {
                        bPrintResult = -6;
                    }
                } else {
                    bPrintResult = -8;
                }
            } else {
                bPrintResult = -4;
            }
        } else {
            bPrintResult = -7;
        }
        return bPrintResult;
    }

}
