// Stand-in of the host application: an input that may start an action.
package com.ur.polyscope.pin;

public interface InputActionPin {
    PinAction getIOPinAction();

    void setIOPinAction(PinAction action);

    String generateInputActionScriptCode();
}
