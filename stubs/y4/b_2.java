// Stand-in for Glide's byte array pool: hands out byte arrays and takes them back for reuse.
package y4;

import java.util.ArrayDeque;
import java.util.Iterator;

public class b_2 {
   private final ArrayDeque<byte[]> free = new ArrayDeque<>();

   public synchronized byte[] get(int size) {
      for (Iterator<byte[]> it = free.iterator(); it.hasNext(); ) {
         byte[] array = it.next();
         if (array.length >= size) {
            it.remove();
            return array;
         }
      }
      return new byte[size];
   }

   public synchronized void put(byte[] array) {
      free.push(array);
   }
}
