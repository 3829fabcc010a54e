// Stand-in of the host application: what an input pin may do when it rises.
package com.ur.polyscope.pin.actions;

import com.ur.polyscope.pin.internal.TextResource;

public enum InputPinAction {
    NONE("", "default"), START_PROGRAM("Start", "start_prog"), STOP_PROGRAM("Stop", "stop_prog"), PAUSE_PROGRAM("Pause", "pause_prog");

    private final String shortName;
    private final String scriptName;

    InputPinAction(String shortName, String scriptName) {
        this.shortName = shortName;
        this.scriptName = scriptName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getScriptName() {
        return scriptName;
    }

    public String getLocalizedName(TextResource textResource) {
        switch (this) {
            case START_PROGRAM:
                return textResource.startProgram();
            case STOP_PROGRAM:
                return textResource.stopProgram();
            case PAUSE_PROGRAM:
                return textResource.pauseProgram();
            default:
                return textResource.noAction();
        }
    }
}
