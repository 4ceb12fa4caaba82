// Stand-in for Glide's ByteBuffer utility: d() rewinds a buffer to its start.
package r5;

import java.nio.ByteBuffer;

public final class a_2 {
   public static void d(ByteBuffer buffer) {
      buffer.position(0);
   }
}
