// Stand-in of the host application: told when an installation is loaded or modified.
package com.ur.polyscope.installation;

public interface InstallationStateListener {
    void installationLoaded(Installation installation);

    void installationModified();

    abstract class Template implements InstallationStateListener {
        @Override
        public void installationLoaded(Installation installation) {
        }

        @Override
        public void installationModified() {
        }
    }
}
