// Stand-in of the host application: the action of an input pin.
package com.ur.polyscope.pin;

import com.ur.polyscope.pin.actions.InputPinAction;

public class DefaultInputPinAction implements PinAction {
    public static final DefaultInputPinAction INPUT_PIN_ACTION_NONE = new DefaultInputPinAction(InputPinAction.NONE);

    private final InputPinAction inputPinAction;

    public DefaultInputPinAction(InputPinAction inputPinAction) {
        this.inputPinAction = inputPinAction;
    }

    public InputPinAction getInputPinAction() {
        return inputPinAction;
    }

    @Override
    public String getShortFunctionName() {
        return inputPinAction.getShortName();
    }

    @Override
    public String toString() {
        return inputPinAction.name();
    }
}
