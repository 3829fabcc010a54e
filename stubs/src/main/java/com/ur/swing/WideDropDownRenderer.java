// Stand-in of the host application: widens a combo box's drop-down list to fit its texts, up to a width.
package com.ur.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class WideDropDownRenderer implements PopupMenuListener {
    private final RenderingStrategy strategy;
    private final int maxWidth;

    public WideDropDownRenderer(RenderingStrategy strategy, int maxWidth) {
        this.strategy = strategy;
        this.maxWidth = maxWidth;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        JComboBox combo = (JComboBox) e.getSource();
        FontMetrics metrics = combo.getFontMetrics(combo.getFont());
        int width = combo.getWidth();
        for (int i = 0; i < combo.getItemCount(); i++) {
            width = Math.max(width, metrics.stringWidth(strategy.getText(combo.getItemAt(i))) + 30);
        }
        Object popup = combo.getAccessibleContext().getAccessibleChild(0);
        if (popup instanceof JPopupMenu) {
            JPopupMenu menu = (JPopupMenu) popup;
            menu.setPreferredSize(null);
            menu.setPreferredSize(new Dimension(Math.max(combo.getWidth(), Math.min(width, maxWidth)), menu.getPreferredSize().height));
        }
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
