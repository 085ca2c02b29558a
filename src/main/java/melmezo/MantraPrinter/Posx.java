/*
 * Wraps a Pos instance of its own and passes each call through unchanged, returning the result
 * from Pos. Set binds the IO that the commands are written to. GetIOIsOpened calls IsOpened on
 * whatever GetIO returns, so it needs Set to have been called first.
 */
package melmezo.MantraPrinter;

import android.graphics.Bitmap;

import com.lvrenyang.io.Pos;
import com.lvrenyang.io.base.IO;

public class Posx {

	/**
	 * A separate object from PrinterAPI's static pos, so its commands reach a link only through
	 * the IO given to Set.
	 */
	private Pos mPos = null;

	public Posx() {
		mPos = new Pos();
	}

	public void Set(IO io) {
		mPos.Set(io);
	}

	public boolean GetIOIsOpened() {
		IO io = mPos.GetIO();

		return io.IsOpened();
	}

	/**
	 * Arguments keep the Pos order: width, then binarization, then compression.
	 */
	public boolean POS_PrintPicture(Bitmap mBitmap, int nWidth, int nBinaryAlgorithm, int nCompressMethod) {
		return mPos.POS_PrintPicture(mBitmap, nWidth, nBinaryAlgorithm, nCompressMethod);

	}

	/**
	 * Unlike POS_TextOut it takes no nLan; the other arguments pass through in the same order.
	 */
	public boolean POS_S_TextOut(String pszString, int nOrgx, int nWidthTimes, int nHeightTimes, int nFontType,
			int nFontStyle) {

		return mPos.POS_S_TextOut(pszString, nOrgx, nWidthTimes, nHeightTimes, nFontType, nFontStyle);

	}

	public boolean POS_TextOut(String pszString, int nLan, int nOrgx, int nWidthTimes, int nHeightTimes, int nFontType,
			int nFontStyle) {
		return mPos.POS_TextOut(pszString, nLan, nOrgx, nWidthTimes, nHeightTimes, nFontType, nFontStyle);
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

	public boolean POS_S_SetBarcode(String strCodedata, int nOrgx, int nType, int nWidthX, int nHeight,
			int nHriFontType, int nHriFontPosition) {
		return mPos.POS_S_SetBarcode(strCodedata, nOrgx, nType, nWidthX, nHeight, nHriFontType, nHriFontPosition);
	}

	public boolean POS_S_SetQRcode(String strCodedata, int nWidthX, int nVersion, int nErrorCorrectionLevel) {
		return mPos.POS_S_SetQRcode(strCodedata, nWidthX, nVersion, nErrorCorrectionLevel);
	}

	/**
	 * The two QR codes have their own data, position, error level and version, but share one
	 * ModuleSize.
	 */
	public boolean POS_DoubleQRCode(String QR1Data, int QR1Position, int QR1Ecc, int QR1Version, String QR2Data,
			int QR2Position, int QR2Ecc, int QR2Version, int ModuleSize) {

		return mPos.POS_DoubleQRCode(QR1Data, QR1Position, QR1Ecc, QR1Version, QR2Data, QR2Position, QR2Ecc, QR2Version,
				ModuleSize);
	}
	
	public boolean POS_EPSON_SetQRCode(String strCodedata, int nWidthX, int nErrorCorrectionLevel)
	{
		return mPos.POS_EPSON_SetQRCode(strCodedata, nWidthX, nErrorCorrectionLevel);
	}

	public boolean POS_Reset() {
		return mPos.POS_Reset();
	}

	public boolean POS_SetMotionUnit(int nHorizontalMU, int nVerticalMU) {
		return mPos.POS_SetMotionUnit(nHorizontalMU, nVerticalMU);
	}

	public boolean POS_SetRightSpacing(int nDistance) {
		return mPos.POS_SetRightSpacing(nDistance);
	}

	public boolean POS_S_SetAreaWidth(int nWidth) {
		return mPos.POS_S_SetAreaWidth(nWidth);
	}

	public boolean POS_SetDoubleByteMode() {
		return mPos.POS_SetDoubleByteMode();
	}

	public boolean POS_SetSingleByteMode() {
		return mPos.POS_SetSingleByteMode();
	}

	public boolean POS_SetDoubleByteEncoding(int nEncoding) {
		return mPos.POS_SetDoubleByteEncoding(nEncoding);
	}

	public boolean POS_CutPaper() {
		return mPos.POS_CutPaper();
	}

	public boolean POS_Beep(int nBeepCount, int nBeepMillis) {
		return mPos.POS_Beep(nBeepCount, nBeepMillis);
	}

	public boolean POS_KickDrawer(int nDrawerIndex, int nPulseTime) {
		return mPos.POS_KickDrawer(nDrawerIndex, nPulseTime);
	}

	public boolean POS_SetPrintSpeed(int nSpeed) {
		return mPos.POS_SetPrintSpeed(nSpeed);
	}

	/**
	 * status is a buffer from the caller that Pos fills. timeout and MaxRetry bound the wait, and
	 * PrinterAPI passes 3000 and 2.
	 */
	public boolean POS_QueryStatus(byte[] status, int timeout, int MaxRetry) {
		return mPos.POS_QueryStatus(status, timeout, MaxRetry);
	}

	/**
	 * type selects the real-time query; PrinterAPI passes 1 and tests bit 8 of status[0].
	 */
	public boolean POS_RTQueryStatus(byte[] status, int type, int timeout, int MaxRetry) {
		return mPos.POS_RTQueryStatus(status, type, timeout, MaxRetry);
	}

	/**
	 * The only wrapper that returns an int instead of a boolean, passed straight through from Pos.
	 */
	public int POS_TicketSucceed(int dwSendIndex, int timeout) {
		return mPos.POS_TicketSucceed(dwSendIndex, timeout);
	}
}
