// Stand-in of the host application: receives the asynchronous data the controller publishes.
package com.ur.polyscope.pin.rtde;

public interface RTDEAsyncListener {
}
