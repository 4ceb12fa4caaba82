// Stand-in for ML Kit's internal reader type; no members are called.
package com.google.android.gms.internal.mlkit_vision_pose_common;

final class zzfb {
}
