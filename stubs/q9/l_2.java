// Stand-in for ExoPlayer's data source: read bytes, close.
package q9;

import java.io.IOException;

public interface l_2 {
  /** Reads up to length bytes into buffer at offset; -1 at the end of input. */
  int read(byte[] buffer, int offset, int length) throws IOException;

  void close() throws IOException;
}
