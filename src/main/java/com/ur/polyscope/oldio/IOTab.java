package com.ur.polyscope.oldio;

import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.polyscope.immi.G3ImmiIOTab;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippableTabbedPanel;
import com.ur.view.modbus.ModbusIOTab;

import java.awt.BorderLayout;

import javax.inject.Inject;

/**
 * This is the I/O tab in the setup screen.  The sub-tabs in this view are:
 * <ul>
 *
 * <li>
 * Robot - the robot I/O.
 * </li>
 * <li>
 * Modbus - the modbus clients and their signals/registers.
 * </li>
 * <li>
 * Euromap 67 - only shown when the Immi installation component is enabled.
 * </li>
 * </ul>
 */
public class IOTab extends CardPanel {

    public static final String ROBOT_TAB_NAME = "robotTab.ioTab";
    public static final String MODBUS_TAB_NAME = "modbusTab.ioTab";
    public static final String EUROMAP_TAB_NAME = "euromapTab.ioTab";
    public static final String IO_JTABBEDPANE_NAME = "ioJTabbedPaneName.OTab";
    private final InstallationComponentLookup installationLookupService;

    /**
     * Static, so each new IOTab replaces the panel all instances use; enter and exit act on the
     * last one built.
     */
    private static FlippableTabbedPanel flipManager = null;
    private CardPanel euromapIOTab;
    private final TextResource textResource;


    @Inject
    IOTab(InstallationComponentLookup installationLookupService, Builder builder, TextResource textResource) {
        this.installationLookupService = installationLookupService;
        this.textResource = textResource;
        this.setLayout(new BorderLayout());
        add(buildSubTabForIOPages(builder));
    }

    @Override
    public void enter(Object o) {
        super.enter(o);
        // Visibility of the Euromap tab is re-evaluated on every entry, so enabling Immi takes
        // effect without rebuilding; it goes at tab index 2, after robot and Modbus.
        if (installationLookupService.getComponent(Immi.class).isEnabled()) {
                flipManager.showCardPanelTab(euromapIOTab, 2, textResource.euromap67Tab());
        } else {
            flipManager.hideCardPanelTab(euromapIOTab);
        }
        // Runs after the Euromap visibility change so the active child sees the updated tabs.
        flipManager.enterActiveChild(o);
    }

    @Override
    public Object exit() {
        // The child exits before the panel itself, the reverse of enter.
        flipManager.exitActiveChild();
        return super.exit();
    }

    /**
     * Builds the sub-tabs of the I/O tab. They are:
     * <ul>
     *   <li>Robot</li>
     *   <li>Modbus client</li>
     *   <li>Euromap 67, added invisible</li>
     * </ul>
     *
     * @return a <code>FlippableTabbedPanel</code> instance that manages the sub-tabs.
     */
    public FlippableTabbedPanel buildSubTabForIOPages(Builder builder) {
        flipManager = new FlippableTabbedPanel();
        flipManager.setName(IO_JTABBEDPANE_NAME);

        // Requests the advanced tab class but holds it as G3RobotIOTab.
        G3RobotIOTab robotIOTab = builder.get(G3RobotAdvancedIOTab.class);
        robotIOTab.setName(ROBOT_TAB_NAME);
        flipManager.addCardPanel(robotIOTab, textResource.Robot());

        ModbusIOTab modbusIOTab = builder.get(ModbusIOTab.class);
        modbusIOTab.setName(MODBUS_TAB_NAME);
        // Components are initialised here, before the panel is added.
        modbusIOTab.initComponents();
        flipManager.addCardPanel(modbusIOTab, textResource.modbusClient());

        euromapIOTab = builder.get(G3ImmiIOTab.class);
        flipManager.addInvisibleCardPanel(euromapIOTab);

        // Euromap tab added when necessary. See  enter() -method
        return flipManager;
    }
}
