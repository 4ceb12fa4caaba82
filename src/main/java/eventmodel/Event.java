/*
 * An empty interface: it declares no members at all for implementers.
 */
package eventmodel;

public interface Event {
}
