// Stand-in of the host application: an output whose action and signal option the user sets.
package com.ur.polyscope.pin;

import com.ur.polyscope.pin.actions.OutputPinAction;

public interface ModifiablePin {
    /**
     * 0 enabled, 1 only in manual mode, 2 disabled.
     */
    int getModificationChoice();

    void setModificationChoice(int choice);

    OutputPinAction getOutputAction();

    void setOutputAction(OutputPinAction action);

    String generateRunstateDependentChoice();

    boolean isProgramStateModeSupported();
}
