// Stand-in of the host application: makes the touch screen's widgets.
package com.ur.swing;

import javax.swing.JComboBox;

public class WidgetFactory {

    public JComboBox createComboBox() {
        return new JComboBox();
    }
}
