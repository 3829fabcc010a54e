// Stand-in of the host application: an output with an action at program stop.
package com.ur.polyscope.pin;

import com.ur.polyscope.pin.actions.OutputPinAction;

public interface OutputActionPin {
    OutputPinAction getOutputAction();
}
