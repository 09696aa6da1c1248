/*
 * Provides static helpers that print bytes as spaced hex and pad numbers to two digits, plus a
 * lazily created shared instance.
 */
package app.util;

import java.text.DecimalFormat;

/**
 * Implementación de métodos genéricos para formateo de datos
 */

public final class FormatUtils {
  public static FormatUtils instance;

  /**
   * Each byte is masked to 0-255 and padded to two digits, so {10, -1} gives "0a ff " with a
   * trailing space. A null array gives an empty string.
   */
  public static String toHexString(byte[] byteArray) {
    String hex = "";
    if (byteArray == null) { return ""; }
    for (byte value : byteArray) {
      String tempByte = Integer.toHexString(value & 0XFF);
      if (tempByte.length() == 1) {
        hex = hex + "0" + tempByte + " ";
      } else {
        hex = hex + tempByte + " ";
      }
    }
    return hex;
  }
  public static FormatUtils getInstance() {
    if (instance == null) {
      synchronized (FormatUtils.class) {
        if (instance == null) {
          instance = new FormatUtils();
        }
      }
    }
    return instance;
  }
  /**
   * The loop builds the pattern 00, so 5 gives 05, 123 stays 123 and -5 gives -05.
   */
  public static String formatNumber(long value) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < 2; i++) {
      sb.append("0");
    }
    String pattern = sb.toString();
    return new DecimalFormat(pattern).format(value).replaceAll(",", ".");
  }
}
