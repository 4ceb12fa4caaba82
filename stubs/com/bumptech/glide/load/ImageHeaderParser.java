// Stand-in for Glide's ImageHeaderParser: a parser the caller supplies that reads an image header.
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import y4.b_2;

public interface ImageHeaderParser {
   ImageType a(ByteBuffer buffer) throws IOException;

   int b(InputStream is, b_2 byteArrayPool) throws IOException;

   ImageType c(InputStream is) throws IOException;

   int d(ByteBuffer buffer, b_2 byteArrayPool) throws IOException;

   enum ImageType {
      GIF,
      JPEG,
      PNG,
      WEBP,
      UNKNOWN
   }
}
