/*
 * Static pin tests used by the I/O names table to choose a pin's action text and to decide whether
 * it offers extended options. The "with action" checks build on one another: they first confirm
 * the pin kind, then read its action and reject both null and the NONE value.
 */
package com.ur.polyscope.oldio;

import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.DefaultInputPinAction;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.OutputActionPin;
import com.ur.polyscope.pin.PinAction;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.view.modbus.ModbusSignal;

class  IONamesTabHelperFunctions {
    private IONamesTabHelperFunctions() {}

    static boolean isInputActionPin(Pin value) {
        return value.isInput() && value instanceof InputActionPin;
    }

    /**
     * True only for a ConfigurableIOPin whose isSafetyOutputPin() returns true.
     */
    static boolean isAssignedConfigurableIOPin(Pin value) {
        return value instanceof  ConfigurableIOPin && ((ConfigurableIOPin)value).isSafetyOutputPin();
    }

    static boolean isInputActionPinWithAction(Pin value) {
        boolean result = isInputActionPin(value);

        if(result) {
            PinAction action = ((InputActionPin)value).getIOPinAction();
            result = action != null && action != DefaultInputPinAction.INPUT_PIN_ACTION_NONE;
        }

        return result;
    }

    static boolean isOutputActionPinWithAction(Pin element) {
        boolean result = isOutputPin(element);
        if(result) {
            // Reached only when isOutputPin has passed, that is, for a ModifiablePin that is not
            // an input.
            OutputActionPin actionPin = ((OutputActionPin)element);
            OutputPinAction action = actionPin.getOutputAction();
            result = (action != null && action != OutputPinAction.NONE);
        }
        return result;
    }

    private static boolean isOutputPin(Pin element) {
        return element instanceof  ModifiablePin && !element.isInput();
    }

    /**
     * The exclusions are checked first: an integer-valued Modbus signal or a safety-output
     * configurable pin returns false even when it is a non-input ModifiablePin. Any other pin
     * offers options exactly when isOutputPin holds.
     */
    static boolean hasExtendedOptions(Pin element) {
        if (element instanceof ModbusSignal && element.getValueType() == IOServiceType.INTEGER) {
            return false;
        }
        if (element instanceof  ConfigurableIOPin && ((ConfigurableIOPin)element).isSafetyOutputPin()) {
            return false;
        }
        return isOutputPin(element);
    }
}
