/*
 * Exercises the a_2 helpers, which run a list of ImageHeaderParser instances over an InputStream,
 * a ByteBuffer or a ParcelFileDescriptorRewinder. The fake Parser reads three bytes and answers
 * only when it knows the header. The first test puts a parser that answers -1 ahead of one that
 * answers, so a result of 6 or JPEG shows that the second parser saw the data from its first byte
 * again. The second test covers an empty list, null sources that leave the parser uncalled, and a
 * parser's IOException reaching the caller.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import y4.b_2;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParserUtilsTest {
   /**
    * Parser answers only when the first two bytes are 0xFF and 0xD8, and then returns the third.
    * So 6 is the value the int lookups expect, and JPEG is the type the type lookups expect.
    */
   private static final byte[] IMAGE = {(byte) 0xFF, (byte) 0xD8, 6, 0, 0};
   private final b_2 pool = new b_2();

   @Test
   public void secondParserReadsHeaderFromStart() throws IOException {
      List<ImageHeaderParser> parsers = Arrays.asList(new Parser(false, null), new Parser(true, null));
      assertEquals(6, a_2.b(parsers, new ByteArrayInputStream(IMAGE), pool));
      // This stream cannot mark, so the check shows the second parser still reads the first bytes
      // after the first parser has consumed three.
      assertEquals(6, a_2.b(parsers, unmarkable(), pool));
      assertEquals(ImageType.JPEG, a_2.f(parsers, unmarkable(), pool));
      assertEquals(6, a_2.c(parsers, ByteBuffer.wrap(IMAGE), pool));
      assertEquals(ImageType.JPEG, a_2.g(parsers, ByteBuffer.wrap(IMAGE)));

      File file = File.createTempFile("image", ".jpg");
      file.deleteOnExit();
      Files.write(file.toPath(), IMAGE);
      // Left open: closing a descriptor under Robolectric needs java.io opened to it.
      ParcelFileDescriptorRewinder rewinder = new ParcelFileDescriptorRewinder(
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
      // The same rewinder serves two lookups in a row, and the second still has to see the file
      // from its start.
      assertEquals(6, a_2.a(parsers, rewinder, pool));
      assertEquals(ImageType.JPEG, a_2.e(parsers, rewinder, pool));
   }

   @Test
   public void edgeCases() throws IOException {
      List<ImageHeaderParser> none = Collections.emptyList();
      assertEquals(-1, a_2.b(none, new ByteArrayInputStream(IMAGE), pool));
      assertEquals(ImageType.UNKNOWN, a_2.g(none, ByteBuffer.wrap(IMAGE)));

      Parser parser = new Parser(true, null);
      List<ImageHeaderParser> parsers = Collections.singletonList(parser);
      // Each null source gives -1 or UNKNOWN, and the later check that calls is still 0 shows no
      // parser was consulted.
      assertEquals(-1, a_2.b(parsers, null, pool));
      assertEquals(-1, a_2.c(parsers, null, pool));
      assertEquals(ImageType.UNKNOWN, a_2.f(parsers, null, pool));
      assertEquals(ImageType.UNKNOWN, a_2.g(parsers, null));
      assertEquals(0, parser.calls);

      InputStream is = new ByteArrayInputStream(IMAGE);
      IOException failure = new IOException("bad header");
      List<ImageHeaderParser> failing = Arrays.asList(new Parser(false, failure), new Parser(true, null));
      // assertThrows hands back the very exception object the first parser threw. This shows the
      // failure propagates unchanged; the lookup does not go on to the second parser, which would
      // have answered 6.
      assertEquals(failure, assertThrows(IOException.class, () -> a_2.b(failing, is, pool)));
      // Reading 0xFF next shows the stream was put back at its first byte, even though the failing
      // parser had read three bytes.
      assertEquals(0xFF, is.read());
   }

   private static InputStream unmarkable() {
      return new FilterInputStream(new ByteArrayInputStream(IMAGE)) {
         @Override
         public boolean markSupported() {
            return false;
         }
      };
   }

   /**
    * Supplies one byte as an int, letting orientation share one body for both stream and buffer
    * sources.
    */
   private interface Next {
      int get() throws IOException;
   }

   /** Reads three bytes; answers from them if it knows the header, else -1 / UNKNOWN. */
   private static final class Parser implements ImageHeaderParser {
      private final boolean knows;
      private final IOException failure;
      int calls;

      Parser(boolean knows, IOException failure) {
         this.knows = knows;
         this.failure = failure;
      }

      /**
       * Counts every call and reads all three bytes before checking failure, so a failing parser
       * still consumes input. It returns the third byte only when the data starts 0xFF 0xD8: bytes
       * FF D8 06 give 6, and any other start gives -1.
       */
      private int orientation(Next next) throws IOException {
         calls++;
         int b0 = next.get(), b1 = next.get(), b2 = next.get();
         if (failure != null) {
            throw failure;
         }
         return knows && b0 == 0xFF && b1 == 0xD8 ? b2 : -1;
      }

      private static ImageType type(int orientation) {
         return orientation == -1 ? ImageType.UNKNOWN : ImageType.JPEG;
      }

      @Override
      public ImageType a(ByteBuffer buffer) throws IOException {
         // ByteBuffer.get returns a signed byte, so without the mask 0xFF would read as -1 and the
         // header check would fail.
         return type(orientation(() -> buffer.get() & 0xFF));
      }

      @Override
      public int b(InputStream is, b_2 byteArrayPool) throws IOException {
         return orientation(is::read);
      }

      @Override
      public ImageType c(InputStream is) throws IOException {
         return type(orientation(is::read));
      }

      @Override
      public int d(ByteBuffer buffer, b_2 byteArrayPool) throws IOException {
         return orientation(() -> buffer.get() & 0xFF);
      }
   }
}
