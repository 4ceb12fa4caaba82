/*
 * Runs one track's read loop. The first call to a() asks factory f for a track, reports it through
 * callback c on handler e, and connects an a9.c_2 reader to output d. The loop then keeps reading
 * until c() sets j or a read returns -1, and applies any seek stored by f(long, long) before each
 * read.
 */
package com.google.android.exoplayer2.source.rtsp;

import a9.n_2;

import android.os.Handler;

import java.io.IOException;

import q9.g0_2;
import q9.o_2;

import r9.t0_2;

import w7.y_2;

@Deprecated
public final class b_2 implements g0_2.e_2 {

  public interface a_2 {
    void a(String mediaId, com.google.android.exoplayer2.source.rtsp.a_2 track);
  }

  public final int a;
  public final n_2 b;
  public final a_2 c;
  public final w7.m_2 d;
  public final Handler e;
  public final com.google.android.exoplayer2.source.rtsp.a_2.a_3 f;

  public com.google.android.exoplayer2.source.rtsp.a_2 g;
  public w7.e_2 i;
  public a9.c_2 h;
  /**
   * j, k and l are volatile so that writes made by c() and f(long, long) are seen by the loop in
   * a().
   */
  public volatile boolean j;
  public volatile long k;
  public volatile long l;

  public b_2(
      int index,
      n_2 sessionDescription,
      a_2 callback,
      w7.m_2 output,
      com.google.android.exoplayer2.source.rtsp.a_2.a_3 factory) {
    this.a = index;
    this.b = sessionDescription;
    this.c = callback;
    this.d = output;
    this.e = t0_2.w();
    this.f = factory;

    // No pending seek.
    k = -9223372036854775807L;
  }

  private void d(String mediaId, com.google.android.exoplayer2.source.rtsp.a_2 track) {
    c.a(mediaId, track);
  }

  @Override
  public void a() throws IOException {
    // Clears a cancel flag left over from an earlier run, so the loop below can start.
    if (j) {
      j = false;
    }

    try {
      if (g == null) {
        g = f.a(a);

        com.google.android.exoplayer2.source.rtsp.a_2 track = g;
        String mediaId = track.d();
        // The callback is posted through handler e instead of being called inline, so it runs on
        // the thread that e serves.
        e.post(() -> d(mediaId, track));

        i = new w7.e_2(r9.a_2.e(track), 0L, -1L);

        h = new a9.c_2(b.a, a);

        h.c(d);
      }

      while (!j) {
        // -9223372036854775807L (Long.MIN_VALUE + 1) marks that no seek is pending; once a seek is
        // applied, k is set back to it so the same seek is not repeated.
        if (k != -9223372036854775807L) {
          r9.a_2.e(h).a(l, k);
          k = -9223372036854775807L;
        }
        if (r9.a_2.e(h).e(r9.a_2.e(i), new y_2()) == -1) {
          break;
        }
      }

      j = false;
    } finally {
      // If the track's k() is true, the track is passed to o_2.a and dropped, so the next call to
      // a() asks the factory for a new one.
      if (r9.a_2.e(g).k()) {
        o_2.a(g);
        g = null;
      }
    }
  }

  @Override
  public void c() {
    j = true;
  }

  public void e() {
    r9.a_2.e(h).g();
  }

  public void f(long positionUs, long offsetUs) {
    k = positionUs;
    l = offsetUs;
  }

  public void g(int forwardTargetTrackIndex) {
    if (!r9.a_2.e(h).f()) {
      h.h(forwardTargetTrackIndex);
    }
  }

  public void h(long positionUs) {
    // Skips the sentinel position and any call made while h.f() is true.
    if (positionUs == -9223372036854775807L || r9.a_2.e(h).f()) {
      return;
    }
    h.i(positionUs);
  }
}
