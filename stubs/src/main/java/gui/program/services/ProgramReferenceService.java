// Stand-in of the host application: gives the references programs use for pins.
package gui.program.services;

import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.viewfacade.pin.Pin;

public class ProgramReferenceService {

    public PinReference getPinReference(Pin<?> pin) {
        return new PinReference(pin);
    }
}
