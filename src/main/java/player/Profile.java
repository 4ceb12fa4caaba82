/*
 * Declares an empty interface; it requires no members of implementers.
 */
package player;

public interface Profile {
}
