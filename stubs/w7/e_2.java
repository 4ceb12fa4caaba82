// Stand-in for ExoPlayer's extractor input: reads an l_2, counting the position from a start.
package w7;

import java.io.IOException;

import q9.l_2;

public final class e_2 {
  public final l_2 a;
  /** The current position. */
  public long b;
  /** The length, -1 if unknown. */
  public final long c;

  public e_2(l_2 source, long position, long length) {
    this.a = source;
    this.b = position;
    this.c = length;
  }

  /** Reads up to length bytes; -1 at the end of input. */
  public int read(byte[] buffer, int offset, int length) throws IOException {
    int n = a.read(buffer, offset, length);
    if (n != -1) {
      b += n;
    }
    return n;
  }
}
