/*
 * Exposes the close button drawable's resource id as a static Java field.
 */
package res

import com.beldatix.karmm.R

object Drawables {
    @JvmField
    val closeButton = R.drawable.close_button
}
