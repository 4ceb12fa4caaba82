/*
 * An empty interface; implementing it requires no methods or fields.
 */
package lifecycle;

public interface Disposable {
}
