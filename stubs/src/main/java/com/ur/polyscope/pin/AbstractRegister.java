// Stand-in of the host application: the general purpose register base.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public abstract class AbstractRegister<T> extends AbstractPin<T> implements Register, ModifiablePin, OutputActionPin {

    protected AbstractRegister(String kind, String shortKind, int pin, boolean input, IOServiceType valueType) {
        super("GP_" + kind + (input ? "_in[" : "_out[") + pin + "]", shortKind + (input ? "I" : "O") + pin, pin, input,
            valueType, "gp_" + kind, -1);
    }
}
