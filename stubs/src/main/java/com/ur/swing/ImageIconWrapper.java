// Stand-in of the host application: an icon of a loaded image; a failed load paints nothing.
package com.ur.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

public class ImageIconWrapper implements Icon {
    private final String path;
    private final BufferedImage image;

    public ImageIconWrapper(String path, BufferedImage image) {
        this.path = path;
        this.image = image;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (image != null) {
            g.drawImage(image, x, y, c);
        }
    }

    @Override
    public int getIconWidth() {
        return image == null ? 0 : image.getWidth();
    }

    @Override
    public int getIconHeight() {
        return image == null ? 0 : image.getHeight();
    }

    @Override
    public String toString() {
        return path;
    }
}
