// A small replacement for the com.lvrenyang.io printer library, written for this project:
// ESC/POS commands written to an IO.
package com.lvrenyang.io;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lvrenyang.io.base.IO;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Each POS_* method sends its ESC/POS bytes in one Write (pictures: one per band) and returns true
 * only if an IO is set, open, and took every byte. Out-of-range arguments send nothing and return
 * false.
 */
public class Pos {

    private static final int ESC = 0x1B, GS = 0x1D, FS = 0x1C, DLE = 0x10;
    /** Rows per GS v 0 command when printing a picture. */
    private static final int BAND_ROWS = 256;

    private volatile IO io;

    public void Set(IO io) {
        this.io = io;
    }

    public IO GetIO() {
        return io;
    }

    /**
     * Scales the bitmap to nWidth dots wide (height in proportion), thresholds it (luminance below
     * 128 and not mostly transparent is black) and sends it as GS v 0 raster images of up to 256
     * rows each, rows padded to whole bytes. nBinaryAlgorithm and nCompressMethod are not used.
     */
    public boolean POS_PrintPicture(Bitmap bmp, int nWidth, int nBinaryAlgorithm, int nCompressMethod) {
        if (bmp == null || nWidth < 1 || bmp.getWidth() < 1 || bmp.getHeight() < 1 || !ready()) {
            return false;
        }
        int h = Math.max(1, Math.round(bmp.getHeight() * (float) nWidth / bmp.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bmp, nWidth, h, true);
        int[] px = new int[nWidth * h];
        scaled.getPixels(px, 0, nWidth, 0, 0, nWidth, h);
        if (scaled != bmp) {
            scaled.recycle();
        }
        int rowBytes = (nWidth + 7) / 8;
        for (int top = 0; top < h; top += BAND_ROWS) {
            int rows = Math.min(BAND_ROWS, h - top);
            byte[] cmd = new byte[8 + rowBytes * rows];
            System.arraycopy(bytes(GS, 'v', '0', 0, rowBytes, rowBytes >> 8, rows, rows >> 8), 0, cmd, 0, 8);
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < nWidth; x++) {
                    int c = px[(top + y) * nWidth + x];
                    int lum = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
                    if (Color.alpha(c) >= 128 && lum < 128) {
                        cmd[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                    }
                }
            }
            if (!send(cmd)) {
                return false;
            }
        }
        return true;
    }

    /** Text in the platform default charset; see POS_TextOut. */
    public boolean POS_S_TextOut(String pszString, int nOrgx, int nWidthTimes, int nHeightTimes,
            int nFontType, int nFontStyle) {
        return textOut(pszString, Charset.defaultCharset(), nOrgx, nWidthTimes, nHeightTimes, nFontType, nFontStyle);
    }

    /**
     * ESC $ x, ESC M font, ESC E bold (0x08), ESC - underline (0x80: 1, 0x100: 2), ESC { upside
     * down (0x200), GS B reverse (0x400), ESC V rotate (0x1000), GS ! size (times 0-7, 0 = normal),
     * then the text: nLan 0 in the platform default charset, any other nLan in GBK. No line feed.
     */
    public boolean POS_TextOut(String pszString, int nLan, int nOrgx, int nWidthTimes, int nHeightTimes,
            int nFontType, int nFontStyle) {
        Charset cs = nLan == 0 ? Charset.defaultCharset() : Charset.forName("GBK");
        return textOut(pszString, cs, nOrgx, nWidthTimes, nHeightTimes, nFontType, nFontStyle);
    }

    private boolean textOut(String s, Charset cs, int x, int w, int h, int font, int style) {
        if (s == null || x < 0 || x > 0xFFFF || w < 0 || w > 7 || h < 0 || h > 7) {
            return false;
        }
        int underline = (style & 0x0100) != 0 ? 2 : (style & 0x0080) != 0 ? 1 : 0;
        return send(cat(bytes(ESC, '$', x, x >> 8, ESC, 'M', font,
                ESC, 'E', bit(style, 0x0008), ESC, '-', underline, ESC, '{', bit(style, 0x0200),
                GS, 'B', bit(style, 0x0400), ESC, 'V', bit(style, 0x1000), GS, '!', (w << 4) | h),
                s.getBytes(cs)));
    }

    /** LF. */
    public boolean POS_FeedLine() {
        return send(bytes(0x0A));
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public boolean POS_S_Align(int align) {
        return align >= 0 && align <= 2 && send(bytes(ESC, 'a', align));
    }

    /** ESC 3 n: line spacing in motion units, 0-255. */
    public boolean POS_SetLineHeight(int nHeight) {
        return nHeight >= 0 && nHeight <= 255 && send(bytes(ESC, '3', nHeight));
    }

    /**
     * ESC $ x, GS w module width (2-6), GS h height (1-255), GS f HRI font, GS H HRI position (0-3),
     * then GS k m n data with m = nType (65-73) and the data in ASCII (1-255 bytes). CODE128 data
     * not starting with a '{' code set selector gets "{B" put in front.
     */
    public boolean POS_S_SetBarcode(String strCodedata, int nOrgx, int nType, int nWidthX, int nHeight,
            int nHriFontType, int nHriFontPosition) {
        if (strCodedata == null || nType < 65 || nType > 73 || nOrgx < 0 || nOrgx > 0xFFFF
                || nWidthX < 2 || nWidthX > 6 || nHeight < 1 || nHeight > 255
                || nHriFontPosition < 0 || nHriFontPosition > 3) {
            return false;
        }
        String data = nType == 73 && !strCodedata.startsWith("{") ? "{B" + strCodedata : strCodedata;
        byte[] d = data.getBytes(StandardCharsets.US_ASCII);
        if (d.length < 1 || d.length > 255) {
            return false;
        }
        return send(cat(bytes(ESC, '$', nOrgx, nOrgx >> 8, GS, 'w', nWidthX, GS, 'h', nHeight,
                GS, 'f', nHriFontType, GS, 'H', nHriFontPosition, GS, 'k', nType, d.length), d));
    }

    /**
     * Same bytes as POS_EPSON_SetQRCode; GS ( k picks the QR version itself, so nVersion is not
     * used.
     */
    public boolean POS_S_SetQRcode(String strCodedata, int nWidthX, int nVersion, int nErrorCorrectionLevel) {
        return POS_EPSON_SetQRCode(strCodedata, nWidthX, nErrorCorrectionLevel);
    }

    /**
     * GS ( k: model 2, module size nWidthX (1-16), error correction 0-3 = L/M/Q/H, store the data
     * (UTF-8), print.
     */
    public boolean POS_EPSON_SetQRCode(String strCodedata, int nWidthX, int nErrorCorrectionLevel) {
        byte[] qr = qr(strCodedata, nWidthX, nErrorCorrectionLevel);
        return qr != null && send(qr);
    }

    /**
     * Two QR codes side by side, in page mode: ESC L, ESC W area (0,0) wide enough for both and as
     * tall as the taller symbol, then for each: GS $ bottom row, ESC $ position, the GS ( k bytes
     * of POS_EPSON_SetQRCode; then FF prints the page and returns to standard mode. Symbol sizes
     * come from the versions (1-40): (17 + 4 * version) * ModuleSize dots, motion units taken as
     * dots.
     */
    public boolean POS_DoubleQRCode(String QR1Data, int QR1Position, int QR1Ecc, int QR1Version, String QR2Data,
            int QR2Position, int QR2Ecc, int QR2Version, int ModuleSize) {
        byte[] qr1 = qr(QR1Data, ModuleSize, QR1Ecc), qr2 = qr(QR2Data, ModuleSize, QR2Ecc);
        if (qr1 == null || qr2 == null || QR1Version < 1 || QR1Version > 40 || QR2Version < 1
                || QR2Version > 40 || QR1Position < 0 || QR2Position < 0) {
            return false;
        }
        int size1 = (17 + 4 * QR1Version) * ModuleSize, size2 = (17 + 4 * QR2Version) * ModuleSize;
        int w = Math.max(QR1Position + size1, QR2Position + size2), h = Math.max(size1, size2);
        if (w > 0xFFFF) {
            return false;
        }
        int y = h - 1;
        return send(cat(bytes(ESC, 'L', ESC, 'W', 0, 0, 0, 0, w, w >> 8, h, h >> 8),
                bytes(GS, '$', y, y >> 8, ESC, '$', QR1Position, QR1Position >> 8), qr1,
                bytes(GS, '$', y, y >> 8, ESC, '$', QR2Position, QR2Position >> 8), qr2,
                bytes(0x0C)));
    }

    private static byte[] qr(String data, int module, int ecc) {
        if (data == null || module < 1 || module > 16 || ecc < 0 || ecc > 3) {
            return null;
        }
        byte[] d = data.getBytes(StandardCharsets.UTF_8);
        int n = d.length + 3;
        if (d.length < 1 || n > 0xFFFF) {
            return null;
        }
        return cat(bytes(GS, '(', 'k', 4, 0, 49, 65, 50, 0,
                GS, '(', 'k', 3, 0, 49, 67, module,
                GS, '(', 'k', 3, 0, 49, 69, 48 + ecc,
                GS, '(', 'k', n, n >> 8, 49, 80, 48), d,
                bytes(GS, '(', 'k', 3, 0, 49, 81, 48));
    }

    /** ESC @. */
    public boolean POS_Reset() {
        return send(bytes(ESC, '@'));
    }

    /** GS P x y (0-255 each). */
    public boolean POS_SetMotionUnit(int nHorizontalMU, int nVerticalMU) {
        return inByte(nHorizontalMU) && inByte(nVerticalMU) && send(bytes(GS, 'P', nHorizontalMU, nVerticalMU));
    }

    /** ESC SP n: right-side character spacing, 0-255. */
    public boolean POS_SetRightSpacing(int nDistance) {
        return inByte(nDistance) && send(bytes(ESC, ' ', nDistance));
    }

    /** GS W nL nH: print area width, 0-65535. */
    public boolean POS_S_SetAreaWidth(int nWidth) {
        return nWidth >= 0 && nWidth <= 0xFFFF && send(bytes(GS, 'W', nWidth, nWidth >> 8));
    }

    /** FS &: double-byte (Kanji/Chinese) character mode on. */
    public boolean POS_SetDoubleByteMode() {
        return send(bytes(FS, '&'));
    }

    /** FS .: double-byte character mode off. */
    public boolean POS_SetSingleByteMode() {
        return send(bytes(FS, '.'));
    }

    /** FS C n: select the double-byte character code system, 0-255. */
    public boolean POS_SetDoubleByteEncoding(int nEncoding) {
        return inByte(nEncoding) && send(bytes(FS, 'C', nEncoding));
    }

    /** GS V 66 0: feed to the cutter and cut (partial cut). */
    public boolean POS_CutPaper() {
        return send(bytes(GS, 'V', 66, 0));
    }

    /** ESC B n t: beep n times (1-9), t = nBeepMillis / 50 kept within 1-9. */
    public boolean POS_Beep(int nBeepCount, int nBeepMillis) {
        int t = Math.max(1, Math.min(9, nBeepMillis / 50));
        return nBeepCount >= 1 && nBeepCount <= 9 && send(bytes(ESC, 'B', nBeepCount, t));
    }

    /** ESC p m t t: drawer pin m (0 or 1), on and off time nPulseTime / 2 kept within 1-255. */
    public boolean POS_KickDrawer(int nDrawerIndex, int nPulseTime) {
        int t = Math.max(1, Math.min(255, nPulseTime / 2));
        return (nDrawerIndex == 0 || nDrawerIndex == 1) && send(bytes(ESC, 'p', nDrawerIndex, t, t));
    }

    /** GS ( K 2 0 50 m: select print speed level m, 0-255. */
    public boolean POS_SetPrintSpeed(int nSpeed) {
        return inByte(nSpeed) && send(bytes(GS, '(', 'K', 2, 0, 50, nSpeed));
    }

    /** GS r 1 (paper sensor status); the reply byte goes to status[0]. See query. */
    public boolean POS_QueryStatus(byte[] status, int timeout, int MaxRetry) {
        return query(bytes(GS, 'r', 1), status, timeout, MaxRetry);
    }

    /** DLE EOT type (1-4); the reply byte goes to status[0]. See query. */
    public boolean POS_RTQueryStatus(byte[] status, int type, int timeout, int MaxRetry) {
        return type >= 1 && type <= 4 && query(bytes(DLE, 0x04, type), status, timeout, MaxRetry);
    }

    /**
     * Reports the printer's state now, not the fate of a particular ticket (dwSendIndex is not
     * used): 0 when DLE EOT 1 is answered with the offline bit (0x08) clear, -2 when it is set, -1
     * when no answer came within timeout.
     */
    public int POS_TicketSucceed(int dwSendIndex, int timeout) {
        byte[] status = new byte[1];
        if (!POS_RTQueryStatus(status, 1, timeout, 0)) {
            return -1;
        }
        return (status[0] & 0x08) == 0 ? 0 : -2;
    }

    /**
     * Writes cmd and reads one byte into status[0] within timeout ms; tries once plus up to
     * MaxRetry more times. False when the IO is not open, a write fails or no byte came.
     */
    private boolean query(byte[] cmd, byte[] status, int timeout, int MaxRetry) {
        IO cur = io;
        if (status == null || status.length < 1 || cur == null) {
            return false;
        }
        for (int i = 0; i <= Math.max(0, MaxRetry); i++) {
            if (!cur.IsOpened() || cur.Write(cmd, 0, cmd.length) != cmd.length) {
                return false;
            }
            if (cur.Read(status, 0, 1, timeout) >= 1) {
                return true;
            }
        }
        return false;
    }

    private boolean ready() {
        IO cur = io;
        return cur != null && cur.IsOpened();
    }

    private boolean send(byte[] b) {
        IO cur = io;
        return cur != null && cur.IsOpened() && cur.Write(b, 0, b.length) == b.length;
    }

    private static boolean inByte(int v) {
        return v >= 0 && v <= 255;
    }

    private static int bit(int style, int mask) {
        return (style & mask) != 0 ? 1 : 0;
    }

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) {
            b[i] = (byte) v[i];
        }
        return b;
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
