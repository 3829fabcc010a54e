// Stand-in of the host application: the shortest pulse of a G5 controller, one cycle at 500 Hz.
package com.ur.view.io.externalapi;

public class G5MinimumPulseTimeValidator implements MinimumPulseTimeValidator {
    private static final double MINIMUM_SECONDS = 0.002;

    @Override
    public String validate(Object seconds) {
        return ((Number) seconds).doubleValue() < MINIMUM_SECONDS ? "At least " + MINIMUM_SECONDS + " s" : null;
    }
}
