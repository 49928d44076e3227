// Stand-in for the App Inventor runtime's HVArrangement: a FrameLayout added to its container's screen.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.FrameLayout;

public class HVArrangement {
    private final FrameLayout view;

    public HVArrangement(final ComponentContainer container) {
        view = new FrameLayout(container.$context());
        container.$form().layout.addView(view);
    }

    public View getView() {
        return view;
    }
}
