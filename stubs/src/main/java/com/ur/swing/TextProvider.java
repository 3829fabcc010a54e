// Stand-in of the host application: supplies a text on demand.
package com.ur.swing;

public interface TextProvider {
    String getText();
}
