/*
 * An empty interface with no members for implementers to supply.
 */
package playback;

public interface PlaybackSource {
}
