// Stand-in for ExoPlayer's loader: only its loadable interface is named.
package q9;

import java.io.IOException;

public final class g0_2 {

  public interface e_2 {
    /** Loads. */
    void a() throws IOException;

    /** Cancels the load. */
    void c();
  }
}
