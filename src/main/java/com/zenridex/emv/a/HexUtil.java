package com.zenridex.emv.a;

public final class HexUtil
{
  /**
   * Upper-case hex, no separators: {0x0A, (byte) 0xFF} gives "0AFF". Null or empty input gives "",
   * never null.
   */
  public static String bytesToHex(byte[] paramArrayOfByte)
  {
    StringBuilder localStringBuilder = new StringBuilder("");
    if (paramArrayOfByte == null)
      return "";
    if (paramArrayOfByte.length <= 0)
      return "";
    char[] arrayOfChar = new char[2];
    for (int i = 0; i < paramArrayOfByte.length; i++)
    {
      // >>> binds tighter than &, so the sign-extended byte is shifted first, then masked to its
      // high nibble.
      arrayOfChar[0] = Character.forDigit(0xF & paramArrayOfByte[i] >>> 4, 16);
      arrayOfChar[1] = Character.forDigit(0xF & paramArrayOfByte[i], 16);
      localStringBuilder.append(arrayOfChar);
    }
    return localStringBuilder.toString().toUpperCase();
  }

  public static String toHexStringWithSpaces(byte[] paramArrayOfByte)
  {
    StringBuilder localStringBuilder = new StringBuilder("");
    if (paramArrayOfByte == null)
      return "";
    if (paramArrayOfByte.length <= 0)
      return "";
    char[] arrayOfChar = new char[2];
    for (int i = 0; i < paramArrayOfByte.length; i++)
    {
      arrayOfChar[0] = Character.forDigit(0xF & paramArrayOfByte[i] >>> 4, 16);
      arrayOfChar[1] = Character.forDigit(0xF & paramArrayOfByte[i], 16);
      localStringBuilder.append(arrayOfChar);
      // Every byte, the last one included, is followed by a space.
      localStringBuilder.append(" ");
    }
    return localStringBuilder.toString().toUpperCase();
  }

  public static byte[] hexToBytes(String paramString)
  {
    // Returns null here, unlike the toHexString methods, which return "".
    if ((paramString == null) || (paramString.length() == 0))
      return null;
    // An odd trailing character is dropped: "ABC" yields the single byte 0xAB.
    int i = paramString.length() / 2;
    byte[] arrayOfByte = new byte[i];
    char[] arrayOfChar = paramString.toUpperCase().toCharArray();
    for (int j = 0; j < i; j++)
      arrayOfByte[j] = ((byte)(0xF0 & hexCharValue(arrayOfChar[(j << 1)]) << 4 | hexCharValue(arrayOfChar[((j << 1) + 1)])));
    return arrayOfByte;
  }

  private static byte hexCharValue(char paramChar)
  {
    return (byte)"0123456789ABCDEF".indexOf(paramChar);
  }
}
