// Stand-in of the host application: the root of the program tree.
package gui.program;

import com.ur.util.logging.Log;

public class ProgramRootNode {

    public void clearScriptError() {
        Log.info("Program script errors cleared");
    }
}
