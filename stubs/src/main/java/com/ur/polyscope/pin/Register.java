// Stand-in of the host application: marks a general purpose register.
package com.ur.polyscope.pin;

public interface Register {
}
