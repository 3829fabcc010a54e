// Stand-in of the host application: told when the safety checksum changes.
package com.ur.polyscope.safety.checksum;

public interface ActiveSafetyChecksumListener {
    void activeSafetyChecksumChanged(ActiveSafetyChecksumEvent event);
}
