// Stand-in of the host application: a digital input or output of the tool.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class ToolIOPin extends AbstractPin<Boolean> implements ModifiablePin, OutputActionPin, InputActionPin {
    private boolean poweredPin;

    public ToolIOPin(int pin, boolean input) {
        super((input ? "tool_in[" : "tool_out[") + pin + "]", (input ? "TI" : "TO") + pin, pin, input,
            IOServiceType.DIGITAL, "tool_digital", input ? -1 : 8 + pin);
    }

    /**
     * True while the tool uses the pin to power itself.
     */
    public boolean isPoweredPin() {
        return poweredPin;
    }

    public void setPoweredPin(boolean poweredPin) {
        this.poweredPin = poweredPin;
    }
}
