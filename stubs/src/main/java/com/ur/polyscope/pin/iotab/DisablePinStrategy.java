// Stand-in of the host application: whether the user may set an output now: not when its signal option disables it (option 1
// only in read-only program mode), nor when it is assigned to a function.
package com.ur.polyscope.pin.iotab;

import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.viewfacade.pin.Pin;

import javax.inject.Inject;

public class DisablePinStrategy {
    private final ProgramModeHolder programModeHolder;

    @Inject
    public DisablePinStrategy(ProgramModeHolder programModeHolder) {
        this.programModeHolder = programModeHolder;
    }

    public boolean isEnabled(ModifiablePin pin) {
        int choice = pin.getModificationChoice();
        if (choice == 2 || (choice == 1 && programModeHolder.getMode() == ProgramModeHolder.ProgramMode.ReadOnly)) {
            return false;
        }
        return ((Pin<?>) pin).isUnassigned();
    }
}
