// Stand-in of the host application: whether the program may be edited, or only run.
package com.ur.polyscope.program;

import javax.inject.Singleton;

@Singleton
public class ProgramModeHolder {

    public enum ProgramMode {
        Editable, ReadOnly
    }

    private ProgramMode mode = ProgramMode.Editable;

    public ProgramMode getMode() {
        return mode;
    }

    public void setMode(ProgramMode mode) {
        this.mode = mode;
    }
}
