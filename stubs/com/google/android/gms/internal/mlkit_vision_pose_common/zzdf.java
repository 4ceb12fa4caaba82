// Stand-in for ML Kit's internal value codec base: reads a value from zzfb, writes one to zzfd.
package com.google.android.gms.internal.mlkit_vision_pose_common;

abstract class zzdf {
    public abstract Object zza(zzfb reader);

    public abstract void zzb(zzfd writer, Object value);
}
