/*
 * An empty interface: no methods or fields are declared here.
 */
package player;

public interface PlayerInfo {
}
