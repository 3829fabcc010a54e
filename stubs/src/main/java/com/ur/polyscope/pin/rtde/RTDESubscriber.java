// Stand-in of the host application: one consumer of the controller's asynchronous data.
package com.ur.polyscope.pin.rtde;

public interface RTDESubscriber {
}
