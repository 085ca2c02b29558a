/*
 * Empty class: it declares no fields, constructors or methods.
 */
package com.zenridex.emv;

public class AmexParam {
}
