// Stand-in for the MoEngage SDK's entry point (no servers, no network): the Builder collects the
// configuration, and initialisation keeps the built instance so its configuration can be read back.
package com.moengage.core;

import android.app.Application;

import com.moengage.core.config.LogConfig;
import com.moengage.core.config.NotificationConfig;

public class MoEngage {
    private static MoEngage initialised;

    public final Builder builder;

    private MoEngage(Builder builder) {
        this.builder = builder;
    }

    public static void initialise(MoEngage moEngage) {
        initialised = moEngage;
    }

    public static MoEngage getInitialised() {
        return initialised;
    }

    public static class Builder {
        public final Application application;
        public final String appId;
        public final DataCenter dataCenter;
        public LogConfig logConfig;
        public NotificationConfig notificationConfig;

        public Builder(Application application, String appId, DataCenter dataCenter) {
            this.application = application;
            this.appId = appId;
            this.dataCenter = dataCenter;
        }

        public Builder configureLogs(LogConfig logConfig) {
            this.logConfig = logConfig;
            return this;
        }

        public Builder configureNotificationMetaData(NotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
