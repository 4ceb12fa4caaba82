package com.moengage.inapp.internal;

import android.app.Activity;

import app.lifecycle.Heap;

/**
 * The in-app module's view of the app's activities.
 */
public final class d_2 {
    public static final d_2 a = new d_2();

    /** The resumed activity, or null. */
    public Activity g() {
        return Heap.INSTANCE.getCurrentActivity();
    }
}
