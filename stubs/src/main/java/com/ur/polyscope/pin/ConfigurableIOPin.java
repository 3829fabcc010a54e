// Stand-in of the host application: a configurable digital input or output; it may be assigned to a safety function.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class ConfigurableIOPin extends AbstractPin<Boolean> implements ModifiablePin, OutputActionPin, InputActionPin {
    private String functionName;

    public ConfigurableIOPin(int pin, boolean input) {
        super((input ? "config_in[" : "config_out[") + pin + "]", (input ? "CI" : "CO") + pin, pin, input,
            IOServiceType.DIGITAL, "configurable_digital", input ? -1 : 12 + pin);
    }

    /**
     * A null function unassigns the pin.
     */
    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public boolean isSafetyOutputPin() {
        return !isInput() && functionName != null;
    }

    @Override
    public boolean isUnassigned() {
        return functionName == null;
    }
}
