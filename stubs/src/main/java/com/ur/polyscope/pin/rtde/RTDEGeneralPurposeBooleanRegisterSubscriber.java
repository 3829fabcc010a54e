// Stand-in of the host application: the consumer of the general purpose boolean registers; the simulated controller publishes none.
package com.ur.polyscope.pin.rtde;

public class RTDEGeneralPurposeBooleanRegisterSubscriber implements RTDESubscriber {
}
