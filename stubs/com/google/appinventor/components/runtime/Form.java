// Stand-in for the App Inventor runtime's Form: the screen, whose content is a vertical LinearLayout that
// arrangements are added to. It receives its components' events; an app's handlers override dispatchEvent.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class Form extends Activity implements ComponentContainer {
    LinearLayout layout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
    }

    @Override
    public Form $form() {
        return this;
    }

    @Override
    public Activity $context() {
        return this;
    }

    /** Handles no event by default. */
    public boolean dispatchEvent(final Component component, final String eventName, final Object... args) {
        return false;
    }
}
