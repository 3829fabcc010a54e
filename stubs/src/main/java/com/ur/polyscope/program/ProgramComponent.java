// Stand-in of the host application: writes its part of the script of a program that plays.
package com.ur.polyscope.program;

import com.ur.polyscope.scriptwriter.ScriptWriter;

public interface ProgramComponent {
    void generateScript(ScriptWriter scriptWriter);
}
