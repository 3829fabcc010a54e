// Stand-in of the host application: turns what an installation file stores into an installation component.
package com.ur.polyscope.installation;

import java.util.Properties;

public interface InstallationComponentConversionStrategy {
    /**
     * The component made from the stored installation; it replaces the component of its type.
     */
    InstallationComponent convert(Properties storedInstallation);
}
