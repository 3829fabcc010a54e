package com.ur.polyscope.oldio.internal;

import com.ur.injection.ServicesBinder;
import com.ur.polyscope.oldio.ServiceBinderImpl;
import com.ur.polyscope.platform.api.AbstractGenerationBundleActivator;

import org.osgi.framework.BundleContext;

/**
 * Bundle activator, starts the ServiceBinderImpl service in the OSGi environment.
 */
public class Activator extends AbstractGenerationBundleActivator {

	/**
	 * Start up instructions, register the ServiceBinderImpl service
	 * @param context bundle context
	 */
	@Override
	public void start(BundleContext context) {
		// Base start must run before the binder is registered.
		super.start(context);
		// Registered under the interface name so consumers look it up by ServicesBinder.
		context.registerService(ServicesBinder.class.getName(), new ServiceBinderImpl(), null);
	}

	/**
	 * stop instructions
	 * @param context bundle context
	 */
	public void stop(BundleContext context) {
		// do nothing
	}
}
