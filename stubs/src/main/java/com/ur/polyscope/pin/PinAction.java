// Stand-in of the host application: an action tied to a pin.
package com.ur.polyscope.pin;

public interface PinAction {
    String getShortFunctionName();
}
