// Stand-in of the host application: the shortest pulse of a G3 controller, one cycle at 125 Hz.
package com.ur.view.io.externalapi;

public class G3MinimumPulseTimeValidator implements MinimumPulseTimeValidator {
    private static final double MINIMUM_SECONDS = 0.008;

    @Override
    public String validate(Object seconds) {
        return ((Number) seconds).doubleValue() < MINIMUM_SECONDS ? "At least " + MINIMUM_SECONDS + " s" : null;
    }
}
