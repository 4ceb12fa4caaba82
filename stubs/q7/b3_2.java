// Stand-in for ExoPlayer's parser exception.
package q7;

import java.io.IOException;

public class b3_2 extends IOException {

  private b3_2(String message, Throwable cause) {
    super(message, cause);
  }

  public static b3_2 d(String message, Throwable cause) {
    // Records no malformed-content flag or data type, unlike ExoPlayer's ParserException.
    return new b3_2(message, cause);
  }
}
