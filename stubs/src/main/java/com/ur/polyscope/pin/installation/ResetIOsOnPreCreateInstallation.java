// Stand-in of the host application: resets the I/O before a new installation is created.
package com.ur.polyscope.pin.installation;

import com.ur.polyscope.installation.domain.PreCreateInstallation;
import com.ur.polyscope.pin.internal.IOServiceImpl;

import javax.inject.Inject;

public class ResetIOsOnPreCreateInstallation implements PreCreateInstallation {
    private final IOServiceImpl ioService;

    @Inject
    public ResetIOsOnPreCreateInstallation(IOServiceImpl ioService) {
        this.ioService = ioService;
    }

    @Override
    public void preCreate() {
        ioService.reset();
    }
}
