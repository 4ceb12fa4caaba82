/*
 * Declares a connection type that adds nothing beyond Disposable.
 */
package app.session;

import lifecycle.Disposable;

public interface Connection extends Disposable {
}
