// Stand-in of the host application: the touch screen's combo box renderer.
package com.ur.swing.g5;

import javax.swing.DefaultListCellRenderer;

public class DefaultComboBoxRenderer extends DefaultListCellRenderer {
}
