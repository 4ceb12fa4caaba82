// Stand-in for Glide's RecyclableBufferedInputStream: buffers any stream so it can mark and reset,
// with its buffer borrowed from the array pool; i() gives the buffer back.
package e5;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import y4.b_2;

public class x_2 extends FilterInputStream {
   private final b_2 pool;
   private byte[] buf;
   private int count;
   private int pos;
   private int markPos = -1;
   private int markLimit;

   public x_2(InputStream in, b_2 pool) {
      super(in);
      this.pool = pool;
      this.buf = pool.get(65536);
   }

   // Reads more bytes into the buffer, keeping those since a valid mark.
   private boolean fill() throws IOException {
      if (markPos < 0 || pos - markPos >= markLimit) {
         markPos = -1;
         pos = count = 0;
      } else {
         System.arraycopy(buf, markPos, buf, 0, count - markPos);
         pos -= markPos;
         count -= markPos;
         markPos = 0;
         if (count == buf.length) {
            // A new array, not one from the pool as in Glide, and its size is not capped at the
            // mark limit.
            byte[] bigger = new byte[buf.length * 2];
            System.arraycopy(buf, 0, bigger, 0, count);
            pool.put(buf);
            buf = bigger;
         }
      }
      int n = in.read(buf, count, buf.length - count);
      if (n > 0) {
         count += n;
      }
      return n > 0;
   }

   @Override
   public synchronized int read() throws IOException {
      if (pos >= count && !fill()) {
         return -1;
      }
      return buf[pos++] & 0xff;
   }

   @Override
   public synchronized int read(byte[] b, int off, int len) throws IOException {
      if (len == 0) {
         return 0;
      }
      if (pos >= count && !fill()) {
         return -1;
      }
      // Returns only the buffered bytes, where Glide keeps reading until len is met or nothing is
      // available.
      int n = Math.min(len, count - pos);
      System.arraycopy(buf, pos, b, off, n);
      pos += n;
      return n;
   }

   @Override
   public synchronized long skip(long n) throws IOException {
      long skipped = 0;
      while (skipped < n && (pos < count || fill())) {
         int step = (int) Math.min(n - skipped, count - pos);
         pos += step;
         skipped += step;
      }
      return skipped;
   }

   @Override
   public synchronized int available() throws IOException {
      return count - pos + in.available();
   }

   @Override
   public boolean markSupported() {
      return true;
   }

   @Override
   public synchronized void mark(int readLimit) {
      markLimit = readLimit;
      markPos = pos;
   }

   @Override
   public synchronized void reset() throws IOException {
      if (markPos < 0) {
         throw new IOException("Mark has been invalidated");
      }
      pos = markPos;
   }

   public synchronized void i() {
      if (buf != null) {
         pool.put(buf);
         buf = null;
      }
   }
}
