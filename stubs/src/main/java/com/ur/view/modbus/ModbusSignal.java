// Stand-in of the host application: a signal of a Modbus client, named by the user when it was added.
package com.ur.view.modbus;

import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.OutputActionPin;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.view.constants.modbus.ModbusType;

public class ModbusSignal extends AbstractPin<Object> implements ModifiablePin, OutputActionPin, InputActionPin {
    private final ModbusType modbusType;

    public ModbusSignal(String name, int address, ModbusType modbusType) {
        super(name, "MB" + address, address, modbusType == ModbusType.DIGITAL_INPUT || modbusType == ModbusType.REGISTER_INPUT,
            modbusType == ModbusType.DIGITAL_INPUT || modbusType == ModbusType.DIGITAL_OUTPUT ? IOServiceType.DIGITAL : IOServiceType.INTEGER,
            "modbus", -1);
        this.modbusType = modbusType;
    }

    public ModbusType getModbusType() {
        return modbusType;
    }

    @Override
    public boolean useDisplayNameOverDefaultName() {
        return true;
    }
}
