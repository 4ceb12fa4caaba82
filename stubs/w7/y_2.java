// Stand-in for ExoPlayer's position holder.
package w7;

public final class y_2 {
  public long a;
}
