// Stand-in for ExoPlayer's data source helpers: closes a data source quietly.
package q9;

import java.io.IOException;

public final class o_2 {

  public static void a(l_2 source) {
    try {
      source.close();
    } catch (IOException ignored) {
    }
  }
}
