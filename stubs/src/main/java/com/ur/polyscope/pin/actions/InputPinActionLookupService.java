// Stand-in of the host application: gives the pin action of each input action choice; NONE gives INPUT_PIN_ACTION_NONE.
package com.ur.polyscope.pin.actions;

import com.ur.polyscope.pin.DefaultInputPinAction;
import com.ur.polyscope.pin.PinAction;

import java.util.EnumMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class InputPinActionLookupService {
    private final Map<InputPinAction, PinAction> actions = new EnumMap<InputPinAction, PinAction>(InputPinAction.class);

    public InputPinActionLookupService() {
        for (InputPinAction each : InputPinAction.values()) {
            actions.put(each, each == InputPinAction.NONE ? DefaultInputPinAction.INPUT_PIN_ACTION_NONE : new DefaultInputPinAction(each));
        }
    }

    public PinAction getPinAction(InputPinAction choice) {
        return actions.get(choice);
    }
}
