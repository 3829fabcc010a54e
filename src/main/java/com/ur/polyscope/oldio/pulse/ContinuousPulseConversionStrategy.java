/*
 * Reads stored pulse settings back into a ContinuousPulseInstallationComponent when an
 * installation is loaded, checking a key for each current output and building a ContinuousPulse
 * from the two stored times.
 */
package com.ur.polyscope.oldio.pulse;

import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.valueobjects.Time;
import com.ur.polyscope.viewfacade.pin.Pin;

import gui.program.services.ProgramReferenceService;

import java.util.Properties;

import javax.inject.Inject;

/**
 * Turns the pulses a loaded installation stores, "continuousPulse.&lt;output name&gt;=&lt;high s&gt;,&lt;low s&gt;",
 * into the installation's ContinuousPulseInstallationComponent.
 */
public class ContinuousPulseConversionStrategy implements InstallationComponentConversionStrategy {

	private static final String PREFIX = "continuousPulse.";

	private final InstallationComponentLookup installationComponentLookup;
	private final ProgramReferenceService programReferenceService;

	@Inject
	public ContinuousPulseConversionStrategy(InstallationComponentLookup installationComponentLookup,
			ProgramReferenceService programReferenceService) {
		this.installationComponentLookup = installationComponentLookup;
		this.programReferenceService = programReferenceService;
	}

	@Override
	public InstallationComponent convert(Properties storedInstallation) {
		// Made before the loop, so an installation with no pulse keys still yields an empty
		// component rather than null.
		ContinuousPulseInstallationComponent result = new ContinuousPulseInstallationComponent();
		for (Pin<?> each : installationComponentLookup.getComponent(IOService.class).getAllOutputs()) {
			// Keyed by the default name, so a user rename does not change which key a pin reads;
			// stored keys that match no current output are never read.
			String stored = storedInstallation.getProperty(PREFIX + each.getDefaultName());
			if (stored != null) {
				// "0.5, 2" splits into "0.5" and " 2", trimmed to 0.5 s high and 2 s low; a value
				// with no comma or a non-number part throws here.
				String[] highLow = stored.split(",");
				result.setContinuousPulsePin(new ContinuousPulse(programReferenceService.getPinReference(each),
						new Time(Double.parseDouble(highLow[0].trim())), new Time(Double.parseDouble(highLow[1].trim()))));
			}
		}
		return result;
	}
}
