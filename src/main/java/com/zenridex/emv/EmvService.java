/*
 * Bridges Java code to a native EMV card kernel. The static initializer loads the kernel and
 * device libraries. Open starts the kernel with the app cache directory and a language-country
 * string, and the native methods then read cards, load configuration and run each scheme's
 * transaction. The non-native int methods pass each event to one of three listeners kept in static
 * fields and log the listener's answer. Open must run before deviceOpen, because deviceOpen passes
 * on the context that Open stores. The listeners and context are static, so every instance,
 * including the one from getInstance, shares them.
 */
package com.zenridex.emv;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Locale;

public class EmvService {
	/**
	 * Created on the first getInstance call. The constructor is private, so code outside this
	 * class can get an object only through getInstance.
	 */
	private static EmvService instance = null;
	/**
	 * Set only by Open, to the application context rather than the caller's own context; it stays
	 * null until Open has run.
	 */
	private static Context appContext = null;
	/**
	 * Each callback reads its listener field at the moment it is called, so a later setListener
	 * call redirects events that are still to come.
	 */
	private static EmvServiceListener emvListener;
	private static RupayListener rupayListener;
	private static AmexListener amexListener;

	static {
		// native EMV kernel and device layer
		System.loadLibrary("tp_emv3.4");
		System.loadLibrary("emv_device3.2");
	}

	private EmvService() {}

	/**
	 * Returns the same object on every call after the first; all instance methods still share the
	 * static listeners and context.
	 */
	public static EmvService getInstance() {
		if (instance == null) {
			instance = new EmvService();
		}
		return instance;
	}

	/**
	 * Call this before deviceOpen and before any kernel work. It locks the class, like the other
	 * static synchronized methods. It returns the Emv_Init result, but the locale is sent with
	 * Emv_SetEnv whatever that result is.
	 */
	public synchronized static int Open(Context context) {
		appContext = context.getApplicationContext();
		// The cache directory path goes to the kernel's initializer as a plain string.
		int rev = Emv_Init(appContext.getCacheDir().toString());
		Configuration config = appContext.getResources().getConfiguration();
		Locale locale = config.locale;
		String langName = locale.getLanguage();
		String countryName = locale.getCountry();
		// Joins language and country with a dash, so en and US give en-US. The dash is always
		// added, so a locale with no country gives en-.
		String local = langName+"-"+countryName;
		Emv_SetEnv(local);
		return rev;
	}
	
	public synchronized static int deviceOpen() {
		// Passes the context stored by Open; if Open has not run yet, this is null.
		return Device_Open(appContext);
	}
	
	public synchronized static int deviceClose() {
		return Device_Close();
	}
	
	/**
	 * Sets the general listener used by RequireTagValue through Mir_OnHint. The field is static,
	 * so this applies to every instance.
	 */
	public void setListener(EmvServiceListener myListener) {
		emvListener = myListener;
	}
	
	/**
	 * Private, so these two are reached only through Open, which calls init first and then sets
	 * the locale.
	 */
	private static native int Emv_Init(String FileDir);
	private static native void Emv_SetEnv(String Locale);
	/**
	 * Capability key, application and revocation list setup are static, so they can be called
	 * before any instance has been obtained.
	 */
	public native static int Emv_AddCapk(EmvCAPK capk);
	public native static int Emv_RemoveAllCapk();
	public native static int Emv_AddApp(EmvApp app);
	public native static int Emv_RemoveAllApp();
	public native static String Emv_GetLibVer();
	public native void Amex_DefaultLimit_Clear();
	public native int Amex_DefaultLimit_Set(AmexLimits limits);
	public native void Amex_DynamicLimit_Clear();
	public native int Amex_DynamicLimit_Add(AmexLimits limits, int currency);
	public native int Amex_DynamicLimit_Load();
	public native int Amex_DynamicLimit_Save();
	public native int Amex_AidLimit_Clear();
	public native int Amex_AidLimit_Add(AmexLimits limits, byte[] bytes);
	public native int Amex_AidLimit_GetCount();
	public native int Amex_AidLimit_Save();
	public native int Amex_AidLimit_Load();
	public native int Amex_GetTransMode();
	public native String Amex_MagStripeMakeTrack2();
	public native String Amex_MagStripeMakeTrack1();
	public native int Amex_TransInit(AmexParam param, AmexAmount amount);
	public native int Amex_Preprocess();
	public native int Amex_IsNeedSignature();
	/**
	 * Instance synchronized methods such as the StartApp family lock the EmvService object, so two
	 * of them cannot run at once on the same instance.
	 */
	public synchronized native int Amex_StartApp();
	public synchronized native int Amex_RetryApp();
	public native int Amex_GetOutComeResult();
	public native static int Rupay_AddServiceMac(RupayPRMacq macq);
	public native static int Rupay_RemoveAllServiceMac();
	public native int Rupay_GetOutComeResult();
	public native int Rupay_TransInit(RupayParam param, RupayAmount amount);
	public native int Rupay_Preprocess();
	public native int Rupay_IsNeedPin();
	public native int Rupay_IsNeedSignture();
	public synchronized native int Rupay_StartApp(int SearchOption);
	public synchronized native int Rupay_StartApp2nd();
	public native static int Rupay_SetDirectAID(EmvApp app);
	public native int Rupay_SetServiceParam(RupayServParam servParam);
	public native int Rupay_GetScriptResult(EmvScriptResult result);
	public native int qPboc_Preprocess(int TransType, int Bal, int Amount, int Mode);
	public native int qPboc_IsNeedSignture();
	public native int qPboc_IsNeedPin();
	public synchronized native int qPboc_StartApp(int SearchOption);
	public native int qPboc_InitParam(EmvParam param);
	public native int qVsdc_AddDrlConfig(QvsdcDrlParam param);
	public native int qVsdc_TransInit(QvsdcParam param);
	public native int qVsdc_Preprocess();
	public native int qVsdc_IsNeedSignture();
	public native int qVsdc_IsNeedPin();
	public synchronized native int qVsdc_StartApp();
	public synchronized native int qVsdc_StartApp_TIG();
	public synchronized native int qVsdc_IssuerUpdate();
	public native int qVsdc_IsNeedIsserUpdate();

	/**
	 * Static synchronized methods lock EmvService.class, while synchronized instance methods lock
	 * the object. A reader call such as IccCheckCard therefore does not wait for an instance call
	 * such as Emv_ProcTrans.
	 */
	public synchronized native static int IccOpenReader();
	public synchronized native static int IccCloseReader();
	public synchronized native static int IccCheckCard(int Mode);
	public synchronized native static int IccCard_Poweron();
	public synchronized native static int IccCard_GetAtr(byte[] atr);
	public synchronized native static int IccCard_Poweroff();
	public native int Emv_GetIC_Log(EmvICLog[] ICLogs);
	public native static int Emv_SetDebugOn(int SetDebugOn);
	public native static int Emv_IsWrtDebugFile(int IsErrFileOn);
	public synchronized native int Emv_ReadAppData();
	public synchronized native int Emv_ProcTrans();
	public native int Emv_GetScriptResult(EmvScriptResult result);
	public native int Emv_TransInit();
	public native int Emv_GetTLV(EmvTLV param);
	public native int Emv_GetTCHash(byte[]d);
	public native int Emv_SetTLV(EmvTLV param);
	public synchronized native int Emv_StartReadIC_Log();
	public synchronized native int Emv_AuthenICcard(int AuthenType);
	public native void Emv_Release();
	public synchronized native int Emv_SelectApp();
	public native static int Emv_CertRevoList_Add(EmvCertRevo certRevo);
	public native static void Emv_CertRevoList_Clear();
	public native int Emv_GetLastL1Error();
	public native int Emv_GetNowAID(EmvTLV param);
	public native int Emv_SetParam(EmvParam param);
	public native int Emv_GetParam(EmvParam param);
	public synchronized native String[] NFC_GetCardAid() ;
	public synchronized native static int NfcOpenReader(int RfMode);
	public synchronized native static int NfcCloseReader();
	public synchronized native static int NfcCheckCard(int Mode);
	public synchronized native int NFC_CheckKernelID();
	public synchronized native int NFC_CheckKernelIDEx(EmvApp[] app);
	public synchronized native int Paypass_StartApp(int TransType, int AppType, int BalAmount, int TransAmount, int Mode) ;
	public native int Paypass_TransInit(PaypassParam param) ;
	public native int Paypass_GetTransMode() ;
	public native int Paypass_GetResult(PaypassOutCome outcome, PaypassUserData userData, PaypassErrorData errorData);
	public synchronized native static int MagStripeOpenReader();
	public synchronized native static int MagStripeCloseReader();
	public synchronized native static int MagStripeCheckCard(int timeout);
	public synchronized native static String MagStripeReadStripeData(int timeout);
	public synchronized native static int MagStripeCheckStripeData(int timeout);
	public synchronized native static int Device_Open(Context mycontext);
	public synchronized native static int Device_Close() ;
	public synchronized native int Mir_Start();
	public synchronized native int Mir_StartEx(int SearchOption,int TransType,int Amount,int AmountOther, int Cvm);
	public native int Mir_TransInitEx(MirParam param);
	public native int Emv_SetOfflinePinCBenable(int Enable);
	public native int Emv_SetOfflinePiDisplayPan(int Enable);
	public native int CRDB_Emv_StartAppReadData() ;
	public synchronized native int CRDB_Emv_Verify_OfflinePin(byte[] CardRandomBufor, byte[] PinBlock);
	public native int Mir_TransInit();
	public native int Mir_IsUseTrack2Pan();
	public synchronized native int Emv_StartReadNFC_Log() ;
	public native int Emv_GetLastError() ;
	public native int Mir_GetOutComeResult();
	public native int Mir_GetOutComeMessID();
	public native int Mir_GetOutComeStatus();
	public native int Mir_GetOutComeCVM();
	public native int Mir_GetOutComeProtocol() ;
	public synchronized native int Emv_StartAppReadData(int SearchOption);
	public synchronized native int Emv_StartApp(int SearchOption) ;
	/**
	 * Passes TagId, Len and the value buffer to the listener and returns its answer. With no
	 * listener registered, it logs a warning and returns 0 without touching value.
	 */
	public int RequireTagValue (int TagId, int Len, byte[] value) { 
		if(emvListener == null) {
			Log.w("EmvService", "myListener is null ");
			return 0;
		}
		int ret = emvListener.onRequireTagValue(TagId, Len, value);
		Log.w("EmvService", "RequireTagValue: " + ret);
		return ret;
	}
	/**
	 * This method and the other forwarding methods without a null check use emvListener directly.
	 * setListener(EmvServiceListener) must therefore have been called first, or a
	 * NullPointerException is thrown.
	 */
	public int InputAmount(EmvAmountData AmountData) {
		int ret = emvListener.onInputAmount(AmountData);
		Log.w("EmvService", "InputAmount: " + ret);
		return ret;
	}
	public int InputPin(EmvPinData PinData) {
    	int ret = emvListener.onInputPin(PinData);
    	Log.w("EmvService", "InputPin: " + ret);
    	return ret;
	}
	public int SelectApp(EmvCandidateApp[] AppList) {
    	int ret = emvListener.onSelectApp(AppList);
    	Log.w("EmvService", "SelectApp: " + ret);
    	return ret;
	}
	public int SelectAppFail(int ErrCode) {
    	int ret = emvListener.onSelectAppFail(ErrCode);
    	Log.w("EmvService", "SelectAppFail: " + ret);
    	return ret;    
	}
	public int VerifyCert() {
    	int ret = emvListener.onVerifyCert();
    	Log.w("EmvService", "VerifyCert: " + ret);
    	return ret;
	}
	/**
	 * Returns the listener's value unchanged; any use of the OnlineData object is left to the
	 * listener.
	 */
	public int OnlineProcess(EmvOnlineData OnlineData) {
    	int ret = emvListener.onOnlineProcess(OnlineData);
    	Log.w("EmvService", "OnlineProcess: " + ret);
    	return ret;	
	}
	/**
	 * With no listener, it returns 0 and leaves datetime unchanged, the same fallback as
	 * RequireTagValue.
	 */
	public int RequireDatetime(byte[] datetime) { 
		if(emvListener == null) {
			Log.w("EmvService", "myListener is null ");
			return 0;
		}
		int ret = emvListener.onRequireDatetime(datetime);
		Log.w("EmvService", "RequireDatetime: " + ret);
		return ret;
	}
	/**
	 * Falls back to 1 rather than 0 when no listener is set, so the default here differs from the
	 * default in RequireTagValue and RequireDatetime.
	 */
	public int FinishReadAppData() { 
		if(emvListener == null) {
			Log.w("EmvService", "myListener is null ");
			return 1;
		}
		int ret = emvListener.onFinishReadAppData();
		Log.w("EmvService", "FinishReadAppData: " + ret);
		return ret;
	}
	public int ReferProc() { 
		int ret = emvListener.onReferProc();
		Log.w("EmvService", "ReferProc: " + ret);
		return ret;
	}
	/**
	 * Passes only the PAN string, while the qVSDC variant below also passes a length.
	 */
	public int CheckExceptionPan(String pan) {
    	int ret = emvListener.OnCheckException(pan);
    	Log.w("EmvService", "CheckExceptionPan: " + ret);
    	return ret;
	}
	public int CheckExceptionPan_qvsdc(int len, String pan) {
    	int ret = emvListener.OnCheckException_qvsdc(len, pan);
    	Log.w("EmvService", "OnCheckException_qvsdc: " + ret);
    	return ret;
	}
	/**
	 * The three Mir callbacks use the same general emvListener, not a separate Mir listener.
	 */
	public int Mir_OnFinishReadAppData() {
    	int ret = emvListener.onMir_FinishReadAppData();
    	Log.w("EmvService", "Mir_OnFinishReadAppData: " + ret);
    	return ret;
	}
	public int Mir_OnDataExchange() {
    	int ret = emvListener.onMir_DataExchange();
    	Log.w("EmvService", "Mir_OnDataExchange: " + ret);
    	return ret;
	}
	public int Mir_OnHint() {
    	int ret = emvListener.onMir_Hint();
    	Log.w("EmvService", "Mir_OnHint: " + ret);
    	return ret;
	}
	/**
	 * Writes the static field, so setting it through any instance affects every instance.
	 */
	public void setListener(RupayListener rupayListener) {
		EmvService.rupayListener = rupayListener;
	}
	
	/**
	 * The Rupay methods use rupayListener without a null check, so setListener(RupayListener) must
	 * come first. Each log line names the listener method, not this one.
	 */
	public int OnFinishReadAppData_Rupay() {
		int ret = rupayListener.OnFinishReadAppData();
    	Log.w("EmvService", "OnFinishReadAppData: " + ret);
		return ret;
	}
	
	public int CheckExceptionPan_Rupay(int pan_len, String pan) {
		int ret = rupayListener.OnRupayCheckException(pan_len, pan);
		Log.w("EmvService", "OnRupayCheckException: " + ret);
		return ret;
	}
	
	public int OnRupayRequireOnline_Rupay(RupayOnlineData OnlineData) {
		int ret = rupayListener.OnRupayRequireOnline(OnlineData);
		Log.w("EmvService", "OnRupayRequireOnline: " + ret);
		return ret;
	}

	public int OnCanRemoveCard_Rupay() {
		int ret = rupayListener.OnCanRemoveCard();
		Log.w("EmvService", "OnCanRemoveCard: " + ret);
		return ret;
	}
	/**
	 * The overload is chosen by the argument's static type. A bare null matches all three
	 * setListener overloads and does not compile without a cast.
	 */
	public void setListener(AmexListener amexListener) {
		EmvService.amexListener = amexListener;
	}
	/**
	 * The Amex methods need a registered AmexListener. Each logs the listener's return value and
	 * passes it back unchanged.
	 */
	public int OnAmex_CheckExceptionPan(int pan_len, String pan) {
		int ret = amexListener.OnAmexCheckException(pan_len, pan);
		Log.w("EmvService", "OnAmexCheckException: " + ret);
		return ret;
	}
	
	public int OnAmex_RequireOnline() {
		int ret = amexListener.OnAmexRequireOnline();
		Log.w("EmvService", "OnAmexRequireOnline: " + ret);
		return ret;
	}
	public int OnAmex_InputPin() {
		int ret = amexListener.OnAmexInputPin();
		Log.w("EmvService", "OnAmexInputPin: " + ret);
		return ret;
	}
	/**
	 * MessageID and HoldTimesMs are passed through without any check.
	 */
	public int OnAmex_OnMessage(int MessageID, int HoldTimesMs) {
		int ret = amexListener.OnAmexMessage(MessageID, HoldTimesMs);
		Log.w("EmvService", "OnAmexMessage: " + ret);
		return ret;
	}
    
	/*QVSDC define*/
	public final static int QVSDC_OFFLINE_APPROVE = 162;
	/**
	 * The QVSDC codes use 160 to 168: the online codes are 160 and 161, the offline codes 162 to
	 * 164, and the issuer update code is 168.
	 */
	public final static int QVSDC_OFFLINE_DECLINE = 163;
	public final static int QVSDC_OFFLINE_TERMINATE = 164;
	public final static int QVSDC_ONLINE_APPROVE = 160;
	public final static int QVSDC_ONLINE_DECLINE = 161;
	public final static int QVSDC_ISSUER_UPDATE = 168;
	
	/**
	 * Each of the three QPBOC values is a single bit: 0x40, 0x80 and 0x10.
	 */
	public final static int QPBOC_TC =0x40;
	public final static int QPBOC_ARQC = 0x80;
	public final static int QPBOC_AAC = 0x10;
	/*RUPAY define*/
	public final static int RUPAY_RESULT_APPROVED = 0x01;
	/**
	 * The same values as MIR_RESULT_APPROVED, ONLINE, ENDAPP, ANOTHER_INTERFACE, 2PRESENT and
	 * DECLINED in MirResult. For example, RUPAY_RESULT_2TAP and MIR_RESULT_2PRESENT are both 6.
	 */
	public final static int RUPAY_RESULT_ONLINE = 0x02;
	public final static int RUPAY_RESULT_ENDAPP=0x10;
	public final static int RUPAY_RESULT_CONTINUE = 0x20;
	public final static int RUPAY_RESULT_DECLINED = 0xE0;
	public final static int RUPAY_RESULT_ANOTHER_INTERFACE = 0x08;
	public final static int RUPAY_RESULT_2TAP = 0x06;
	/*EMV Define*/
	public final static int KERNEL_COMM = 0;
	/**
	 * Kernel selectors numbered 0 to 2, starting with KERNEL_COMM at 0.
	 */
	public final static int KERNEL_QUICS = 1;
	public final static int KERNEL_QPBOC = 2;
	public final static int EMV_ADVICE_TC = 10;

	/**
	 * EMV_TRUE is 1, but EMV_DEVICE_TRUE further down is 0, so compare each result with the
	 * constant from its own group.
	 */
	public final static int EMV_TRUE = 0x01;
	public final static int EMV_FALSE = 0x00;

	public final static byte TYPE_GOODS 	= 0X00;
	/**
	 * TYPE_GOODS and TYPE_SERVICE are both 0x00, so a value of 0 cannot tell them apart.
	 */
	public final static byte TYPE_SERVICE 	= 0X00;
	public final static byte TYPE_CASH 		= 0X01;
	public final static byte TYPE_CASHBACK 	= 0X09;
	public final static byte TYPE_AVAILABLE_FUNDS_INQUIRY 	= 0X30;
	public final static byte TYPE_BALANCE_INQUIRY 			= 0X31;
	public final static byte TYPE_SAVE 						= 0X21;
	public final static byte TYPE_TRANSFER                  = 0X40;
    /*IC Card*/

    public final static byte TP_IC_CARD_INSERTED = 0;
    /**
     * Byte -1 is 0xFF when read as an unsigned byte.
     */
    public final static byte TP_IC_CARD_EMPTY = -1;
    
    /*错误代码*/
	public final static int ERR_EMVRSP = -1;
	/**
	 * Kernel error codes are negative and count down from -1 to -41. The others are -44, -45, -60,
	 * -99 for ERR_INVALID and -125 for ERR_APPEXP_ONLINE.
	 */
	public final static int ERR_APPBLOCK =-2;
	public final static int ERR_NOAPP =-3;
	public final static int ERR_USERCANCEL =-4;
	public final static int ERR_TIMEOUT =-5;
	public final static int ERR_EMVDATA =-6;
	public final static int ERR_NOTACCEPT =-7;
	public final static int ERR_EMVDENIAL =-8;
	public final static int ERR_KEYEXP =-9;
	public final static int ERR_NOPINPAD =-10;
	public final static int ERR_NOPIN =-11;
	public final static int ERR_CAPKCHECKSUM =-12;
	public final static int ERR_NOTFOUND =-13;
	public final static int ERR_NODATA =-14;
	public final static int ERR_OVERFLOW =-15;
	public final static int ERR_NOTRANSLOG =-16;
	public final static int ERR_NORECORD =-17;
	public final static int ERR_NOLOGITEM =-18;
	public final static int ERR_ICCRESET =-19;
	public final static int ERR_ICCCMD =-20;
	public final static int ERR_ICCBLOCK =-21;
	public final static int ERR_ICCNORECORD =-22;
	public final static int ERR_GENAC1_6985 =-23;
	public final static int ERR_USECONTACT =-24;
	public final static int ERR_APPEXP =-25;
	public final static int ERR_BLACKLIST =-26;
	public final static int ERR_GPORSP =-27;
	
	public final static int ERR_USEMAG = -28;
	public final static int ERR_TRANSEXCEEDED = -29;
    public final static int ERR_QPBOCFDDAFAIL = -30;
	public final static int ERR_OFFLINE_PIN_VERIFY_LIMIT = -31;
    public final static int ERR_OFFLINE_PIN_VERIFY_ERROR = -32;
    public final static int ERR_RSA_RECOVERY = -33;
	/*SSA=>Static Data Authentication*/
	public final static int ERR_SSA_SIGNATURE =-34;
    public final static int ERR_HASH_VERIFIED = -35;
	public final static int ERR_BER_DECODE = -36;
	public final static int ERR_KEY_SIZE_MISMATCH = -37;
	public final static int ERR_KEY_NOT_FOUND = -38;
	public final static int ERR_TERM_N0_CAPK = -39;
	public final static int ERR_RSA_PAN_ERROR = -40;
	public final static int ERR_RSA_EXPIRED_ERROR = -41;
	public final static int ERR_QVSDC_POWEROFF = -44;
	public final static int ERR_QVSDC_REPOLLINGCARD = -45;
	public final static int ERR_APPEXP_ONLINE = -125;
	public final static int ERR_QUICS_POWEROFF = -60;
	public final static int ERR_INVALID =-99;
	/*NFC error */
	public final static int NFC_TIMEOUT = -1003;
	/**
	 * NFC reader errors use the range from -1003 to -1008, well away from the kernel error codes
	 * above.
	 */
	public final static int NFC_COLLISION_BB = -1004;
	public final static int NFC_COLLISION_AA = -1008;
	public final static int NFC_COLLISION_AB = -1007;



	public final static int EMV_DEVICE_TRUE = 0;         
    /* NFC kernel Card Type ID*/
	public final static int NFC_KERNEL_DEFAUT_CARD_VISA = 0;
    /**
     * Card type IDs run from 0 for VISA to 7 for MIR, and 255 marks an unidentified card.
     */
    public final static int NFC_KERNEL_DEFAUT_CARD_MASTER = 1;
    public final static int NFC_KERNEL_DEFAUT_CARD_UNIONPAY = 2;
    public final static int NFC_KERNEL_DEFAUT_CARD_RUPAY = 3;
    public final static int NFC_KERNEL_DEFAUT_CARD_AMEX = 4;
    public final static int NFC_KERNEL_DEFAUT_CARD_DISCOVER = 5;
    public final static int NFC_KERNEL_DEFAUT_CARD_JCB = 6;
    public final static int NFC_KERNEL_DEFAUT_CARD_MIR = 7;
	public final static int NFC_KERNEL_DEFAUT_CARD_UNKNOWN = 255;
	
	
	
	
	/**
	 * Online result codes run from 1 to 5.
	 */
	public final static byte ONLINE_APPROVE = 0x01;
	public final static byte ONLINE_FAILED = 0x02;
	public final static byte ONLINE_REFER = 0x03;
	public final static byte ONLINE_DENIAL = 0x04;
	public final static byte ONLINE_ABORT = 5;
	/**
	 * The PIN type codes 0 to 2 use the same byte values as the online results, and ONLINE_REFE
	 * equals ONLINE_REFER at 3. What a value means depends on which field holds it.
	 */
	public final static byte ONLIEN_ENCIPHER_PIN = 0;
	public final static byte OFFLIEN_PLAINTEXT_PIN = 1;
	public final static byte OFFLIEN_ENCIPHER_PIN = 2;
	public final static byte ONLINE_REFE = 3;
	
}
