/*
 * Runs a NorriVan slider on a Robolectric screen and prints what it reports, from outside any test
 * assertion. A Screen subclass prints every event instead of handling it. The run attaches the
 * slider to a 200 by 300 arrangement, then sets colours, range ends and thumb position in turn. It
 * taps the bar with the thumb enabled and then disabled, printing the getters after each step.
 */
package com.NorriVan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does an app screen's part: run with mvn -B test -Dtest=NorriVanExample */
@RunWith(RobolectricTestRunner.class)
public class NorriVanExample {
    public static class Screen extends Form {
        @Override
        public boolean dispatchEvent(final Component component, final String eventName, final Object... args) {
            // args[0] is printed as the position, so every event this screen sees must carry at
            // least one argument.
            System.out.println("when NorriVan." + eventName + " position=" + args[0]);
            return true;
        }
    }

    /**
     * Sends a down then an up event a quarter of the way along the bar's own width and halfway
     * down its height. On a 300-wide bar that is x = 75.
     */
    private static void tap(final View bar) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() / 4f, bar.getHeight() / 2f, 0));
        }
    }

    @Test
    public void run() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        HVArrangement arrangement = new HVArrangement(screen);
        // Gives the arrangement width 200 and height 300, the sizes the slider is measured
        // against.
        arrangement.getView().setLayoutParams(new LinearLayout.LayoutParams(200, 300));
        NorriVan slider = new NorriVan(screen);
        // Runs the main looper's queued tasks, so work posted during construction finishes before
        // attaching.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("NorriVan(arrangement)");
        slider.NorriVan(arrangement);
        // Idling again lets the attachment's queued layout work run before Height is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Height=" + slider.Height() + " ThumbPosition=" + slider.ThumbPosition());
        slider.ColorLeft(0xFF2196F3);
        slider.ColorRight(0xFFE0E0E0);
        System.out.printf("ColorLeft=%08X ColorRight=%08X%n", slider.ColorLeft(), slider.ColorRight());
        // With the default maximum of 50, a minimum of 0 puts the thumb at the centre, 25.
        slider.MinValue(0);
        System.out.println("MinValue=" + slider.MinValue() + " ThumbPosition=" + slider.ThumbPosition());
        slider.MaxValue(100);
        System.out.println("MaxValue=" + slider.MaxValue() + " ThumbPosition=" + slider.ThumbPosition());
        slider.ThumbPosition(75);
        System.out.println("ThumbPosition=" + slider.ThumbPosition());
        System.out.println("tap");
        tap(slider.getView());
        System.out.println("ThumbPosition=" + slider.ThumbPosition());
        // A disabled thumb ignores touches, so the second tap should leave ThumbPosition
        // unchanged.
        slider.ThumbEnabled(false);
        System.out.println("ThumbEnabled=" + slider.ThumbEnabled());
        System.out.println("tap");
        tap(slider.getView());
        System.out.println("ThumbPosition=" + slider.ThumbPosition());
    }
}
