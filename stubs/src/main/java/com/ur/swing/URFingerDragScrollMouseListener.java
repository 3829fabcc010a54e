// Stand-in of the host application: scrolls a table by dragging a finger over it.
package com.ur.swing;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

public class URFingerDragScrollMouseListener extends MouseAdapter {
    private final JTable table;
    private int lastY;

    public URFingerDragScrollMouseListener(JTable table) {
        this.table = table;
        table.addMouseListener(this);
        table.addMouseMotionListener(this);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        lastY = e.getYOnScreen();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        JViewport viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, table);
        if (viewport != null) {
            Point position = viewport.getViewPosition();
            int maxY = Math.max(0, table.getHeight() - viewport.getHeight());
            position.y = Math.max(0, Math.min(maxY, position.y - (e.getYOnScreen() - lastY)));
            viewport.setViewPosition(position);
        }
        lastY = e.getYOnScreen();
    }
}
