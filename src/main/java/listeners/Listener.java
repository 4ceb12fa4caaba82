/*
 * Declares an interface with no members, so it constrains nothing.
 */
package listeners;

public interface Listener {
}
