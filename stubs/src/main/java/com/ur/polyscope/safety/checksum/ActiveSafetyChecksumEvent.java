// Stand-in of the host application: the safety configuration changed, and with it its checksum.
package com.ur.polyscope.safety.checksum;

public class ActiveSafetyChecksumEvent {
}
