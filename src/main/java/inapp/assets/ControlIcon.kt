/*
 * Maps each video control to the drawable resource that createImageView shows for it.
 */
package inapp.assets

import com.beldatix.karmm.R

/** The video controls' icons. */
enum class ControlIcon(val drawable: Int) {
    PLAY(R.drawable.ic_play),
    PAUSE(R.drawable.ic_pause),
    MUTE(R.drawable.ic_mute),
    UNMUTE(R.drawable.ic_unmute)
}
