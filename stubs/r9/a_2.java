// Stand-in for ExoPlayer's assertions: checkNotNull.
package r9;

public final class a_2 {

  public static <T> T e(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
