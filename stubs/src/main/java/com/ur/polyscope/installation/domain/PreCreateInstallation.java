// Stand-in of the host application: run before a new installation is created.
package com.ur.polyscope.installation.domain;

public interface PreCreateInstallation {
    void preCreate();
}
