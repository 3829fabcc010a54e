// Stand-in of the host application: shows each enum value of a list by its label.
package com.ur.swing;

import java.awt.Component;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class EnumListCellRenderer<E extends Enum<E>> extends DefaultListCellRenderer {
    private final Map<E, String> labels;

    public EnumListCellRenderer(Map<E, String> labels) {
        this.labels = labels;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Object label = labels.containsKey(value) ? labels.get(value) : value;
        return super.getListCellRendererComponent(list, label, index, isSelected, cellHasFocus);
    }
}
