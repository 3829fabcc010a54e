// Stand-in of the host application: marks a field that failed its validation.
package com.ur.swing;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;

public final class DisplayMessageFactory {
    private static final String ERROR = "validation.error";

    private DisplayMessageFactory() {}

    public static boolean hasError(JComponent component) {
        return component.getClientProperty(ERROR) != null;
    }

    /**
     * A null message clears the mark.
     */
    public static void setError(JComponent component, String message) {
        component.putClientProperty(ERROR, message);
        component.setToolTipText(message);
        component.setBorder(message == null ? UIManager.getBorder("TextField.border") : BorderFactory.createLineBorder(Color.RED, 2));
    }
}
