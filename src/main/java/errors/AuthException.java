/*
 * An exception type that adds no members beyond those of Exception.
 */
package errors;

public class AuthException extends Exception {
}
