/*
 * Holds a fixed reference to one NorriVan slider; the public constructor ignores its byte
 * argument.
 */
package unnamed;

import com.NorriVan.NorriVan;

public final class SliderHolder {
    public final NorriVan slider;

    private SliderHolder(final NorriVan slider) {
        this.slider = slider;
    }

    public SliderHolder(final NorriVan slider, final byte marker) {
        this(slider);
    }
}
