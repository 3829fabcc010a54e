// Stand-in of the host application: the kind of value a pin carries.
package com.ur.polyscope.viewfacade.pin;

public enum IOServiceType {
    DIGITAL, ANALOG, BOOLEAN, INTEGER, FLOAT
}
