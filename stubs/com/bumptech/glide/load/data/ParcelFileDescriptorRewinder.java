// Stand-in for Glide's ParcelFileDescriptorRewinder: seeks a descriptor back to its start.
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;

public final class ParcelFileDescriptorRewinder {
   private final ParcelFileDescriptor descriptor;

   public ParcelFileDescriptorRewinder(ParcelFileDescriptor descriptor) {
      this.descriptor = descriptor;
   }

   public ParcelFileDescriptor a() throws IOException {
      // Not closed: closing the stream would close the descriptor.
      new FileInputStream(descriptor.getFileDescriptor()).getChannel().position(0);
      return descriptor;
   }
}
