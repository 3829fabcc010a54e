// Stand-in of the host application: Swing helpers.
package com.ur.swing;

import java.awt.Component;
import java.awt.Container;

public final class GuiUtilities {
    private GuiUtilities() {}

    public static void setContainerEnabledRecursive(Container container, boolean enabled) {
        container.setEnabled(enabled);
        for (Component each : container.getComponents()) {
            if (each instanceof Container) {
                setContainerEnabledRecursive((Container) each, enabled);
            } else {
                each.setEnabled(enabled);
            }
        }
    }
}
