// Stand-in of the host application: holds the text a picker edits.
package com.ur.swing.text;

public interface TextHolder {
    String getText();

    void setText(String text);
}
