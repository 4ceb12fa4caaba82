/*
 * Asks a list of ImageHeaderParser objects, in list order, for either an int result or an
 * ImageType from one image source, and returns the first answer that is not the sentinel (-1 or
 * UNKNOWN). Each public entry point adapts one kind of source into a g_2 or h_2 callback: a
 * ParcelFileDescriptorRewinder, an InputStream or a ByteBuffer. Then d or h drives the loop. After
 * each parser, a finally block runs the cleanup for that source before the next parser is tried: a
 * stream reset, a call to rewinder.a(), or r5.a_2.d on the buffer.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import e5.x_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import y4.b_2;

public final class a_2 {
   /**
    * Opens a fresh FileInputStream on the descriptor from rewinder.a() for every parser tried,
    * instead of sharing one stream across parsers.
    */
   public static int a(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool) throws IOException {
      return d(parsers, new g_2() {
         @Override
         public int a(ImageHeaderParser parser) throws IOException {
            x_2 is = null;

            try {
               is = new x_2(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
               return parser.b(is, byteArrayPool);
            } finally {
               // is stays null if opening or wrapping the stream throws, so i() is called only on
               // a wrapper that was actually built.
               if (is != null) {
                  is.i();
               }

               // Runs in finally, so rewinder.a() is called after every parser, even when parsing
               // throws.
               rewinder.a();
            }
         }
      });
   }

   /**
    * Returns -1 for a null stream without consulting any parser.
    */
   public static int b(List<ImageHeaderParser> parsers, final InputStream is, final b_2 byteArrayPool) throws IOException {
      if (is == null) {
         return -1;
      } else {
         InputStream toUse = is;
         // A stream that reports no mark support is wrapped in x_2, so the mark and reset calls
         // below act on the wrapper instead.
         if (!is.markSupported()) {
            toUse = new x_2(is, byteArrayPool);
         }

         // Mark so that each parser can reset to the start of the stream.
         toUse.mark(5242880);
         // The read limit 5242880 used by the mark above is 5 * 1024 * 1024 bytes; under the
         // InputStream contract, reset may fail once a parser reads past it.
         final InputStream markedStream = toUse;
         return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
               try {
                  return parser.b(markedStream, byteArrayPool);
               } finally {
                  // reset runs in finally, so the stream is returned to the mark after every
                  // parser, whether that parser returned a result or threw.
                  markedStream.reset();
               }
            }
         });
      }
   }

   /**
    * Returns -1 for a null buffer; otherwise each parser reads the same ByteBuffer object, and
    * r5.a_2.d is applied to it after each attempt.
    */
   public static int c(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer, final b_2 byteArrayPool) throws IOException {
      if (byteBuffer == null) {
         return -1;
      } else {
         return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
               try {
                  return parser.d(byteBuffer, byteArrayPool);
               } finally {
                  r5.a_2.d(byteBuffer);
               }
            }
         });
      }
   }

   /**
    * Walks the parsers in list order and returns the first result other than -1. For example,
    * results [-1, 6, 3] give 6, and the third parser is never asked. An empty list returns -1.
    */
   public static int d(List<ImageHeaderParser> parsers, g_2 op) throws IOException {
      for (int i = 0, size = parsers.size(); i < size; i++) {
         int result = op.a(parsers.get(i));
         if (result != -1) {
            return result;
         }
      }

      return -1;
   }

   /**
    * Handles the descriptor per parser the same way as a, but asks each parser for an ImageType
    * through c(is), without the byte array pool.
    */
   public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool) throws IOException {
      return h(parsers, new h_2() {
         @Override
         public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            x_2 is = null;

            try {
               is = new x_2(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
               return parser.c(is);
            } finally {
               if (is != null) {
                  is.i();
               }

               rewinder.a();
            }
         }
      });
   }

   /**
    * A null stream yields UNKNOWN; the wrapping, marking and resetting follow the same steps as b.
    */
   public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, final InputStream is, final b_2 byteArrayPool) throws IOException {
      if (is == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         InputStream toUse = is;
         if (!is.markSupported()) {
            toUse = new x_2(is, byteArrayPool);
         }

         // Mark so that each parser can reset to the start of the stream.
         toUse.mark(5242880);
         final InputStream markedStream = toUse;
         return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
               try {
                  return parser.c(markedStream);
               } finally {
                  markedStream.reset();
               }
            }
         });
      }
   }

   /**
    * Unlike c, this takes no byte array pool, and the parser's a(ByteBuffer) is called with the
    * buffer alone.
    */
   public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException {
      if (byteBuffer == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
               try {
                  return parser.a(byteBuffer);
               } finally {
                  r5.a_2.d(byteBuffer);
               }
            }
         });
      }
   }

   /**
    * Mirrors d for ImageType: the first parser returning anything other than UNKNOWN wins, and an
    * empty list or all-UNKNOWN answers give UNKNOWN.
    */
   public static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, h_2 op) throws IOException {
      for (int i = 0, size = parsers.size(); i < size; i++) {
         ImageHeaderParser.ImageType result = op.a(parsers.get(i));
         if (result != ImageHeaderParser.ImageType.UNKNOWN) {
            return result;
         }
      }

      return ImageHeaderParser.ImageType.UNKNOWN;
   }

   /**
    * Callback through which a, b and c each hand their per-source parse step to d.
    */
   public interface g_2 {
      int a(ImageHeaderParser parser) throws IOException;
   }

   /**
    * Counterpart of g_2 for the ImageType lookups e, f and g, consumed by h.
    */
   public interface h_2 {
      ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
   }
}
