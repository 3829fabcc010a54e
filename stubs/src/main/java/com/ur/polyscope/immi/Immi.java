// Stand-in of the host application: the Euromap 67 installation component.
package com.ur.polyscope.immi;

import com.ur.polyscope.installation.InstallationComponent;

public class Immi implements InstallationComponent {
    private boolean enabled;

    @Override
    public Class<?> getType() {
        return Immi.class;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
