/*
 * Declares a controller contract made of getters and setters for flags, timestamps, limits and
 * text values, registration of listeners, filters, handlers and delegates, lifecycle calls, and
 * builders that turn a queue, player info and SDK instance into JSON. The @NotNull and @Nullable
 * annotations mark which parameters and results may be null. Several reads declare JSONException
 * or AuthException, so callers must handle those checked failures.
 */
package app.settings;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import errors.AuthException;
import player.EventHandler;
import player.PlayerInfo;
import player.PlayerState;
import player.Profile;
import player.Queue;
import sdk.SdkInstance;
import delegates.Delegate;
import data.Cursor;
import data.Entry;
import data.Filter;
import data.Item;
import listeners.Listener;
import config.Config;
import playback.PlaybackSource;
import status.Status;

public interface Controller
{
    long measureItem(@NotNull Item item);

    /**
     * Declares both AuthException and JSONException, so callers must handle an authentication
     * failure separately from a JSON failure.
     */
    @NotNull
    Config getConfig() throws AuthException, JSONException;

    long getLastSyncTime();

    void putString(@NotNull String key, @NotNull String value);

    boolean isPendingUpdate();

    int countItem(@NotNull Item item);

    boolean isMuted();

    /**
     * May return null, so callers must check the result before using the Filter found for the key.
     */
    @Nullable
    Filter findEntry(@NotNull String key);

    void removeKey(@NotNull String key);

    boolean isActive();

    void reset();

    void setAutoSync(boolean enabled);

    void setRepeat(boolean enabled);

    @NotNull
    PlayerInfo getPlayerInfo();

    @NotNull
    String getName();

    void setTimestamp(long timestamp);

    @NotNull
    Queue getQueue();

    @NotNull
    String getTitle();

    /**
     * May return null even though setTags accepts only a non-null set, so a null check is needed
     * on read.
     */
    @Nullable
    Set<String> getTags();

    void setLabel(@NotNull String label);

    void clearCache();

    long computeDelay(@NotNull Entry entry);

    boolean isReady();

    void setState(@NotNull PlayerState state);

    void onStart();

    /**
     * Builds a JSON object from the given instance and may throw JSONException while doing so.
     */
    @NotNull
    JSONObject toJson(@NotNull SdkInstance instance) throws JSONException;

    void onStop();

    void onPause();

    long getCreatedAt();

    @Nullable
    String getToken();

    @Nullable
    PlaybackSource getPlaybackSource();

    /**
     * Takes all three inputs as non-null, and a JSONException may be thrown while the request
     * object is assembled.
     */
    @NotNull
    JSONObject buildRequest(@NotNull Queue queue, @NotNull PlayerInfo playerInfo, @NotNull SdkInstance instance) throws JSONException;

    void release();

    void setDirty(boolean dirty);

    @NotNull
    PlayerState getSnapshot() throws JSONException;

    void setOwner(@NotNull String owner);

    boolean isAvailable();

    int getRetryCount();

    /**
     * Unlike the other is-prefixed checks, this one declares JSONException, so even this status
     * query needs exception handling.
     */
    boolean isLoading() throws JSONException;

    long sumDurations(@NotNull List<Entry> list);

    @Nullable
    String getDescription();

    void flush();

    @NotNull
    String getUserId();

    void setDeadline(long deadline);

    void addListener(@NotNull Listener listener);

    void addFilter(@NotNull Filter filter);

    @NotNull
    List<Item> getRecentItems(int count);

    void setLimit(int limit);

    /**
     * Returns a single Listener rather than a collection, even though addListener takes one
     * listener per call.
     */
    @NotNull
    Listener getListeners();

    long getOffset(@NotNull Cursor cursor);

    void setTags(@NotNull Set<String> tags);

    @Nullable
    EventHandler findHandler(@NotNull String name);

    void attach(@NotNull Delegate delegate);

    long getTotalCount();

    void removeFilter(@NotNull Filter filter);

    long getStartTime();

    void setStartTimeValue(long startTime);

    long getDuration();

    int countMatches(@NotNull Item item);

    @Nullable
    Delegate getDelegate();

    boolean isClosed();

    void register(@NotNull EventHandler handler);

    void setSecret(@NotNull String secret);

    void setPriority(int priority);

    /**
     * getItems returns Entry objects while getRecentItems returns Item objects; both take an int
     * count and return non-null lists.
     */
    @NotNull
    List<Entry> getItems(int count);

    void open();

    void close();

    int getCode();

    @Nullable
    String getError();

    void dispose();

    @NotNull
    Status getStatus();

    void setPaused(boolean paused);

    @Nullable
    String getNote();

    void setDelay(long delay);

    void save();

    void setMetered(boolean metered);

    void setReverse(boolean reverse);

    void setShuffle(boolean shuffle);

    void setPlaybackSource(@NotNull PlaybackSource source);

    /**
     * Declares JSONException, so reading the profile can fail with a checked exception.
     */
    @NotNull
    Profile getProfile() throws JSONException;

    void setDebug(boolean debug);
}
