/*
 * On every touch, asks its slider whether the thumb is enabled. Returning true consumes the event,
 * so the SeekBar cannot be dragged.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.NorriVan.NorriVan;

// Consumes touch events while the thumb is disabled.
public final class ThumbTouchBlocker implements View.OnTouchListener {
    private NorriVan slider;

    public ThumbTouchBlocker (final NorriVan slider) {
        this.slider = slider;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return !NorriVan.isThumbEnabled(slider);
    }
}
