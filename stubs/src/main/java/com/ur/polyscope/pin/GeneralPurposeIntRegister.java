// Stand-in of the host application: a general purpose integer register.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class GeneralPurposeIntRegister extends AbstractRegister<Integer> {

    public GeneralPurposeIntRegister(int pin, boolean input) {
        super("int", "I", pin, input, IOServiceType.INTEGER);
    }
}
