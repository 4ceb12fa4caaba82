/*
 * An empty interface: it declares no members, so implementing it requires nothing.
 */
package config;

public interface Config {
}
