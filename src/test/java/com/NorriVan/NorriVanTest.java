/*
 * Checks NorriVan's behaviour as a SeekBar placed inside an arrangement on a Robolectric screen.
 * Each test starts from placeSlider, which attaches a fresh slider to a 200 by 300 arrangement and
 * empties the event record. RecordingForm catches every PositionChanged event, so tests can assert
 * both the bar's state and the positions reported. The tests cover layout, tints, how the range
 * ends push each other, clamping of the thumb, disabled touches and the mapping from touch to
 * position.
 */
package com.NorriVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NorriVanTest {
    /** A screen whose PositionChanged handler records the positions. */
    public static class RecordingForm extends Form {
        /**
         * Holds args[0] of each PositionChanged, in the order it arrived.
         */
        final List<Object> positions = new ArrayList<>();

        @Override
        public boolean dispatchEvent(final Component component, final String eventName, final Object... args) {
            // The method returns true only for PositionChanged, because ArrayList.add returns
            // true, and it records nothing for other events.
            return eventName.equals("PositionChanged") && positions.add(args[0]);
        }
    }

    private RecordingForm form;
    private FrameLayout frame;
    private NorriVan slider;
    private SeekBar bar;

    /**
     * Idling after construction and again after attaching runs the queued main-thread work.
     * Clearing the record then leaves only events from the test's own calls.
     */
    @Before
    public void placeSlider() {
        form = Robolectric.buildActivity(RecordingForm.class).setup().get();
        HVArrangement arrangement = new HVArrangement(form);
        frame = (FrameLayout) arrangement.getView();
        frame.setLayoutParams(new LinearLayout.LayoutParams(200, 300));
        slider = new NorriVan(form);
        shadowOf(Looper.getMainLooper()).idle();
        slider.NorriVan(arrangement);
        shadowOf(Looper.getMainLooper()).idle();
        bar = (SeekBar) slider.getView();
        form.positions.clear();
    }

    /**
     * The x coordinate is in the bar's own unrotated frame, and y is its vertical centre.
     * Recycling returns each event to MotionEvent's pool.
     */
    private void tap(final float x) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void placesTheBarUprightAsLongAsTheArrangement() {
        assertSame(frame, bar.getParent());
        // The bar stands upright through a 90-degree rotation, and its width takes the
        // arrangement's height of 300. The frame's width then shrinks to the bar's thickness.
        assertEquals(90f, bar.getRotation(), 0);
        assertEquals(300, bar.getWidth());
        assertTrue(bar.getHeight() > 0);
        assertEquals(bar.getHeight(), slider.Height());
        assertEquals(bar.getHeight(), frame.getWidth());
        assertEquals(300, frame.getHeight());
        assertEquals(100, bar.getMax());
        // Progress 50 of 100 is the middle of the default range 10..50, that is 30.
        assertEquals(50, bar.getProgress());
    }

    @Test
    public void colorsTintTheBar() {
        assertEquals(0xFFFFC800, bar.getProgressTintList().getDefaultColor());
        assertEquals(Component.COLOR_GRAY, bar.getProgressBackgroundTintList().getDefaultColor());
        slider.ColorLeft(0xFF0000FF);
        slider.ColorRight(0xFF00FF00);
        assertEquals(0xFF0000FF, bar.getProgressTintList().getDefaultColor());
        assertEquals(0xFF00FF00, bar.getProgressBackgroundTintList().getDefaultColor());
    }

    @Test
    public void rangeEndsPushEachOtherAndCentreTheThumb() {
        // From the default 10..50, a minimum of 0 centres the thumb at (0 + 50) / 2 = 25 and
        // reports it once.
        slider.MinValue(0);
        assertEquals(25f, slider.ThumbPosition(), 0);
        assertEquals(List.of(25f), form.positions);
        // A minimum of 60 lies above the maximum of 50, so it drags the maximum up to 60. That
        // leaves an empty range with progress 0.
        slider.MinValue(60);
        assertEquals(60f, slider.MaxValue(), 0);
        assertEquals(60f, slider.ThumbPosition(), 0);
        assertEquals(0, bar.getProgress());
        slider.MaxValue(20);
        assertEquals(20f, slider.MinValue(), 0);
        assertEquals(20f, slider.ThumbPosition(), 0);
    }

    @Test
    public void thumbPositionIsClampedAndMovesTheBar() {
        // Within 10..50, 40.1 maps to (40.1 - 10) / 40 * 100 = 75.25, stored as progress 75.
        // ThumbPosition still returns the exact value.
        slider.ThumbPosition(40.1f);
        assertEquals(75, bar.getProgress());
        assertEquals(40.1f, slider.ThumbPosition(), 0);
        assertEquals(List.of(40.1f), form.positions);
        // 99 clamps to the maximum 50, which is progress 100, and -5 clamps to the minimum 10,
        // which is progress 0.
        slider.ThumbPosition(99);
        assertEquals(50f, slider.ThumbPosition(), 0);
        assertEquals(100, bar.getProgress());
        slider.ThumbPosition(-5);
        assertEquals(10f, slider.ThumbPosition(), 0);
        assertEquals(0, bar.getProgress());
    }

    @Test
    public void disabledThumbIsHiddenAndIgnoresTouches() {
        slider.ThumbEnabled(false);
        assertEquals(0, bar.getThumb().getAlpha());
        tap(250);
        assertEquals(50, bar.getProgress());
        assertTrue(form.positions.isEmpty());
        slider.ThumbEnabled(true);
        assertEquals(255, bar.getThumb().getAlpha());
        tap(250);
        assertNotEquals(50, bar.getProgress());
        // A ThumbEnabled value set before attaching must survive the attachment.
        NorriVan early = new NorriVan(form);
        early.ThumbEnabled(false);
        early.NorriVan(new HVArrangement(form));
        assertFalse(early.ThumbEnabled());
    }

    @Test
    public void touchReportsTheMappedPosition() {
        tap(250);
        int progress = bar.getProgress();
        assertTrue(progress > 50);
        // Reported position = 10 + progress * 40 / 100. For example, progress 83 gives 43.2.
        assertEquals(10 + progress * 40f / 100, form.positions.get(form.positions.size() - 1));
    }
}
