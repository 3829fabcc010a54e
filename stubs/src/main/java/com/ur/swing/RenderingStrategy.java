// Stand-in of the host application: how a contributed list shows each value.
package com.ur.swing;

import javax.swing.Icon;

public interface RenderingStrategy {
    String getText(Object value);

    Icon getIcon(Object value);

    boolean hasError(Object value);
}
