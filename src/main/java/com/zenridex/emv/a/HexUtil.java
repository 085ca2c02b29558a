/*
 * Converts between byte arrays and uppercase hexadecimal text, two digits per byte, with an
 * optional space after each byte.
 */
package com.zenridex.emv.a;

public final class HexUtil
{
  public static String bytesToHex(byte[] bytes)
  {
    StringBuilder builder = new StringBuilder();
    if (bytes == null)
      return "";
    if (bytes.length <= 0)
      return "";
    char[] chars = new char[2];
    for (int i = 0; i < bytes.length; i++)
    {
      // The shift binds before the mask, so this takes the high nibble; a byte 0xAB yields 'A'
      // then 'B'.
      chars[0] = Character.forDigit(0xF & bytes[i] >>> 4, 16);
      chars[1] = Character.forDigit(0xF & bytes[i], 16);
      builder.append(chars);
    }
    return builder.toString().toUpperCase();
  }

  public static String toHexStringWithSpaces(byte[] bytes)
  {
    StringBuilder builder = new StringBuilder();
    if (bytes == null)
      return "";
    if (bytes.length <= 0)
      return "";
    char[] chars = new char[2];
    for (int i = 0; i < bytes.length; i++)
    {
      chars[0] = Character.forDigit(0xF & bytes[i] >>> 4, 16);
      chars[1] = Character.forDigit(0xF & bytes[i], 16);
      builder.append(chars);
      // Every byte, the last included, is followed by a space: {0x0A, 0xFF} gives "0A FF ".
      builder.append(" ");
    }
    return builder.toString().toUpperCase();
  }

  public static byte[] hexToBytes(String hex)
  {
    // Returns null here, while the two encoders return "" for null or empty input.
    if ((hex == null) || (hex.length() == 0))
      return null;
    // An odd-length string drops its final character: "ABC" gives one byte, 0xAB.
    int i = hex.length() / 2;
    byte[] result = new byte[i];
    char[] chars = hex.toUpperCase().toCharArray();
    for (int j = 0; j < i; j++)
      result[j] = ((byte)(0xF0 & hexCharValue(chars[(j << 1)]) << 4 | hexCharValue(chars[((j << 1) + 1)])));
    return result;
  }

  private static byte hexCharValue(char c)
  {
    return (byte)"0123456789ABCDEF".indexOf(c);
  }
}
