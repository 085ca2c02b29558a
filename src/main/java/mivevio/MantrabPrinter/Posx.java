/*
 * Wraps one Pos instance per Posx object and forwards each call to it, passing arguments through
 * in the order received and returning the library's result unchanged. Set hands that instance an
 * IO, and GetIOIsOpened asks mPos.GetIO() whether it is open. This Pos is a different instance
 * from the static one held by PrinterAPI.
 */
package mivevio.MantrabPrinter;

import android.graphics.Bitmap;

import com.lvrenyang.io.Pos;
import com.lvrenyang.io.base.IO;

public class Posx {
    /**
     * Created with the object and never replaced, so every call on one Posx goes to the same Pos.
     */
    private Pos mPos = new Pos();

    public void Set(IO io) {
        mPos.Set(io);
    }

    public boolean GetIOIsOpened() {
        return mPos.GetIO().IsOpened();
    }

    /**
     * Takes width, binarization, then compression, and forwards them in that order;
     * PrinterAPI.PrintImageBitmap instead takes compression before the bitmap and binarization
     * last.
     */
    public boolean POS_PrintPicture(Bitmap mBitmap, int nWidth, int nBinaryAlgorithm, int nCompressMethod) {
        return mPos.POS_PrintPicture(mBitmap, nWidth, nBinaryAlgorithm, nCompressMethod);
    }

    /**
     * Unlike POS_TextOut below, this variant takes no nLan argument; the six values go to mPos
     * exactly as given.
     */
    public boolean POS_S_TextOut(String pszString, int nOrgx, int nWidthTimes,
                                 int nHeightTimes, int nFontType, int nFontStyle) {
        return mPos.POS_S_TextOut(pszString, nOrgx, nWidthTimes, nHeightTimes, nFontType, nFontStyle);
    }

    public boolean POS_TextOut(String pszString, int nLan, int nOrgx,
                               int nWidthTimes, int nHeightTimes,
                               int nFontType, int nFontStyle){
        return  mPos.POS_TextOut(pszString, nLan, nOrgx, nWidthTimes,
                nHeightTimes, nFontType, nFontStyle);
    }

    public boolean POS_FeedLine() {
        return mPos.POS_FeedLine();
    }

    public boolean POS_S_Align(int align) {
        return mPos.POS_S_Align(align);
    }

    public boolean POS_SetLineHeight(int nHeight) {
        return mPos.POS_SetLineHeight(nHeight);
    }

    /**
     * The HRI font type comes before the HRI position here; PrinterAPI.PrintBarcode takes them in
     * the opposite order in its own signature and reorders them when calling Pos.
     */
    public boolean POS_S_SetBarcode(String strCodedata, int nOrgx,
                                    int nType, int nWidthX, int nHeight, int nHriFontType, int nHriFontPosition) {
        return mPos.POS_S_SetBarcode(strCodedata, nOrgx, nType, nWidthX, nHeight, nHriFontType, nHriFontPosition);
    }

    /**
     * Version comes before the error-correction level here, the reverse of the order in
     * PrinterAPI.PrintStringQRCode's own parameters.
     */
    public boolean POS_S_SetQRcode(String strCodedata, int nWidthX,
                                   int nVersion, int nErrorCorrectionLevel) {
        return mPos.POS_S_SetQRcode(strCodedata, nWidthX, nVersion, nErrorCorrectionLevel);
    }

    /**
     * Both codes share one ModuleSize, while each has its own data, position, error level and
     * version, passed in that order.
     */
    public boolean POS_DoubleQRCode(String QR1Data, int QR1Position,
                                    int QR1Ecc, int QR1Version, String QR2Data, int QR2Position,
                                    int QR2Ecc, int QR2Version, int ModuleSize) {
        return mPos.POS_DoubleQRCode(QR1Data,QR1Position,QR1Ecc,QR1Version,QR2Data,QR2Position,QR2Ecc,QR2Version,ModuleSize);
    }

    public boolean POS_EPSON_SetQRCode(String strCodedata,int nWidthX,int nErrorCorrectionLevel){
        return mPos.POS_EPSON_SetQRCode(strCodedata, nWidthX,nErrorCorrectionLevel);


    }

    public boolean POS_Reset(){
        return mPos.POS_Reset();
    }

    public boolean POS_SetMotionUnit(int nHorizontalMU,
                                     int nVerticalMU){
        return mPos.POS_SetMotionUnit(nHorizontalMU,nVerticalMU);
    }

    public boolean POS_SetRightSpacing(int nDistance){
        return mPos.POS_SetRightSpacing(nDistance);
    }

    public boolean POS_S_SetAreaWidth(int nWidth){
        return mPos.POS_S_SetAreaWidth(nWidth);
    }

    public boolean POS_SetDoubleByteMode(){
        return mPos.POS_SetDoubleByteMode();
    }

    public boolean POS_SetSingleByteMode(){
        return mPos.POS_SetSingleByteMode();
    }

    public boolean POS_SetDoubleByteEncoding(int nEncoding){
        return mPos.POS_SetDoubleByteEncoding(nEncoding);
    }

    public boolean POS_CutPaper(){
        return mPos.POS_CutPaper();
    }

    public boolean POS_Beep(int nBeepCount, int nBeepMillis){
        return mPos.POS_Beep(nBeepCount, nBeepMillis);
    }

    public boolean POS_KickDrawer(int nDrawerIndex, int nPulseTime){
        return mPos.POS_KickDrawer(nDrawerIndex, nPulseTime);
    }

    public boolean POS_SetPrintSpeed(int nSpeed){
        return mPos.POS_SetPrintSpeed(nSpeed);
    }

    /**
     * status is an array, so whatever mPos writes into it is visible to the caller after return;
     * PrinterAPI reads status[0] this way.
     */
    public boolean POS_QueryStatus(byte[] status,int timeout, int MaxRetry){
        return mPos.POS_QueryStatus(status, timeout, MaxRetry);
    }

    /**
     * type is forwarded as is; PrinterAPI always passes 1 and then tests status[0] against the
     * mask 8.
     */
    public boolean POS_RTQueryStatus(byte[] status, int type, int timeout, int MaxRetry){
        return mPos.POS_RTQueryStatus(status, type, timeout, MaxRetry);
    }

    /**
     * The only method here returning an int rather than a boolean, taken straight from mPos.
     */
    public int POS_TicketSucceed(int dwSendIndex, int timeout){
        return mPos.POS_TicketSucceed(dwSendIndex, timeout);
    }

}
