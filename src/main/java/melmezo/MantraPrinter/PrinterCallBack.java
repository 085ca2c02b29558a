/*
 * Events forwarded to the plugin; PrinterAPI calls OnOpen, OnOpenFailed and OnClose from its IO
 * callback.
 */
package melmezo.MantraPrinter;

public interface PrinterCallBack {

	public void OnOpen();
	public void OnOpenFailed();
	public void OnClose();
	public void OnPrint(int bPrintResult, boolean bIsOpened);
}
