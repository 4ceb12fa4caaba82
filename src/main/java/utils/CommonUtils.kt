/*
 * Reports whether a non-null URL, with any query cut off, ends in .gif, ignoring case.
 */
package utils

object CommonUtils {

    @JvmStatic
    fun isGif(url: String?) = url != null && url.substringBefore('?').endsWith(".gif", true)
}
