/*
 * Declares an interface with no members; implementing it requires nothing.
 */
package player;

public interface EventHandler {
}
