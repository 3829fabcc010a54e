// Stand-in of the host application: finds the components of the current installation.
package com.ur.polyscope.installation;

public interface InstallationComponentLookup {
    /**
     * The component that is an instance of the type, or null.
     */
    <T> T getComponent(Class<T> type);
}
