/*
 * Exposes a native PIN pad library as static methods for key loading, PIN entry, DES, AES, RSA,
 * SM2, SM3, SM4, DUKPT and MAC work, together with the numeric modes and result codes those calls
 * use. The library loads when the class initializes, Open passes it the app's cache directory and
 * Context, and Close calls the native close. Most native entry points and all Java methods that
 * call them are static synchronized, so they serialize on the class lock. The Java wrappers build
 * a two-slot retail MAC key write and MAC, and block-by-block DUKPT DES, from single native calls.
 */
package com.zenridex.pinpad;

import android.content.Context;
import android.os.Handler;

public class PinpadService {

	/**
	 * Key write modes; KEY_WRITE_MAX equals one past KEY_WRITE_XOR.
	 */
	public final static  int KEY_WRITE_DIRECT	=0   ; 
	public final static  int KEY_WRITE_ENCRYPT	=1   ; 
	public final static  int KEY_WRITE_DECRYPT	=2   ; 
	public final static  int KEY_WRITE_XOR		=3   ; 
	public final static  int KEY_WRITE_MAX		=4   ; 

	// Error code
	public final static  int PIN_OK             =  0;
	/**
	 * The Java wrappers below return PIN_ERROR_LEN, PIN_ERRO_INDATA or PIN_ERROR_BUFFER_LEN for
	 * their own length checks and otherwise return the native result unchanged.
	 */
	public final static  int PIN_ERROR_LOCK     = -1;

	public final static  int PIN_ERROR_INDEX    = -2;
	public final static  int PIN_ERROR_MODE     = -3;
	public final static  int PIN_ERROR_ENCRYPT  = -4;

	public final static  int PIN_ERROR_DECRYPT  = -5;
	public final static  int PIN_ERROR_MEMORY   = -6;
	public final static  int PIN_ERROR_TIMEOUT  = -7;
	public final static  int PIN_ERROR_CANCEL   = -8;

	public final static  int PIN_ERROR_NOKEY    = -9;
	public final static  int PIN_ERROR_LEN      = -10;
	public final static  int PIN_ERROR_DATA     = -11;
	public final static  int PIN_ERROR_DESMODE  = -12;

	public final static  int PIN_ERROR_DRIVER   = -13;
	public final static  int PIN_ERROR_CRC      = -14;
	public final static  int PIN_ERROR_PAN      = -15;
	public final static  int PIN_ERROR_MAC      = -16;

	public final static  int PIN_ERROR_PINLEN     = -17;
	public final static  int PIN_ERRO_INDATA      = -18;
	public final static  int PIN_ERROR_NOINI      = -19; // Pin pad is not initialized
	public final static  int PIN_ERROR_NOPNG      = -20; // No png

	public final static  int PIN_ERROR_NOOPT      = -21; // no operation
	public final static  int PIN_ERROR_INITDISPLAY= -22;
	public final static  int PIN_ERROR_GETDISPLAY = -23;
	public final static  int PIN_ERROR_INIDATA    = -24;

	public final static  int PIN_ERROR_DUKPT_NOT_START    = -25;
	public final static  int PIN_ERROR_GETENKEY    = -26;
	public final static  int PIN_ERROR_NEED_TO_FOMRAT = -27;
	public final static  int PIN_ERROR_BUFFER_LEN      = -28;
	public final static  int PIN_ERROR_RSA = -29;

	
	// Maximum PIN key length
	public final static  int MAX_PIN_KEY_LEN      = 24;

	// AES direction
	public final static  int AES_ENCRYPT          = 1; //  encrypt 
	public final static  int AES_DECRYPT          = 0; //  decrypt 

	// AES block cipher modes
	public final static  int AES_ECB             = 0; //  ECB :electronic-code-book
	public final static  int AES_CBC             = 1; //  CBC :cipher-block-chaining
	public final static  int AES_CFB_128         = 2; //  CFB :cipher-feed-back
	public final static  int AES_OFB_128         = 3; //  OFB:out-feed-back

	
	public static final  int KEY_TYPE_NORMAL  	= 0;
	public static final  int KEY_TYPE_RSA   	= 1;
	public static final  int KEY_TYPE_DUKPT     = 2;
	
	public static final  int MAC_XOR     		= 0;
	/**
	 * TP_PinpadGetRetailMac passes MAC_X99 to TP_PinpadGetMac for the first stage of the retail
	 * MAC.
	 */
	public static final  int MAC_X99     		= 1;
	public static final  int MAC_PBOC     		= 2; 
	
	public static final  int DisplayCallback_COUNT  = 5000; 
	public static final  int DisplayCallback_BUTTON = 5001; 
	
	/**
	 * Mode values for TP_DesByKeyIndex; the retail MAC decrypts with 0 and re-encrypts with 1.
	 */
	public static final int PIN_DES_DECRYPT =0;
	public static final int PIN_DES_ENCRYPT =1;
	
	public static final int RSA_PKCS1_PADDING=1;
	public static final int RSA_SSLV23_PADDING=2;
	public static final int RSA_NO_PADDING=3;
	public static final int RSA_PKCS1_OAEP_PADDING=4;
	
	/**
	 * Private, so callers reach native init and close only through Open and Close, which hold the
	 * class lock.
	 */
	private native static int TP_PinpadInit(String cachPath, Context context);
	private static native int TP_PinpadClose();
	
	native public static synchronized int TP_PinpadDeleteKey(int nKeyIndex,int nKeyType);
	native public static synchronized int TP_PinpadWriteDukptKey(byte[] PinKey,byte[] InitNum,int nKeyIndex,int nKeyType, int nCommMode);
	native public static synchronized int TP_PinpadWriteDukptIPEK(byte[] ipek,byte[] KSN,int nKeyIndex,int nKeyType, int nCommMode);
	native public static synchronized int TP_PinpadDukptSetKSN(int nKeyIndex,byte[] full_KSN );
	
	native public static synchronized int TP_PinpadDukptDes(byte[] indata,byte[] outdata,byte[] CurrKSN,int nMode);
	native public static synchronized int TP_PinpadDukptGetMac(byte[] indata,byte[] outdata,byte[] CurrKSN);
	native public static synchronized int TP_PinpadDukptGetPin(PinParam pin_param);
	native public static synchronized int TP_PinpadDukptGetPinCustomize(PinParam pin_param, PinTextInfo[] pPinTextInfo, 
			int nFieldCount, int nFormType, int nFormCount);
	
	native public static synchronized int TP_PinpadWriteSNKey(byte[] indata);
	native public static synchronized int TP_PinpadGetSNEncryptData(byte[] indata,byte[] outdata);
	
	native public static synchronized int TP_PinpadDukptSessionStart(int nKeyIndex);
	native public static synchronized int TP_PinpadDukptSetEC(int nKeyIndex,byte[] enc_EC );
	native public static synchronized int TP_PinpadDukptSessionEnd();
	
	/**
	 * Not synchronized, like TP_PinpadGetPinExit and TP_Des, so it does not wait on the class
	 * lock.
	 */
	native public static int TP_PinpadGetRandomNum(byte[] indata);
	native public static synchronized int TP_PinpadGetMac(int nKeyIndex, byte[] data, byte[] endata,int mode);
	native public static synchronized int TP_PinpadFormat(Context pCthis);
	
	native public static synchronized void TP_PinpadSHA1(byte[] data_in,byte[] data_out);
	native public static synchronized int TP_PinpadGetPlainPinEx(PinParam pin_param, int NoKeyInput, 
			int BackLightDelay, int IsInputCardNo, int OnOff, int isSetKeyEvents);
	native public static synchronized int TP_PinpadGetPinWithBeep(PinParam pin_param, int NoKeyInput, 
			int BackLightDelay,int IsInputCardNo);
	native public static synchronized int TP_PinpadGetPlainPin(PinParam pin_param, int NoKeyInput,
			int BackLightDelay,int IsInputCardNo);
	native public static synchronized int TP_PinpadGetPin(PinParam pin_param);
	/**
	 * Not synchronized, so it can be called while another thread holds the class lock inside a
	 * synchronized PIN-entry call.
	 */
	native public static int TP_PinpadGetPinExit();	
	
	native public static synchronized int TP_PinpadGetPinCustomize(PinParam pin_param, PinTextInfo[] pPinTextInfo, int nFieldCount, int nFormType, int nFormCount);
	native public static synchronized int TP_PinpadGetPlainPinCustomize(PinParam pin_param, PinTextInfo[] pPinTextInfo, int nFieldCount, int nFormType, int nFormCount);
	
	native public static synchronized int TP_WriteMasterKey(int nKeyIndex,byte[] inKey,int nCommMode);
	native public static synchronized int TP_WriteMasterKeyEx(int nKeyIndex,byte[] inKey,int nCommMode,int nAlgorithmMethod);
	native public static synchronized int TP_WriteDesKey(int nKeyIndex,byte[] inKey,int nCommMode,int nMkeyIndex);
	native public static synchronized int TP_WriteRSAKey(int nKeyIndex,byte[] key, byte[] KDK,int nCommMode,int nMkeyIndex);
	native public static synchronized int TP_WriteMacKey(int nKeyIndex,byte[] inKey,int nCommMode,int nMkeyIndex);
	native public static synchronized int TP_WritePinKey(int nKeyIndex,byte[] inKey,int nCommMode,int nMkeyIndex);	
	native public static synchronized int TP_PinpadCheckKey(int nKeyIndex,int nKeyType);
	native public static synchronized int TP_PinpadRSAbyKeyIndex(int nKeyIndex, byte[] inData, byte[] outData, int enMode);	
	native public static synchronized int TP_DesByKeyIndex(int nKeyIndex, byte[] inData, byte[] outData, int enMode);
	native public static int TP_Des(byte[] key, byte[] indata, byte[] outdata, int nMode) ;
	native public static synchronized int TP_PinpadAESbyKeyIndex(int nKeyIndex,byte[] inputData , byte[] iv2, byte[] out, int mode,int nAttribute);
	native public static synchronized int TP_WriteAESKey(int nKeyIndex,byte[] inKey ,int nCommMode,int nMkeyIndex);
	
	native public static synchronized int TP_SM2_VerifySign(EmvSM2Param emvSM2_param);
	native public static synchronized int TP_SM2_Sign(EmvSM2Param emvSM2_param);
	native public static synchronized int TP_SM2_Encrypt(EmvSM2Param emvSM2_param);
	native public static synchronized int TP_SM2_Decrypt(EmvSM2Param emvSM2_param);
	native public static synchronized int TP_SM3_Hash(byte[] inData, byte[] outData);
	native public static synchronized int TP_SM4_Encrypt(int nKeyIndex, byte[] inData, byte[] outData, int nMode);
	
	static {  
		// Runs once at class initialization; if the library cannot be loaded, an
		// UnsatisfiedLinkError leaves the class unusable.
		System.loadLibrary("pinpad4");
	}
	
	/**
	 * Passes the app's cache directory path along with the Context to native init and returns its
	 * result; a null Context throws NullPointerException before init runs.
	 */
	public static synchronized int Open(Context pCthis)
	{
		return TP_PinpadInit(pCthis.getCacheDir().toString(), pCthis);
	}
	
	public static synchronized void Close()
	{
		TP_PinpadClose();
	}

	public static void setcHandle(Handler cHandle){
	}
	
	/**
	 * Splits a 16-byte retail MAC key into two 8-byte keys and writes them to consecutive slots,
	 * nKeyIndex and nKeyIndex+1, so slot nKeyIndex+1 is overwritten as well.
	 */
	public static synchronized int TP_WriteRetailMacKey(int nKeyIndex,byte[] inKey,int nCommMode,int nMkeyIndex)
	{
		int nRet = 0;
		// Any other length, 8 or 24 included, is rejected before anything is written.
		if ( inKey.length != 16)
		{
			return PIN_ERROR_LEN;
		}

		byte[] key1= new byte[8]; 
		byte[] key2= new byte[8]; 
		System.arraycopy(inKey,0, key1, 0, 8);
		System.arraycopy(inKey,8, key2, 0, 8);
		
		// A nonzero result stops here, before the second slot is written.
		nRet = TP_WriteMacKey( nKeyIndex,key1,nCommMode,nMkeyIndex);
		if ( nRet != 0)
		{
			return nRet;
		}
		
		// This result is returned as is, whether zero, negative or positive.
		nRet = TP_WriteMacKey(nKeyIndex+1,key2,nCommMode, nMkeyIndex);
		if ( nRet < 0)
		{
			return nRet;
		}
 		
		return nRet;
	}
	
	
	/**
	 * Computes an ANSI X9.19 retail MAC over the slot pair laid out by TP_WriteRetailMacKey: the
	 * X99 MAC from TP_PinpadGetMac with the key at nKeyIndex, then a decrypt with the key at
	 * nKeyIndex+1 and an encrypt again with nKeyIndex.
	 */
	public static synchronized int TP_PinpadGetRetailMac(int nKeyIndex, byte[] indata, byte[] outdata )
	{
		// outdata must be exactly 8 bytes; the length of indata is left to the native MAC call.
		if(outdata.length != 8)
		{
			return PIN_ERRO_INDATA;
		}

		byte[] enData= new byte[8]; 
		byte[] deData= new byte[8]; 
		byte[] enDataK1= new byte[8]; 
		
		int nRet = 0;
		int nMode=MAC_X99;
		
		nRet = TP_PinpadGetMac(nKeyIndex,indata,enData,nMode);
			
		if ( nRet != 0)
		{
			return nRet;
		}
		// With K1 at nKeyIndex and K2 at nKeyIndex+1, the result is E_K1(D_K2(X99_K1(indata))).
		nRet = TP_DesByKeyIndex( nKeyIndex+1,enData, deData, PIN_DES_DECRYPT);
		
		if ( nRet != 0)
		{
			return nRet;
		}
		nRet = TP_DesByKeyIndex( nKeyIndex, deData, enDataK1, PIN_DES_ENCRYPT);
		if ( nRet != 0)
		{
			return nRet;
		}
		
		// outdata is written only after all three steps succeed, so on failure it keeps its
		// previous contents.
		System.arraycopy(enDataK1,0, outdata, 0, 8);
		return nRet; 
	}
	
	

	
	/**
	 * Runs TP_PinpadDukptDes over a buffer of any multiple of 8 bytes, one 8-byte block at a time
	 * with the same KSN buffer and mode, so each block is processed independently as in ECB.
	 */
	public static synchronized int TP_PinpadDukptDes_ECB(byte[] indata, byte[] outdata, byte[] full_ksn, int nFlag )
	{
		// Scratch blocks reused on every pass; each copy overwrites all 8 bytes.
		byte[] SrcTemp= new byte[8]; 
		byte[] DesTemp= new byte[8]; 
		int    i =0;
		int nRet = -1;
		
		// Both buffers must be the same length and a multiple of 8; an empty indata with an empty
		// outdata passes and returns 0 without a native call.
		if(indata.length %8 !=0 || indata.length != outdata.length)
		{
			return PIN_ERROR_BUFFER_LEN;
		}
			
		// Process the buffer block by block, 8 bytes at a time
		for (i= 0;  i<indata.length ; i +=8)
		{
			System.arraycopy(indata,i, SrcTemp, 0, 8);
			
			// The first failure's code is returned, with the blocks before it already in outdata;
			// for 24 bytes, a failure on the block at offset 16 leaves offsets 0 to 15 filled.
			nRet = TP_PinpadDukptDes(SrcTemp, DesTemp, full_ksn, nFlag);
			if ( nRet != 0)
			{
				return nRet;
			}
				
			System.arraycopy(DesTemp,0, outdata, i, 8);
			
		}
 		
		return 0;
	}	
}
