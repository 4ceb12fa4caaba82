// Stand-in for ExoPlayer's utilities: a handler on this looper, Locale.US formatting, hex.
package r9;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public final class t0_2 {

  public static Handler w() {
    return new Handler(Looper.myLooper());
  }

  public static String D(String format, Object... args) {
    return String.format(Locale.US, format, args);
  }

  public static String b1(byte[] bytes) {
    StringBuilder hex = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
    }
    return hex.toString();
  }
}
