/*
 * An empty interface: no members, so any class can implement it freely.
 */
package data;

public interface Filter {
}
