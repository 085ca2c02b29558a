/*
 * Mutable RuPay amount record; toString prints the amounts and codes in decimal and TransType as
 * two-digit hex.
 */
package com.zenridex.emv;

public class RupayAmount {
    public long Amount;
    public long CashbackAmount;
    public int CurrCode;
    public int CurrExp;
    public int TransType;

    @Override
    public String toString() {
        return String.format("Amt:%d, CBAmt:%d, CurrCode:%d, " +
                "CurrExp:%d, TransType:0x%02x",
                Amount,CashbackAmount,CurrCode,CurrExp,TransType);
    }
}
