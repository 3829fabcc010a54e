package com.ur.polyscope.oldio;

import com.ur.swing.URFontFactory;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the rows of an IONamesTableModel: a separator row as a grey band, a pin row in the
 * default font with the enablement column centred.
 */
class IONamesTableCellRenderer extends DefaultTableCellRenderer {

    private final URFontFactory fontFactory;
    /**
     * One panel stands in for every separator row, which works because a table only paints with
     * what a renderer returns.
     */
    private final JPanel separator = new JPanel();

    IONamesTableCellRenderer(URFontFactory fontFactory) {
        this.fontFactory = fontFactory;
        separator.setBackground(Color.LIGHT_GRAY);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The table must use an IONamesTableModel, or this cast throws.
        if (((IONamesTableModel) table.getModel()).hasSeparatorOnRow(row)) {
            return separator;
        }
        // The superclass sets the font from the table, so the font has to be set after this call.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(fontFactory.getDefaultFont());
        // The same renderer draws every cell, so alignment is set on each call rather than once.
        setHorizontalAlignment(column == 0 ? CENTER : LEFT);
        return this;
    }
}
