// Stand-in of the host application: a general purpose boolean register.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class GeneralPurposeBooleanRegister extends AbstractRegister<Boolean> implements InputActionPin {

    public GeneralPurposeBooleanRegister(int pin, boolean input) {
        super("bool", "B", pin, input, IOServiceType.BOOLEAN);
    }
}
