/*
 * Declares one callback method that takes a non-null Event.
 */
package app.events;

import eventmodel.Event;

import org.jetbrains.annotations.NotNull;

public interface EventSink {
    void onEvent(@NotNull Event event);
}
