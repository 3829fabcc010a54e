// Stand-in of the host application: ties a component to its help page.
package com.ur.swing.help;

import javax.swing.JComponent;

public class HelpIdAssigner {

    public void assignHelpId(JComponent component, String helpId) {
        component.putClientProperty("helpId", helpId);
    }
}
