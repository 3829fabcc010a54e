// Stand-in of the host application: what an analog signal measures.
package com.ur.polyscope.io;

public enum AnalogDomain {
    CURRENT, VOLTAGE
}
