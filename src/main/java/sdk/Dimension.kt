package sdk

/**
 * A size in pixels; callers change width and height in place.
 */
class Dimension(@JvmField var width: Int, @JvmField var height: Int) {
    override fun toString() = "Dimension(width=$width, height=$height)"
}
