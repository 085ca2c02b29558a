/*
 * Holds the amounts, currency code, exponent and transaction type; toString prints TransType 9 as
 * 0x09.
 */
package com.zenridex.emv;

public class AmexAmount{
    /* public variable */
	public long Amount;
	public long CashbackAmount;
	public int CurrCode;
	public int CurrExp;
	public int TransType;

    /* override function */
	@Override
	public String toString(){
		return String.format("Amt:%d, CBAmt:%d, CurrCode:%d, CurrExp:%d, TransType:0x%02x", Amount, CashbackAmount, CurrCode, CurrExp, TransType);
	}

}
