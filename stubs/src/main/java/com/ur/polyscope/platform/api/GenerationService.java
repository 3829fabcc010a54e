// Stand-in of the host application: tells which robot generation the application runs for.
package com.ur.polyscope.platform.api;

public interface GenerationService {

    enum Generation {
        G3, G5
    }

    Generation getGeneration();
}
