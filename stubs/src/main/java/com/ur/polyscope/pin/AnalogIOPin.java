// Stand-in of the host application: an analog input (0 and 1 on the control box, 2 and 3 on the tool) or output.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class AnalogIOPin extends AbstractPin<Double> implements ModifiablePin, OutputActionPin {

    public AnalogIOPin(int pin, boolean input) {
        super((input ? "analog_in[" : "analog_out[") + pin + "]", (input ? "AI" : "AO") + pin, pin, input,
            IOServiceType.ANALOG, "standard_analog", input ? -1 : 10 + pin);
    }
}
