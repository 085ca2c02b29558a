/*
 * Robolectric tests of the EmvService instance from getInstance. Opening the kernel and the device
 * each answer 0, and so does closing the device. Each forwarder returns exactly what the matching
 * method of the registered listener returns. With no EMV listener, a tag request answers 0 and
 * FinishReadAppData answers 1.
 */
package com.zenridex.emv;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmvServiceTest {
    /**
     * The instance comes from getInstance, so the null-listener test sets its listener itself
     * rather than relying on a fresh object.
     */
    private final EmvService emv = EmvService.getInstance();

    @Test
    public void opensKernelAndDevice() {
        // Open takes the application context; 0 is the success answer for Open, deviceOpen and
        // deviceClose.
        assertEquals(0, EmvService.Open(RuntimeEnvironment.getApplication()));
        assertEquals(0, EmvService.deviceOpen());
        assertEquals(0, EmvService.deviceClose());
    }

    @Test
    public void forwardersAnswerWhatTheListenersAnswer() {
        // Each routed method returns its own number (11 to 14), and the rest return 0. A call
        // routed to the wrong method would then show as a mismatch.
        emv.setListener(new EmvServiceListener() {
            public int onRequireTagValue(int tagId, int len, byte[] value) { return 0; }
            public int onInputAmount(EmvAmountData amountData) { return 0; }
            public int onInputPin(EmvPinData pinData) { return 11; }
            public int onSelectApp(EmvCandidateApp[] appList) { return 0; }
            public int onSelectAppFail(int errCode) { return 0; }
            public int onVerifyCert() { return 0; }
            public int onOnlineProcess(EmvOnlineData onlineData) { return 12; }
            public int onRequireDatetime(byte[] datetime) { return 0; }
            public int onFinishReadAppData() { return 13; }
            public int onReferProc() { return 0; }
            public int OnCheckException(String pan) { return 14; }
            public int OnCheckException_qvsdc(int panLen, String pan) { return 0; }
            public int onMir_FinishReadAppData() { return 0; }
            public int onMir_DataExchange() { return 0; }
            public int onMir_Hint() { return 0; }
        });
        // setListener is overloaded by listener type. The EMV forwarders still answer 11 to 14
        // after this, so the Rupay and Amex listeners sit beside the EMV one.
        emv.setListener(new RupayListener() {
            public int OnCanRemoveCard() { return 0; }
            public int OnFinishReadAppData() { return 0; }
            public int OnRupayRequireOnline(RupayOnlineData onlineData) { return 21; }
            public int OnRupayCheckException(int level, String exc) { return 22; }
        });
        emv.setListener(new AmexListener() {
            public int OnAmexInputPin() { return 31; }
            public int OnAmexRequireOnline() { return 32; }
            public int OnAmexMessage(int messageId, int index) { return 0; }
            public int OnAmexCheckException(int cardsNo, String cardinfo) { return 0; }
        });

        // For example, InputPin must return the 11 that onInputPin gave.
        assertEquals(11, emv.InputPin(new EmvPinData()));
        assertEquals(12, emv.OnlineProcess(new EmvOnlineData()));
        assertEquals(13, emv.FinishReadAppData());
        // The PAN is passed on to OnCheckException, which answers 14 whatever the number.
        assertEquals(14, emv.CheckExceptionPan("4761739001010119"));
        assertEquals(21, emv.OnRupayRequireOnline_Rupay(new RupayOnlineData()));
        // The length 16 matches the PAN's sixteen digits; the listener ignores both and answers
        // 22.
        assertEquals(22, emv.CheckExceptionPan_Rupay(16, "6521000000000001"));
        assertEquals(31, emv.OnAmex_InputPin());
        assertEquals(32, emv.OnAmex_RequireOnline());
    }

    @Test
    public void withoutListenerTagValueIsZeroAndReadAppDataFinishes() {
        // The cast picks the EmvServiceListener overload of setListener for the null argument.
        emv.setListener((EmvServiceListener) null);
        // This is tag 0x9F02 with a six-byte buffer; with no listener the answer is 0, and no
        // callback runs.
        assertEquals(0, emv.RequireTagValue(0x9F02, 6, new byte[6]));
        // With no listener, FinishReadAppData answers 1, whereas a listener decides the value
        // itself (13 above).
        assertEquals(1, emv.FinishReadAppData());
    }
}
