/*
 * Lets program script generation include continuous pulses by handing the writer to the
 * installation's ContinuousPulseInstallationComponent.
 */
package com.ur.polyscope.oldio.pulse;

import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import javax.inject.Inject;

/**
 * Writes the installation's pulse threads into the script of a program that plays.
 */
public class ContinuousPulseProgramComponent implements ProgramComponent {

	private final InstallationComponentLookup installationComponentLookup;

	@Inject
	public ContinuousPulseProgramComponent(InstallationComponentLookup installationComponentLookup) {
		this.installationComponentLookup = installationComponentLookup;
	}

	@Override
	public void generateScript(ScriptWriter scriptWriter) {
		// The component is looked up on each call, so the script uses the installation current at
		// generation time, not one held from construction.
		installationComponentLookup.getComponent(ContinuousPulseInstallationComponent.class).generateScript(scriptWriter);
	}
}
