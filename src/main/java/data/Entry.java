/*
 * Declares an empty interface; implementers take on no methods or fields.
 */
package data;

public interface Entry {
}
