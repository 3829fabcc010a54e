// Stand-in of the host application: the tool I/O service inside the host.
package com.ur.polyscope.io.tool;

public interface InternalToolIOService {
}
