/*
 * Declares an interface with no members; implementing it adds no obligations.
 */
package data;

public interface Item {
}
