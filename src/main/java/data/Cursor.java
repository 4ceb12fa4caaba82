/*
 * An empty interface with no members; implementing it requires no methods.
 */
package data;

public interface Cursor {
}
