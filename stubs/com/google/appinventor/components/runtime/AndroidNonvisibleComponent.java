// Stand-in for the App Inventor runtime's AndroidNonvisibleComponent: a component that belongs to a screen.
package com.google.appinventor.components.runtime;

public abstract class AndroidNonvisibleComponent implements Component {
    protected final Form form;

    protected AndroidNonvisibleComponent(final Form form) {
        this.form = form;
    }
}
