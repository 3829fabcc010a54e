/*
 * Extends the robot I/O tab so the tool output area gains a "controlled by" combo box that hands
 * the tool I/O either to a contributed resource controller or back to the user. The list is
 * rebuilt from the ToolIOControlService requests on every enter, with the user option first and
 * controllers grouped under vendor headings that cannot be selected. Choosing a controller grants
 * it control through the service and disables the voltage slider, current bar and two analog input
 * combos. Choosing the user option revokes control and enables them again. The item listener is
 * attached only after enter has set the model and selection, and it is removed on exit, so
 * rebuilding the list sends no grant or revoke. A selected controller marked missing gets an error
 * border and italic font.
 */
package com.ur.polyscope.oldio;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.polyscope.pin.iotab.DisablePinStrategy;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.swing.RenderingStrategy;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WideDropDownRenderer;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.renderers.contributed.ContributedComboBoxRenderer;
import com.ur.swing.renderers.contributed.ContributedHeading;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

@Singleton
public class G3RobotAdvancedIOTab extends G3RobotIOTab implements ItemListener {

    /**
     * Source of the controller requests and target of every grant and revoke call; excluded from
     * serialization.
     */
    private final transient ToolIOControlService controlService;

    /**
     * Raw combo box whose items are the user option String, ContributedHeading headings and
     * ResourceControllerInfo entries.
     */
    private JComboBox controlCombobox;
    /**
     * Localized user option text, read once at construction; being a String is what lets
     * itemStateChanged and the rendering strategy tell it apart from controllers.
     */
    private String userControlOption;
    /**
     * Built in initComboBox around the original border, and set on the combo box while a missing
     * controller is selected.
     */
    private Border errorBorder;
    private Border originalBorder;

    @Inject
    public G3RobotAdvancedIOTab(ToolIOControlService controlService,
                                InstallationComponentLookup installationLookupService,
                                ToolIOSettings toolIOSettings,
                                IOService ioNameService,
                                URFontFactory fontFactory,
                                ProgramModeHolder programModeService,
                                DisablePinStrategy disablePinStrategy,
                                ViewContext viewContext,
                                HelpIdAssigner helpIdAssigner) {

        super(installationLookupService, ioNameService, toolIOSettings, fontFactory, programModeService,
            disablePinStrategy, viewContext, helpIdAssigner);
        this.controlService = controlService;
        this.userControlOption = viewContext.getTextResource(TextResource.class).User();
    }

    @Override
    protected JPanel createToolOutputPanel() {
        final JPanel toolOutputPanel = new JPanel();
        toolOutputPanel.setBorder(BorderFactory.createTitledBorder(viewContext.getTextResource(TextResource.class).ioToolOutput()));

        // Three equal rows; with zero columns, GridLayout derives the column count from the row
        // count.
        toolOutputPanel.setLayout(new GridLayout(3, 0));
        toolOutputPanel.add(createDigitalToolOutputPanel());
        toolOutputPanel.add(createToolIOControlPanel());
        toolOutputPanel.add(createVoltageCurrentPanel());

        return toolOutputPanel;
    }

    /**
     * Builds the label and combo box pair; controlCombobox is assigned before initComboBox and
     * initTheHelpIds run, because both use it.
     */
    protected JPanel createToolIOControlPanel() {
        final JPanel toolIOControlPanel = new JPanel();
        toolIOControlPanel.setLayout(new GridBagLayout());

        final GridBagConstraints constraints = new GridBagConstraints();
        // want the component to be visible and lined up responsibly
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.LINE_START;

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1; // (match the container)
        constraints.insets = new Insets(2, 2, 0, 0);

        JLabel controlledByLabel = new JLabel(viewContext.getTextResource(TextResource.class).ControlledBy());
        toolIOControlPanel.add(controlledByLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        // The constraints carry over from the label row, and only gridy and ipady change; a -5
        // ipady takes 5 pixels off the height GridBagLayout gives the box, so a 32 pixel preferred
        // height becomes about 27.
        constraints.ipady = -5;
        constraints.weightx = 1; // (match the container)
        constraints.insets = new Insets(2, 2, 0, 0);

        controlCombobox = viewContext.createWidgetFactory().createComboBox();
        initComboBox();
        toolIOControlPanel.add(controlCombobox, constraints);

        initTheHelpIds();

        return toolIOControlPanel;
    }

    private void initComboBox() {
        Dimension comboboxDimension = new Dimension(100, 32);
        controlCombobox.setMaximumSize(comboboxDimension);
        controlCombobox.setMinimumSize(comboboxDimension);
        controlCombobox.setPreferredSize(comboboxDimension);

        controlCombobox.setBorder(new EmptyBorder(1, 1, 1, 1));

        ToolIOControlRenderingStrategy renderingStrategy = new ToolIOControlRenderingStrategy();
        controlCombobox.setRenderer(new ContributedComboBoxRenderer(renderingStrategy));
        // The cell renderer and the popup listener share one strategy, so list cells and the
        // widened popup use the same truncated text and error flags.
        controlCombobox.addPopupMenuListener(new WideDropDownRenderer(renderingStrategy, 500));

        // Captured after the 1 pixel empty border is set, so the error border wraps it: a 2 pixel
        // line plus 1 plus 1 gives 4 pixels against the usual 1.
        originalBorder = controlCombobox.getBorder();
        Border insets = new EmptyBorder(new Insets(1, 1, 1, 1));
        if (originalBorder != null) {
            insets = new CompoundBorder(insets, originalBorder);
        }
        errorBorder = new CompoundBorder(new LineBorder(undefinedWarning, 2), insets);
    }

    @Override
    protected JPanel createVoltagePanel() {
        final JPanel toolVoltagePanel = new JPanel();
        toolVoltagePanel.setLayout(new GridBagLayout());

        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        final JLabel voltageLabel = new JLabel(viewContext.getTextResource(TextResource.class).Voltage());
        toolVoltagePanel.add(voltageLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        // Stored in the inherited toolVoltageSlider, which setEnableSubPanels later toggles;
        // createCurrentPanel does the same for currentProgressBar.
        toolVoltageSlider = createVoltageSlider();
        toolVoltagePanel.add(toolVoltageSlider, constraints);

        return toolVoltagePanel;
    }

    @Override
    protected JPanel createCurrentPanel() {
        final JPanel toolCurrentPanel = new JPanel();
        toolCurrentPanel.setLayout(new GridBagLayout());

        final GridBagConstraints constraints = new GridBagConstraints();

        constraints.gridx = 0;
        constraints.gridy = 0;
        final JLabel currentLabel = new JLabel(viewContext.getTextResource(TextResource.class).Current());
        toolCurrentPanel.add(currentLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        currentProgressBar = createCurrentProgressBar();
        toolCurrentPanel.add(currentProgressBar, constraints);


        return toolCurrentPanel;
    }

    @Override
    public void enter(Object o) {
        // Order matters: the model and selection are set and the widgets are enabled or disabled
        // while no listener is attached, so these steps trigger no grant or revoke. The listener
        // is added last.
        super.enter(o);
        updateCombobox();
        updateControlState();
        controlCombobox.addItemListener(this);
    }

    @Override
    public Object exit() {
        // Removed before leaving, so selection changes while the tab is not shown make no
        // controller calls.
        controlCombobox.removeItemListener(this);
        return super.exit();
    }

    private void revokeControl() {
        controlService.revokeControl();
        // After revoking, the manual widgets are enabled again because the user holds the tool
        // I/O.
        setManualControl(true);
    }

    private void initTheHelpIds() {
        helpIdAssigner.assignHelpId(controlCombobox, "gui:iotab_Tool_Voltage_Control");
    }

    private void grantControl(String id) {
        final ToolIOControlRequest controlRequest = getRequestById(id);
        // An id that no request carries is handled the same as choosing the user option.
        if (controlRequest == null) {
            revokeControl();
        } else {
            final ToolIOControlRequest activeRequest = getActiveRequest();

            // only grant control if this controller does not already have it
            if (activeRequest == null || !activeRequest.getResourceControllerInfo().getId()
                    .equals(id)) {
                controlService.grantControl(controlRequest);
                setManualControl(false);
            }
        }
    }

    /**
     * Returns the active resource controller request.
     *
     * @return the request that has control, or null if there is none
     */
    private ToolIOControlRequest getActiveRequest() {
        ToolIOControlRequest result = null;
        // Takes the first request in service order that reports having control; later requests are
        // not checked.
        for (ToolIOControlRequest controlRequest : controlService.requests()) {
            if (controlRequest.hasControl()) {
                result = controlRequest;
                break;
            }
        }
        return result;
    }

    private ToolIOControlRequest getRequestById(String id) {
        ToolIOControlRequest result = null;
        for (ToolIOControlRequest controlRequest : controlService.requests()) {
            // The first request whose controller id matches wins; null means no request carries
            // that id.
            if (controlRequest.getResourceControllerInfo().getId().equals(id)) {
                result = controlRequest;
                break;
            }
        }
        return result;
    }

    private void setManualControl(boolean doManualControl) {
        setEnableSubPanels(doManualControl);
    }

    private void setEnableSubPanels(boolean enabled) {
        // The widgets are enabled exactly when the user has manual control, and all four fields
        // must already be built when this runs.
        currentProgressBar.setEnabled(enabled);
        toolVoltageSlider.setEnabled(enabled);
        analogInCombo2.setEnabled(enabled);
        analogInCombo3.setEnabled(enabled);
    }

    private void updateCombobox() {
        boolean missingIsActive = false;

        // A fresh model each time: its first element is the user option, and DefaultComboBoxModel
        // selects the first item added, so the user option stays selected when no request has
        // control.
        controlCombobox.setModel(getControllerComboBoxModel());

        ToolIOControlRequest activeRequest = getActiveRequest();
        if (activeRequest != null) {
            controlCombobox.setSelectedItem(activeRequest.getResourceControllerInfo());
            if (activeRequest.getResourceControllerInfo().isMissing()) {
                missingIsActive = true;
            }
        }

        updateComboBoxBorderFont(missingIsActive);
    }

    private Map<ContributedHeading, List<ResourceControllerInfo>> getResourceControllerVendorMap() {
        // The TreeMap orders headings by their ContributedHeading ordering, and requests whose
        // headings compare equal share one list in service order. For A (vendor X), B (vendor Y)
        // and C (vendor X), this gives X: [A, C] and Y: [B].
        Map<ContributedHeading, List<ResourceControllerInfo>> resourceControllerVendorMap =
            new TreeMap<ContributedHeading, List<ResourceControllerInfo>>();

        for (ToolIOControlRequest controlRequest : controlService.requests()) {
            final ResourceControllerInfo info = controlRequest.getResourceControllerInfo();
            final ContributedHeading heading = new ContributedHeading(info.getVendorName());
            List<ResourceControllerInfo> resourceControllerInfos =
                resourceControllerVendorMap.get(heading);
            if (resourceControllerInfos == null) {
                resourceControllerInfos = new ArrayList<ResourceControllerInfo>();
            }
            resourceControllerInfos.add(info);
            // Putting an already stored list again just replaces it with itself.
            resourceControllerVendorMap.put(heading, resourceControllerInfos);
        }

        return resourceControllerVendorMap;
    }

    private void setControlComboBoxModel(ControllerComboBoxModel model) {
        // Cleared first so the model is refilled from scratch; for the example above, the items
        // become the user option, X, A, C, Y, B.
        model.removeAllElements();

        model.addElement(userControlOption);

        Map<ContributedHeading, List<ResourceControllerInfo>> vendorMap =
            getResourceControllerVendorMap();
        Set<Entry<ContributedHeading, List<ResourceControllerInfo>>> entrySet =
            vendorMap.entrySet();
        for (Entry<ContributedHeading, List<ResourceControllerInfo>> entry : entrySet) {
            model.addElement(entry.getKey());
            for (ResourceControllerInfo info : entry.getValue()) {
                model.addElement(info);
            }
        }
    }

    private void updateControlState() {
        final ToolIOControlRequest activeRequest = getActiveRequest();
        if (activeRequest == null) {
            setManualControl(true);
        } else {
            setManualControl(false);
        }
    }

    /**
     * Public, and returns a newly filled model on each call rather than the one the combo box
     * shows.
     */
    public DefaultComboBoxModel getControllerComboBoxModel() {
        ControllerComboBoxModel model = new ControllerComboBoxModel();
        setControlComboBoxModel(model);
        return model;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        boolean missingIsActive = false;
        final int stateChange = event.getStateChange();
        // Swing fires DESELECTED for the old item and SELECTED for the new one; only SELECTED
        // acts, and it reads the box's current selection.
        if (stateChange == ItemEvent.SELECTED) {
            Object selected = controlCombobox.getSelectedItem();
            if (selected instanceof ResourceControllerInfo) {
                this.grantControl(((ResourceControllerInfo)selected).getId());
                if (((ResourceControllerInfo)selected).isMissing()) {
                    missingIsActive = true;
                }
            } else {
                this.revokeControl();
            }
            updateComboBoxBorderFont(missingIsActive);
        }
    }

    private void updateComboBoxBorderFont(boolean missingIsActive) {
        if (missingIsActive) {
            controlCombobox.setBorder(errorBorder);
            // The font is derived from this tab's font rather than the combo box's, so switching
            // back to plain also clears an earlier italic.
            controlCombobox.setFont(getFont().deriveFont(Font.ITALIC));
        } else {
            controlCombobox.setFont(getFont().deriveFont(Font.PLAIN));
            controlCombobox.setBorder(originalBorder);
        }
    }

    private static class ControllerComboBoxModel extends DefaultComboBoxModel {
        @Override
        public void setSelectedItem(Object anObject) {
            // Selecting a heading is ignored and the previous item stays selected, so headings
            // serve only as separators in the list.
            if (anObject instanceof ContributedHeading) {
                return;
            }
            super.setSelectedItem(anObject);
        }
    }

    /**
     * Supplies text and error flags for the list: display names for controllers and headings, the
     * string itself for the user option, and empty text otherwise, all capped at 350 pixels.
     */
    private static class ToolIOControlRenderingStrategy implements RenderingStrategy {

        private static final String TRUNCATE_SUFFIX = "...";
        private static final int MAX_WIDTH = 350;
        /**
         * Measured once at class load with the look and feel's combo box font; if the metrics are
         * null, truncation is skipped.
         */
        private static final FontMetrics FONT_METRICS = new JComboBox<Object>().getFontMetrics(UIManager
            .getFont("ComboBox.font"));

        @Override
        public String getText(Object value) {
            String result = "";
            if (value instanceof ResourceControllerInfo) {
                result = ((ResourceControllerInfo)value).getDisplayName();
            } else if (value instanceof String) {
                result = (String)value;
            } else if (value instanceof ContributedHeading) {
                result = ((ContributedHeading)value).getDisplayName();
            }
            return truncate(result);
        }

        private String truncate(String value) {
            if (FONT_METRICS == null) {
                return value;
            }

            // Each pass ends with the suffix. The first pass swaps the last three characters for
            // "...", and later passes drop the suffix plus one character and add it back, so the
            // text shrinks by one character per pass until it fits. Example: "ControllerName"
            // becomes "ControllerN..." and then "Controller...". A name that already ends in "..."
            // loses four characters on its first pass.
            while (FONT_METRICS.stringWidth(value) > MAX_WIDTH) {
                int symbolsToCut;
                if (value.endsWith(TRUNCATE_SUFFIX)) {
                    symbolsToCut = TRUNCATE_SUFFIX.length() + 1;
                } else {
                    symbolsToCut = TRUNCATE_SUFFIX.length();
                }
                value = value.substring(0, value.length() - symbolsToCut) + TRUNCATE_SUFFIX;
            }

            return value;
        }

        @Override
        public Icon getIcon(Object value) {
            return null;
        }

        @Override
        public boolean hasError(Object value) {
            // Missing controllers are flagged so the renderer can mark them; other items never
            // report an error.
            if (value instanceof ResourceControllerInfo) {
                return ((ResourceControllerInfo)value).isMissing();
            }
            return false;
        }
    }
}
