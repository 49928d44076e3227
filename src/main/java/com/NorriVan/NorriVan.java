/*
 * A vertical slider component that wraps an Android SeekBar, rotates it 90 degrees, and places it
 * inside an arrangement's FrameLayout. The thumb position is stored as a float between minValue
 * and maxValue. It is mapped to and from SeekBar progress 0..100 by syncProgress and
 * onProgressChanged, and every change raises PositionChanged. The constructor only sets defaults.
 * The bar appears only after NorriVan(arrangement) adds it to the arrangement, sets max to 100 and
 * installs the change listener.
 */
package com.NorriVan;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.util.SdkLevel;

import unnamed.ThumbTouchBlocker;

public class NorriVan extends AndroidNonvisibleComponent implements SeekBar.OnSeekBarChangeListener, Component {
    /**
     * True from API 16, where SeekBar.getThumb is available; ThumbEnabled skips hiding the thumb
     * when it is false.
     */
    public final boolean referenceGetThumb = SdkLevel.getLevel() >= SdkLevel.LEVEL_JELLYBEAN;

    private final SeekBar seekBar;
    public FrameLayout disposicion;

    private int progressColor;
    private int backgroundColor;
    private float minValue;
    private float maxValue;
    private float thumbPosition;
    private boolean thumbEnabled;

    public NorriVan(ComponentContainer container) {
        super(container.$form());

        seekBar = new SeekBar(container.$context());

        if (SdkLevel.getLevel() >= SdkLevel.LEVEL_LOLLIPOP) {
            seekBar.setSplitTrack(false);
        }

        progressColor = 0xFFFFC800;
        backgroundColor = Component.COLOR_GRAY;
        applyColors();

        minValue = 10;
        maxValue = 50;

        thumbPosition = 30;
        thumbEnabled = true;
    }

    /**
     * From Lollipop the colors are tint lists. Before Lollipop they are color filters.
     */
    private void applyColors() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            seekBar.setProgressTintList(ColorStateList.valueOf(progressColor));

            // On 5.0 with a StateListDrawable, the current state's background layer is tinted
            // directly instead of through the background tint list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 || !(seekBar.getProgressDrawable() instanceof StateListDrawable)) {
                seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(backgroundColor));
                seekBar.setProgressBackgroundTintMode(PorterDuff.Mode.OVERLAY);
            } else {
                StateListDrawable progressDrawable = (StateListDrawable) seekBar.getProgressDrawable();
                if (progressDrawable.getCurrent() instanceof LayerDrawable) {
                    Drawable drawable = ((LayerDrawable) progressDrawable.getCurrent()).findDrawableByLayerId(android.R.id.background);
                    drawable.setTintList(ColorStateList.valueOf(backgroundColor));
                    drawable.setTintMode(PorterDuff.Mode.OVERLAY);
                }
            }
        } else {
            // Assumes the pre-Lollipop progress drawable is a LayerDrawable; any other type throws
            // ClassCastException here.
            final LayerDrawable progressDrawable = (LayerDrawable) seekBar.getProgressDrawable();
            // Filtering the whole LayerDrawable colors every layer with the background color. The
            // next line then recolors only the progress layer, so the order matters.
            progressDrawable.setColorFilter(backgroundColor, PorterDuff.Mode.SRC);
            progressDrawable.findDrawableByLayerId(android.R.id.progress).setColorFilter(progressColor, PorterDuff.Mode.SRC);
        }
    }

    public int ColorLeft() {
        return progressColor;
    }

    public void ColorLeft(final int color) {
        progressColor = color;
        applyColors();
    }

    public int ColorRight(){
        return backgroundColor;
    }

    public void ColorRight(final int color) {
        backgroundColor = color;
        applyColors();
    }

    /**
     * Returns the SeekBar's laid-out height, which is its thickness, because rotation does not
     * change it.
     */
    public int Height() {
        return getView().getHeight();
    }

    public void Height(final int height) { }

    public float MaxValue() {
        return maxValue;
    }

    /**
     * Lowers minValue when needed so that min never exceeds max, then recenters the thumb.
     * Example: min 10, max set to 5 gives min 5, max 5, thumb 5.
     */
    public void MaxValue(final float value) {
        maxValue = value;
        minValue = Math.min(value, minValue);
        ThumbPosition((minValue + maxValue) / 2);
    }

    public float MinValue() {
        return minValue;
    }

    /**
     * Mirror of MaxValue: raises maxValue if needed, then recenters the thumb at the midpoint,
     * which raises PositionChanged.
     */
    public void MinValue(final float value) {
        minValue = value;
        maxValue = Math.max(value, maxValue);
        ThumbPosition((minValue + maxValue) / 2);
    }

    public void PositionChanged(final float position) {
        EventDispatcher.dispatchEvent(this, "PositionChanged", position);
    }

    public void NorriVan(final HVArrangement disposicion) {
        // Requires the arrangement's view to be a FrameLayout. Its height is read before the bar
        // is added, and it is 0 if the arrangement has not been laid out yet.
        this.disposicion = ((FrameLayout)disposicion.getView());

        int arrangementHeight = this.disposicion.getHeight();

        this.disposicion.addView(seekBar);
        seekBar.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int SeekBarAlto = seekBar.getMeasuredHeight();

        // Rotating a bar of length L (the arrangement's height) and thickness h by 90 degrees about
        // (h/2, h/2) makes it fill 0..h across and 0..L down. That matches the h-by-L container size
        // set below.
        seekBar.setPivotX(SeekBarAlto/2);
        seekBar.setPivotY(SeekBarAlto/2);
        seekBar.setRotation(90);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) seekBar.getLayoutParams();
        params.leftMargin = 0;
        params.topMargin = 0;
        params.height = SeekBarAlto;
        // The bar's length is set to the arrangement's height because after rotation the length
        // runs vertically.
        params.width = arrangementHeight;
        seekBar.setLayoutParams(params);

        // Resizes the arrangement to the bar's thickness in width and its former height in height;
        // this assumes its parent accepts LinearLayout params.
        LinearLayout.LayoutParams arrangementParams = new LinearLayout.LayoutParams(SeekBarAlto, arrangementHeight);
        this.disposicion.setLayoutParams(arrangementParams);

        progressColor = ColorLeft();
        backgroundColor = ColorRight();
        applyColors();

        minValue = MinValue();
        maxValue = MaxValue();

        thumbPosition = ThumbPosition();
        thumbEnabled = ThumbEnabled();

        seekBar.setOnSeekBarChangeListener(this);
        // A max of 100 makes progress a percentage of the range, which is what syncProgress and
        // onProgressChanged both assume.
        seekBar.setMax(100);
        syncProgress();
    }

    public void ThumbEnabled(final boolean enabled) {
        thumbEnabled = enabled;
        final int alpha = thumbEnabled ? 255 : 0;

        // mutate() gives this bar its own thumb drawable, so the alpha change does not spread to
        // other users of the shared drawable state.
        if (referenceGetThumb) {
            seekBar.getThumb().mutate().setAlpha(alpha);
        }

        // The blocker reads the flag on every touch, so enabling the thumb later lets touches
        // through again without removing it.
        seekBar.setOnTouchListener(new ThumbTouchBlocker(this));
    }

    public boolean ThumbEnabled() {
        return thumbEnabled;
    }

    public float ThumbPosition() {
        return thumbPosition;
    }

    public void ThumbPosition(final float position) {
        // Clamps to [minValue, maxValue]; with min 10 and max 50, 70 becomes 50 and 5 becomes 10.
        // The event fires even if the value is unchanged.
        thumbPosition = Math.max(Math.min(position, maxValue), minValue);
        syncProgress();
        PositionChanged(thumbPosition);
    }

    public View getView() {
        return seekBar;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Progress set from code already follows thumbPosition, and its setter reports it.
        if (!fromUser) {
            return;
        }
        // Maps progress 0..100 back onto the range; with min 10, max 50 and progress 25, 25*40/100
        // = 10, so the position is 20.
        final float value = progress * (maxValue - minValue) / 100;
        thumbPosition = minValue + value;
        PositionChanged(thumbPosition);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) { }

    private void syncProgress() {
        // With min 10, max 50 and position 30, (30-10)/40*100 = 50. The cast truncates, and when
        // min equals max, 0/0 gives NaN, which casts to 0.
        final float percent = (thumbPosition - minValue) / (maxValue - minValue) * 100;
        seekBar.setProgress((int) percent);
    }

    /**
     * Lets ThumbTouchBlocker read the private flag.
     */
    public static boolean isThumbEnabled(final NorriVan slider) {
        return slider.thumbEnabled;
    }
}
