package utils

object DependencyUtils {

    /** True when Glide is on the class path. */
    @JvmStatic
    fun hasGlideSupport() = try {
        Class.forName("com.bumptech.glide.Glide")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
