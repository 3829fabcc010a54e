// Stand-in of the host application: the pin texts; each method reads the text under its own name.
package com.ur.polyscope.pin.internal;

public interface TextResource {
    String noAction();

    String lowWhenProgramStopped();

    String highWhenProgramStopped();

    String minWhenProgramStopped();

    String maxWhenProgramStopped();

    String highWhenProgramRunning();

    String continuousPulse();

    String startProgram();

    String stopProgram();

    String pauseProgram();
}
