// Stand-in of the host application: a general purpose float register.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class GeneralPurposeFloatRegister extends AbstractRegister<Double> {

    public GeneralPurposeFloatRegister(int pin, boolean input) {
        super("float", "F", pin, input, IOServiceType.FLOAT);
    }
}
