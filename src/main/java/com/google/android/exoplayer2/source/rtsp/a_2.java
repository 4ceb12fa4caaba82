/*
 * Declares a deprecated l_2 extension with four accessors, plus a nested factory that creates one
 * by index.
 */
package com.google.android.exoplayer2.source.rtsp;

import q9.l_2;
import q9.p0_2;

@Deprecated
public interface a_2 extends l_2 {
  int e();

  String d();

  boolean k();

  g_2.b_2 n();

  interface a_3 {
    a_2 a(int index) throws p0_2.a_2;

    default a_3 b() {
      return null;
    }
  }
}
