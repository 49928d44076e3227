// Stand-in for the App Inventor runtime's EventDispatcher: hands an event to the component's screen.
package com.google.appinventor.components.runtime;

public final class EventDispatcher {
    private EventDispatcher() { }

    public static boolean dispatchEvent(final Component component, final String eventName, final Object... args) {
        return ((AndroidNonvisibleComponent) component).form.dispatchEvent(component, eventName, args);
    }
}
