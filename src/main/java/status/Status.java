/*
 * An empty interface declaring no members for any implementer.
 */
package status;

public interface Status {
}
