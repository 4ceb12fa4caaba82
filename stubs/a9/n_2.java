// Stand-in for ExoPlayer's RTSP media track: field a is its payload format.
package a9;

public final class n_2 {
  public final String a;

  public n_2(String payloadFormat) {
    this.a = payloadFormat;
  }
}
