/*
 * Extends zzdf with zza and zzb overrides that ignore their arguments and fail as soon as they are
 * called.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

// Placeholder implementation: both operations always throw.
final class zzev extends zzdf {
    public zzev() {}

    @Override
    public final Object zza(zzfb reader) {
        // Throwing a null reference raises a NullPointerException, so no Object is ever returned.
        throw null;
    }

    @Override
    public final void zzb(zzfd writer, Object value) {
        throw null;
    }
}
