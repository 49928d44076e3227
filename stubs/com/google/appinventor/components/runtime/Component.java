// Stand-in for the App Inventor runtime's Component: only what this component uses.
package com.google.appinventor.components.runtime;

public interface Component {
    int COLOR_GRAY = 0xFF888888;
}
