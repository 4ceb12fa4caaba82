/*
 * An interface with no members, so implementers define nothing.
 */
package player;

public interface PlayerState {
}
