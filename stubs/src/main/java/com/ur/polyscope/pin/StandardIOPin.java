// Stand-in of the host application: a digital input or output of the control box.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class StandardIOPin extends AbstractPin<Boolean> implements ModifiablePin, OutputActionPin, InputActionPin {

    public StandardIOPin(int pin, boolean input) {
        super((input ? "digital_in[" : "digital_out[") + pin + "]", (input ? "DI" : "DO") + pin, pin, input,
            IOServiceType.DIGITAL, "standard_digital", input ? -1 : pin);
    }
}
