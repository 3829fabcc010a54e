// Stand-in of the host application: a digital I/O widget: a bullet to press and the pin's name.
package com.ur.polyscope.pin.iotab;

import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.URFontFactory;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class DigitalNamedIO extends JPanel {
    private final JToggleButton bullet = new JToggleButton();
    private final JLabel label = new JLabel();
    private Pin<?> pin;

    public DigitalNamedIO(URFontFactory fontFactory) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        label.setFont(fontFactory.getDefaultFont());
        add(bullet);
        add(label);
    }

    public void initialize(Pin<?> pin) {
        this.pin = pin;
        label.setText(pin.getDisplayName());
    }

    public Pin getPin() {
        return pin;
    }

    public void setBulletAtTheEnd(boolean atTheEnd) {
        removeAll();
        add(atTheEnd ? label : bullet);
        add(atTheEnd ? bullet : label);
    }

    public void setNameForLabel(String name) {
        label.setName(name);
    }

    public void addActionListener(ActionListener listener) {
        bullet.addActionListener(listener);
    }

    public boolean isSelected() {
        return bullet.isSelected();
    }

    public void setSelected(boolean selected) {
        bullet.setSelected(selected);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        bullet.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    /**
     * The name follows the pin's name as the user changes it.
     */
    @Override
    protected void paintComponent(Graphics g) {
        if (pin != null && !pin.getDisplayName().equals(label.getText())) {
            label.setText(pin.getDisplayName());
        }
        super.paintComponent(g);
    }
}
