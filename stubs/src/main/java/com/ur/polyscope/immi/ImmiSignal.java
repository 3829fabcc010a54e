// Stand-in of the host application: a Euromap 67 signal.
package com.ur.polyscope.immi;

import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class ImmiSignal extends AbstractPin<Boolean> {

    public ImmiSignal(int pin, boolean input) {
        super((input ? "E67_in[" : "E67_out[") + pin + "]", (input ? "EI" : "EO") + pin, pin, input, IOServiceType.DIGITAL, "euromap", -1);
    }

    @Override
    public boolean useDisplayNameOverDefaultName() {
        return true;
    }
}
