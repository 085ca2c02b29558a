package mivevio.MantrabPrinter;

/**
 * OnOpen, OnOpenFailed and OnClose mirror the USB IO callback in PrinterAPI.
 */
public interface PrinterCallBack {
    void OnOpen();

    void OnOpenFailed();

    void OnClose();

    /**
     * Print status callback
     *
     * @param bPrintResult : Print Result
     * @param bIsOpened:   connection status
     */
    void OnPrint(int bPrintResult, boolean bIsOpened);
}
