// Stand-in of the host application: the fonts of the touch screen.
package com.ur.swing;

import java.awt.Font;

public class URFontFactory {

    public Font getDefaultFont() {
        return new Font("Dialog", Font.PLAIN, 14);
    }
}
