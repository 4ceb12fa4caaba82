/*
 * An empty interface with no members, so implementers need define nothing.
 */
package delegates;

public interface Delegate {
}
