/*
 * Gives the G5 I/O screen its robot card: a singleton that reuses G3RobotAdvancedIOTab unchanged,
 * passing all nine injected services straight to its constructor and adding only the action key
 * below.
 */
package com.ur.polyscope.oldio;

import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.polyscope.pin.iotab.DisablePinStrategy;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.help.HelpIdAssigner;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The robot I/O card of the G5 I/O screen, with the widgets of the advanced robot I/O tab.
 */
@Singleton
public class G5RobotIOTab extends G3RobotAdvancedIOTab {

    /**
     * The action's internal name for showing this card; the tests find the robot side-menu button
     * by it.
     */
    public static final String SHOW_ROBOT_IO_TAB = "showRobotIO.G5RobotIOTab";

    /**
     * As a singleton, the builder gives G5IOTab and any other caller the same instance.
     */
    @Inject
    public G5RobotIOTab(ToolIOControlService controlService,
                        InstallationComponentLookup installationLookupService,
                        ToolIOSettings toolIOSettings,
                        IOService ioNameService,
                        URFontFactory fontFactory,
                        ProgramModeHolder programModeService,
                        DisablePinStrategy disablePinStrategy,
                        ViewContext viewContext,
                        HelpIdAssigner helpIdAssigner) {
        super(controlService, installationLookupService, toolIOSettings, ioNameService, fontFactory, programModeService,
            disablePinStrategy, viewContext, helpIdAssigner);
    }
}
