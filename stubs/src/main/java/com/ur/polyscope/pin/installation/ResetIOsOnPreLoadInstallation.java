// Stand-in of the host application: resets the I/O before a loaded installation is set.
package com.ur.polyscope.pin.installation;

import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.pin.internal.IOServiceImpl;

import javax.inject.Inject;

public class ResetIOsOnPreLoadInstallation implements PreSetInstallation {
    private final IOServiceImpl ioService;

    @Inject
    public ResetIOsOnPreLoadInstallation(IOServiceImpl ioService) {
        this.ioService = ioService;
    }

    @Override
    public void preSet() {
        ioService.reset();
    }
}
