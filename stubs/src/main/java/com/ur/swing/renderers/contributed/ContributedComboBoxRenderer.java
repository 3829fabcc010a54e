// Stand-in of the host application: renders contributed entries: headings in bold, entries in error in red italics.
package com.ur.swing.renderers.contributed;

import com.ur.swing.RenderingStrategy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class ContributedComboBoxRenderer extends DefaultListCellRenderer {
    private final RenderingStrategy strategy;

    public ContributedComboBoxRenderer(RenderingStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, strategy.getText(value), index, isSelected, cellHasFocus);
        setIcon(strategy.getIcon(value));
        if (value instanceof ContributedHeading) {
            setFont(getFont().deriveFont(Font.BOLD));
        } else if (strategy.hasError(value)) {
            setFont(getFont().deriveFont(Font.ITALIC));
            setForeground(Color.RED);
        }
        return this;
    }
}
