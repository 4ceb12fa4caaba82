// Stand-in for ExoPlayer's UDP data source: only its exception type is named.
package q9;

import java.io.IOException;

public interface p0_2 {

  class a_2 extends IOException {}
}
