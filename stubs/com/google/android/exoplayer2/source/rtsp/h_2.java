// Stand-in for ExoPlayer's RTSP message helpers: user info, UTF-8 bytes, RTSP method names.
package com.google.android.exoplayer2.source.rtsp;

import java.nio.charset.StandardCharsets;

public final class h_2 {

  /** The user info of an RTSP URI. */
  public static final class a_2 {
    public final String a;
    public final String b;

    public a_2(String user, String password) {
      this.a = user;
      this.b = password;
    }
  }

  public static byte[] d(String s) {
    return s.getBytes(StandardCharsets.UTF_8);
  }

  /** The RTSP method's name for its number (1..12). */
  public static String t(int method) {
    switch (method) {
      case 1: return "ANNOUNCE";
      case 2: return "DESCRIBE";
      case 3: return "GET_PARAMETER";
      case 4: return "OPTIONS";
      case 5: return "PAUSE";
      case 6: return "PLAY";
      case 7: return "PLAY_NOTIFY";
      case 8: return "RECORD";
      case 9: return "REDIRECT";
      case 10: return "SETUP";
      case 11: return "SET_PARAMETER";
      case 12: return "TEARDOWN";
      default: throw new IllegalStateException();
    }
  }
}
