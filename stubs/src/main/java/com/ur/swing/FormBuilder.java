// Stand-in of the host application: lays out labels and components in rows.
package com.ur.swing;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FormBuilder {
    private final JPanel panel = new JPanel(new GridBagLayout());
    private int row;
    private int column;

    public enum PanelConstraints {
        SPAN_1_COLUMN(1), SPAN_2_COLUMNS(2), SPAN_3_COLUMNS(3), INDENT(1);

        private final int span;

        PanelConstraints(int span) {
            this.span = span;
        }
    }

    public FormBuilder label(String text) {
        return add(new JLabel(text), PanelConstraints.SPAN_1_COLUMN);
    }

    public FormBuilder label(JLabel label, PanelConstraints constraints) {
        return add(label, constraints);
    }

    public FormBuilder component(JComponent component) {
        return add(component, PanelConstraints.SPAN_1_COLUMN);
    }

    public FormBuilder component(JComponent component, PanelConstraints constraints) {
        return add(component, constraints);
    }

    public FormBuilder end() {
        row++;
        column = 0;
        return this;
    }

    public JPanel getPanel() {
        return panel;
    }

    private FormBuilder add(JComponent component, PanelConstraints constraints) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column;
        c.gridy = row;
        c.gridwidth = constraints.span;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.insets = new Insets(2, constraints == PanelConstraints.INDENT ? 10 : 2, 2, 2);
        panel.add(component, c);
        column += constraints.span;
        return this;
    }
}
