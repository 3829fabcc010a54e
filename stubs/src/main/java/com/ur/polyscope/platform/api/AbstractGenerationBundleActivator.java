// Stand-in of the host application: a bundle activator that learns the robot generation from the GenerationService in the OSGi context.
package com.ur.polyscope.platform.api;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public abstract class AbstractGenerationBundleActivator implements BundleActivator {
    private static GenerationService.Generation generation;

    @Override
    public void start(BundleContext context) {
        ServiceReference<?> reference = context.getServiceReference(GenerationService.class.getName());
        generation = ((GenerationService) context.getService(reference)).getGeneration();
    }

    public static GenerationService.Generation getGeneration() {
        return generation;
    }
}
