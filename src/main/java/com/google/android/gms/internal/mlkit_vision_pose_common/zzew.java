/*
 * Subclass of zzdf whose zza and zzb overrides ignore their arguments and end each call with an
 * exception.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

// Placeholder implementation: both operations always throw.
final class zzew extends zzdf {
    public zzew() {}

    @Override
    public final Object zza(zzfb reader) {
        throw null;
    }

    @Override
    public final void zzb(zzfd writer, Object value) {
        // The value argument is never used, because throw null raises a NullPointerException
        // first.
        throw null;
    }
}
