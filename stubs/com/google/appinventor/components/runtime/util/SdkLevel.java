// Stand-in for the App Inventor runtime's SdkLevel: the device's Android API level.
package com.google.appinventor.components.runtime.util;

import android.os.Build;

public final class SdkLevel {
    public static final int LEVEL_JELLYBEAN = 16;
    public static final int LEVEL_LOLLIPOP = 21;

    private SdkLevel() { }

    public static int getLevel() {
        return Build.VERSION.SDK_INT;
    }
}
