// Stand-in of the host application: the kinds of Modbus signal.
package com.ur.view.constants.modbus;

public enum ModbusType {
    DIGITAL_INPUT, DIGITAL_OUTPUT, REGISTER_INPUT, REGISTER_OUTPUT
}
