// Stand-in of the host application: told when a program is about to play and when it plays.
package com.ur.view.program;

import com.ur.polyscope.scriptwriter.ScriptWriter;

import gui.program.ProgramRootNode;

public interface PlayProgramListener {
    void preparingPlay(ProgramRootNode program);

    void playing(ProgramRootNode program, ScriptWriter scriptWriter);
}
