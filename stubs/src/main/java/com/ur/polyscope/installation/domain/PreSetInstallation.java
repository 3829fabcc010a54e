// Stand-in of the host application: run before a loaded installation is set.
package com.ur.polyscope.installation.domain;

public interface PreSetInstallation {
    void preSet();
}
