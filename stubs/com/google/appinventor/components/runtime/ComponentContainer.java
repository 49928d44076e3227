// Stand-in for the App Inventor runtime's ComponentContainer: only what this component uses.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public interface ComponentContainer {
    Form $form();

    Activity $context();
}
