/*
 * Callbacks that EmvService forwards to. Each returns an int, which EmvService logs and returns
 * unchanged, and each buffer argument is the one EmvService received. A subclass must implement
 * all fifteen methods.
 */
package com.zenridex.emv;

public abstract class EmvServiceListener {
	public abstract int onRequireTagValue(int TagId, int Len, byte[] value);
	public abstract int onInputAmount(EmvAmountData AmountData);
	public abstract int onInputPin(EmvPinData PinData);
	public abstract int onSelectApp(EmvCandidateApp[] AppList);
	public abstract int onSelectAppFail(int ErrCode);
	public abstract int onVerifyCert();
	public abstract int onOnlineProcess(EmvOnlineData OnlineData);
	public abstract int onRequireDatetime(byte[] datetime);
	public abstract int onFinishReadAppData();
	public abstract int onReferProc();

	public abstract int OnCheckException(String Pan);
	public abstract int OnCheckException_qvsdc(int Pan_len, String Pan);
	public abstract int onMir_FinishReadAppData();
	public abstract int onMir_DataExchange();
	public abstract int onMir_Hint();
	
	
}
