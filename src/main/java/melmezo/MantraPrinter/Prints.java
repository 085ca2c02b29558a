/*
 * Maps the int codes returned by PrinterAPI's print methods to messages. Codes without a case,
 * including the -6 returned for a closed link, get the default text.
 */
package melmezo.MantraPrinter;

public class Prints {



	/**
	 * Never returns null, since every branch, including the default, assigns a string.
	 */
	public static String ResultCodeToString(int nPrintResult) {
		String strPrintResult = null;
		
		switch(nPrintResult) {
		case 0:	strPrintResult = "Print successfully";		
				break;
		case -3:strPrintResult = "Read failed";				
				break;
		case -2:strPrintResult = "Write failure";			
				break;
		case -1:strPrintResult = "Disconnect";				
				break;
		case -4:strPrintResult = "Printer offline"; 
			    break;
		case -5:strPrintResult = "The printer is out of paper";
				break;
		case -7:strPrintResult = "Real-time status query failed";
				break;
		case -8:strPrintResult = "Query status failed";		
				break;
		default:strPrintResult = "unknown mistake";			
				break;
		}
		
		return strPrintResult;
	}
}
