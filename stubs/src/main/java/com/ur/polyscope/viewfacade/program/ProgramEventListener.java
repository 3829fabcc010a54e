// Stand-in of the host application: told of program events.
package com.ur.polyscope.viewfacade.program;

public interface ProgramEventListener {
    void onPreNewProgram();

    abstract class Template implements ProgramEventListener {
        @Override
        public void onPreNewProgram() {
        }
    }
}
