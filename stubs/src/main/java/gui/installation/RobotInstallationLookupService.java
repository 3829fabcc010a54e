// Stand-in of the host application: holds the current installation.
package gui.installation;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.util.logging.Log;

public class RobotInstallationLookupService implements InstallationComponentLookup {
    private final Installation installation;

    public RobotInstallationLookupService(Installation installation) {
        this.installation = installation;
    }

    public Installation getInstallation() {
        return installation;
    }

    @Override
    public <T> T getComponent(Class<T> type) {
        return installation.getComponent(type);
    }

    /**
     * Clears the error marks of the installation nodes, of all when the node is null.
     */
    public void clearErrors(Object node) {
        Log.info("Installation errors cleared" + (node == null ? "" : " of " + node));
    }
}
