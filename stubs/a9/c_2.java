// Stand-in for ExoPlayer's RTP extractor: passes the input's bytes to the output, records seeks.
package a9;

import java.io.IOException;

import w7.e_2;
import w7.m_2;
import w7.y_2;

public final class c_2 {
  public final String a;
  public final int b;
  public m_2 d;
  /** Whether the first bytes have been read. */
  public boolean j;
  /** The last seek (offset, position) and the number of seeks. */
  public long k;
  public long l;
  public int m;
  /** Set by g() before a seek. */
  public boolean n;
  /** The first sequence number and timestamp, -1 if unset. */
  public int o = -1;
  public long p = -1;

  public c_2(String payloadFormat, int trackId) {
    this.a = payloadFormat;
    this.b = trackId;
  }

  public void c(m_2 output) {
    d = output;
  }

  /** Reads one chunk of the input into the output; -1 at the end of input, 0 otherwise. */
  public int e(e_2 input, y_2 seekPosition) throws IOException {
    byte[] buffer = new byte[2048];
    int n = input.read(buffer, 0, buffer.length);
    if (n == -1) {
      return -1;
    }
    d.a(buffer, 0, n);
    j = true;
    return 0;
  }

  public void a(long offset, long position) {
    k = offset;
    l = position;
    m++;
  }

  public boolean f() {
    return j;
  }

  public void g() {
    n = true;
  }

  public void h(int sequenceNumber) {
    o = sequenceNumber;
  }

  public void i(long timestamp) {
    p = timestamp;
  }
}
