// Stand-in of the host application: what an output does when a program stops, runs or pulses.
package com.ur.polyscope.pin.actions;

import com.ur.polyscope.pin.internal.TextResource;

public enum OutputPinAction {
    NONE(""), LOW_WHEN_PROGRAM_STOPPED("LOW"), HIGH_WHEN_PROGRAM_STOPPED("HIGH"), PROGRAM_RUNNING("Running"), CONTINUOUS_PULSE("Pulse");

    private final String shortName;

    OutputPinAction(String shortName) {
        this.shortName = shortName;
    }

    public String getShortFunctionName() {
        return shortName;
    }

    /**
     * A digital or boolean output reads LOW and HIGH, any other one MIN and MAX.
     */
    public String getLongFunctionName(TextResource textResource, boolean isHighLow) {
        switch (this) {
            case LOW_WHEN_PROGRAM_STOPPED:
                return isHighLow ? textResource.lowWhenProgramStopped() : textResource.minWhenProgramStopped();
            case HIGH_WHEN_PROGRAM_STOPPED:
                return isHighLow ? textResource.highWhenProgramStopped() : textResource.maxWhenProgramStopped();
            case PROGRAM_RUNNING:
                return textResource.highWhenProgramRunning();
            case CONTINUOUS_PULSE:
                return textResource.continuousPulse();
            default:
                return textResource.noAction();
        }
    }
}
