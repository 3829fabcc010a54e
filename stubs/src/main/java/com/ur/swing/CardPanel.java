// Stand-in of the host application: a screen card; the host enters it when it is shown and exits it when it is left.
package com.ur.swing;

import javax.swing.JPanel;

public class CardPanel extends JPanel {

    public void enter(Object parameters) {
    }

    public Object exit() {
        return null;
    }
}
