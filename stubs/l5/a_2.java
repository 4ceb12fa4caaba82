// Stand-in for Glide's AppGlideModule: the empty base of an app's Glide module.
package l5;

public abstract class a_2 {
}
