// Stand-in for MoEngage's DataCenter: which of the SDK's data centres the app's data goes to.
package com.moengage.core;

public enum DataCenter {
    DATA_CENTER_1,
    DATA_CENTER_2,
    DATA_CENTER_3
}
