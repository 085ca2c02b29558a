/*
 * Holds the action names that execute dispatches on and the broadcast action used for the USB
 * permission request.
 */
package melmezo.MantraPrinter;

public class Constants {

	public static String PRINT_TEXT_ACTION = "printtext";
	public static String PRINT_TEST_ACTION = "test";
	public static String CONNECT_ACTION = "connect";
	public static String USB_PERMISSION = "com.rentevan.mterminal.printer.USB_PERMISSION";
	public static String EMPTY = "";
	public static String TEST_MESSAGE = "~WC";
}
