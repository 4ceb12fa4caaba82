/*
 * An empty interface with no members at all.
 */
package player;

public interface Queue {
}
