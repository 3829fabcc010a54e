// Stand-in of the host application: the Euromap 67 screen, a plain card here.
package com.ur.polyscope.immi;

import com.ur.swing.CardPanel;

import javax.swing.JLabel;

public class G3ImmiIOTab extends CardPanel {
    public static final String SHOW_EUROMAP_TAB = "showEuromap67.G3ImmiIOTab";

    public G3ImmiIOTab() {
        add(new JLabel("Euromap 67 I/O (host screen)"));
    }
}
