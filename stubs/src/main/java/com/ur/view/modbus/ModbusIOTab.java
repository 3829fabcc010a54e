// Stand-in of the host application: the Modbus client screen, a plain card here.
package com.ur.view.modbus;

import com.ur.swing.CardPanel;

import javax.swing.JLabel;

public class ModbusIOTab extends CardPanel {

    public enum ModbusTypeFilter {
        ALL, DIGITAL_INPUT, DIGITAL_OUTPUT, REGISTER_INPUT, REGISTER_OUTPUT
    }

    public void initComponents() {
        add(new JLabel("Modbus client I/O setup (host screen)"));
    }
}
