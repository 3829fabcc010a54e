// Stand-in of the host application: the installation tree's selection, revalidated before a program plays.
package gui.polyscope;

import com.ur.util.logging.Log;

public class InstallationTreeSelector {

    public void revalidateTree() {
        Log.info("Installation tree revalidated");
    }
}
