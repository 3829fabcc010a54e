/*
 * Before each program play, this clears stale error states in the installation tree and the
 * program. For installations both created and last saved before 3.0, it also rewrites the pre-3.0
 * analog input range codes to the current codes. Each changed range is reported as a robot
 * message, and all of them are shown together in one dialog. A static flag is set by the
 * conversion and cleared when an installation loads or a new program starts, so the conversion
 * runs at most once between those events. The injected constructor registers the three listeners
 * that drive all of this.
 */
package com.ur.polyscope.oldio.installation;

import com.ur.i18n.TextResource;
import com.ur.log.logentry.robotmessage.RobotMessageProducer;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.VersionMetaData;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.version.Version;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.util.event.EventManager;
import com.ur.util.swing.HTML;
import com.ur.view.program.PlayProgramListener;

import gui.installation.RobotInstallationLookupService;
import gui.polyscope.InstallationTreeSelector;
import gui.program.ProgramRootNode;
import gui.tools.URDialogCreator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class InitializeProgramAndInstallationBeforePlay {
	/**
	 * Pre-3.0 codes for the controller box inputs. They reuse the same small integers as the tool
	 * codes and the current codes, so a value's meaning depends on which array index it was read
	 * from.
	 */
	private static final int PRE_3_0__0_TO_5V = 0;
	private static final int PRE_3_0__NEG_5_TO_5V = 1;
	private static final int PRE_3_0__0_TO_10V = 2;
	private static final int PRE_3_0__NEG_10_TO_10V = 3;
	/**
	 * Current codes that the conversion writes back. Because the value 0 is also a pre-3.0 code,
	 * an array that has been converted can no longer be told apart from one that has not.
	 */
	public static final int _4_TO_20mA = 0;
	public static final int _0_TO_10V = 1;

	private static final int PRE_3_0__TOOL_0_TO_5V = 0;
	private static final int PRE_3_0__TOOL_0_TO_10V = 1;
	private static final int PRE_3_0__TOOL__0_TO_20mA = 2;

	private RobotInstallationLookupService installationLookupService;
	private Provider<InstallationTreeSelector> installationTreeSelector;

	/**
	 * Static, so it is shared by every instance. It guards against a second conversion, which
	 * would misread already converted codes as pre-3.0 codes.
	 */
	private static boolean isUserWarnedAboutAnalogRangeChanges = false;

	private TextResource textResource;

	@Inject
	private InitializeProgramAndInstallationBeforePlay(EventManager eventManager, RobotInstallationLookupService installationLookupService,
													   Provider<InstallationTreeSelector> installationTreeSelector, TextResource textResource) {
		this.installationLookupService = installationLookupService;
		this.installationTreeSelector = installationTreeSelector;
		this.textResource = textResource;

		eventManager.addStrongListener(InstallationStateListener.class, new InstallationStateListener.Template() {
			@Override
			public void installationLoaded(Installation installation) {
				// Clearing the flag lets a newly loaded installation be checked and converted on
				// its next play.
				isUserWarnedAboutAnalogRangeChanges = false;
			}

		});

		eventManager.addStrongListener(ProgramEventListener.class, new ProgramEventListener.Template() {
			@Override
			public void onPreNewProgram() {
				isUserWarnedAboutAnalogRangeChanges = false;
			}
		});

		eventManager.addStrongListener(PlayProgramListener.class, new PlayProgramListener() {
			public void playing(ProgramRootNode program, ScriptWriter scriptWriter) {
				
			}

			public void preparingPlay(ProgramRootNode program) {
				// Errors are cleared on every play, before and independent of the version check.
				updateProgramErrorStates(program);

				if (requiresAnalogConversionToGeneration3()) {
					convert_1_8_AnalogsToGeneration_3();
				}
			}
		});
	}

	public void updateProgramErrorStates(ProgramRootNode program) {
		installationLookupService.clearErrors(null);
		installationTreeSelector.get().revalidateTree();
		program.clearScriptError();
	}

	/**
	 * True only when both the created and last-saved versions are below 3.0 and no conversion has
	 * run since the last reset.
	 */
	public boolean requiresAnalogConversionToGeneration3() {
		Installation installation = installationLookupService.getInstallation();

		return Version.isLessThan(installation.getMetaData(VersionMetaData.class).getCreatedInVersion(), Version.POLYSCOPE_VERSION_3_0)
				&& Version.isLessThan(installation.getMetaData(VersionMetaData.class).getLastSavedInVersion(), Version.POLYSCOPE_VERSION_3_0)
				&& !isUserWarnedAboutAnalogRangeChanges;
	}

	/**
	 * Works on the array returned by getAnalogInputRange and assigns the new codes into it, index
	 * by index. For example, {0, 3, 2, 2} gives a "maps to other" message for input 0 and a
	 * "[-10:10]V removed" message for input 1. Both become 1, and tool inputs 2 and 3 become 0.
	 */
	private void convert_1_8_AnalogsToGeneration_3() {
		IOService ioService = installationLookupService.getComponent(IOService.class);

		int[] analogInputRange = ioService.getAnalogInputRange();

		List<String> messages = new ArrayList<String>();
		// Inputs 0 and 1 are the controller box analog inputs
		for (int i = 0; i < 2; i++) {

			switch (analogInputRange[i]) {
			case PRE_3_0__0_TO_5V:
				messages.add(textResource.AnalogInputRangeNowMapsToOther("controller box", i));
				break;
			case PRE_3_0__NEG_5_TO_5V:
				messages.add(textResource.AnalogInputRangeRemoved("[-5:5]V", i));
				break;
			case PRE_3_0__0_TO_10V:
				break;
			case PRE_3_0__NEG_10_TO_10V:
				messages.add(textResource.AnalogInputRangeRemoved("[-10:10]V", i));
				break;
			}

			// This assignment sits outside the switch, so both controller inputs always end as
			// _0_TO_10V, including codes that match none of the cases.
			analogInputRange[i] = _0_TO_10V;
		}

		// Inputs 2 and 3 are the tool analog inputs
		for (int i = 2; i < 4; i++) {

			// Unlike the controller loop, a tool code matching none of the cases is left
			// unchanged. The 0-to-20mA code 2 becomes _4_TO_20mA, which is 0.
			switch (analogInputRange[i]) {
			case PRE_3_0__TOOL_0_TO_5V:
				messages.add(textResource.AnalogInputRangeNowMapsToOther("tool", i));
				analogInputRange[i] = _0_TO_10V;
				break;
			case PRE_3_0__TOOL_0_TO_10V:
				analogInputRange[i] = _0_TO_10V;
				break;
			case PRE_3_0__TOOL__0_TO_20mA:
				analogInputRange[i] = _4_TO_20mA;
				break;
			}
		}

		// The flag is set whether or not a dialog is shown, so converted ranges are not converted
		// again on the next play.
		isUserWarnedAboutAnalogRangeChanges = true;
		// With no messages, no dialog is shown and nothing is notified. Otherwise each message is
		// raised as its own robot message and also added as a list item to one dialog limited to a
		// width of 400.
		if (!messages.isEmpty()) {
			String htmlMessage = "";
			for (String each : messages) {
				htmlMessage += HTML.li(each);
				new RobotMessageProducer().generateAndNotify(each);
			}

			htmlMessage = HTML.html(HTML.maxWidth(400,
					textResource.AnalogInputRangeRemovedTitle() + HTML.br() + HTML.unorderedList(htmlMessage)));
			URDialogCreator.showMessageDialog(htmlMessage);
		}
	}

}
