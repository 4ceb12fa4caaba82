// Stand-in for ExoPlayer's RTSP message channel: only its interleaved-data listener type is named.
package com.google.android.exoplayer2.source.rtsp;

public final class g_2 {

  public interface b_2 {}
}
