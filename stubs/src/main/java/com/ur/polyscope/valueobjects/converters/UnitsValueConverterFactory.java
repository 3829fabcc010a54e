// Stand-in of the host application: the converters of the units a field may show.
package com.ur.polyscope.valueobjects.converters;

import com.ur.polyscope.valueobjects.Time;

public final class UnitsValueConverterFactory {
    private UnitsValueConverterFactory() {}

    /**
     * Shows a time in seconds, or in milliseconds when seconds is false.
     */
    public static ValueConverter getTimeConverter(final boolean seconds) {
        final double scale = seconds ? 1.0 : 1000.0;
        return new ValueConverter() {
            @Override
            public double toNumber(Object value) {
                return ((Time) value).getSeconds() * scale;
            }

            @Override
            public Object toValue(double number) {
                return new Time(number / scale);
            }
        };
    }
}
