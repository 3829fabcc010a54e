/*
 * Builds and drives a Swing card that shows the controller's digital and analog I/O and lets the
 * user change it. The constructor lays out every widget in initComponents, then binds each digital
 * widget to a pin from the injected IOService and attaches help ids. While the card is entered it
 * is registered as a RobotStateListener, and updateRobotState copies each incoming RobotState into
 * the widgets. User actions go the other way, through ControllerSocketSender. Two pieces of shared
 * state keep the directions apart: robotStateUpdate silences change handlers during a refresh, and
 * buttonWaitTimer holds back refreshes of a pin for 150 ms after the user last touched it.
 */
package com.ur.polyscope.oldio;

import com.ur.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.StandardIOPin;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.iotab.ControllerSocketSender;
import com.ur.polyscope.pin.iotab.DigitalNamedIO;
import com.ur.polyscope.pin.iotab.DisablePinStrategy;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.CardPanel;
import com.ur.swing.GuiUtilities;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.AffineTransform;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * This class represents the I/O Robot tab.
 *
 */
@Singleton
class G3RobotIOTab extends CardPanel implements RobotStateListener {

    /**
     * Index handed to AbstractPin.getOutputSignalOption in enter to decide whether the first
     * analog output panel may be edited; ANALOG_PIN_1 plays the same role for the second panel.
     * Only the option lookup uses these values.
     */
    public static final int ANALOG_PIN_0 = 10;
    public static final int ANALOG_PIN_1 = 11;
    /**
     * Base strings for the component names built in initializeDisplayedPins. For example
     * TOOL_OUTPUT_NAME with pin 1 yields the component name "tool_output_panel_1" and the label
     * name "tool_output_1", so changing a base string renames every widget of that group.
     */
    private static final String TOOL_OUTPUT_NAME = "tool_output";
    private static final String DIGITAL_OUTPUT_NAME = "dig_output";
    private static final String CONFIGURABLE_OUTPUT_NAME = "conf_output";
    private static final String TOOL_INPUT_NAME = "tool_input";
    private static final String DIGITAL_INPUT_NAME = "dig_input";
    private static final String CONFIGURABLE_INPUT_NAME = "conf_input";
    private static final String IO_PANEL_SUFFIX = "panel";
    /**
     * Red used for both Simulated labels. On a real robot updateRobotState sets their text color
     * to the label background instead, so the text is only readable in simulation.
     */
    private static final Color SIMULATED_FONT_COLOR = new Color(255, 51, 51 );
    /**
     * Range codes shared by the RobotState range bytes, the IOService range setters and the combo
     * box indices. createCurrentVoltageComboBoxModel adds Current first and Voltage second, so
     * combo index 0 means 4-20 mA and index 1 means 0-10 V; the switches below depend on that
     * match.
     */
    private static final int _0_TO_10_VOLT = 1;
    private static final int _4_TO_20_mA = 0;

    // Output signal option: the output cannot be written while the program mode is read-only
    private static final int OPERATOR_DISABLED = 1;

    // Output signal option: the output cannot be written at all
    private static final int DISABLED = 2;

    /**
     * Source of the TextResource used for every title and label text in this card.
     */
    protected final ViewContext viewContext;
    protected final URFontFactory fontFactory;
    /**
     * Looked up once at construction; UIManager returns null when the look and feel defines no
     * "undefined.warning" color.
     */
    protected final Color undefinedWarning = UIManager.getColor("undefined.warning");
    protected final HelpIdAssigner helpIdAssigner;

    /**
     * The positive pattern starts with a space so positive and negative readings take the same
     * width: 3.5 formats as " 3.50" and -0.2 as "-0.20".
     */
    private final DecimalFormat voltageFormat = new DecimalFormat(" 0.00;-0.00");
    /**
     * Applied to the input multiplied by 1000, so an input of 0.012 is shown as " 12.00" followed
     * by " mA".
     */
    private final DecimalFormat currentFormat = new DecimalFormat(" 0.00;-0.00");
    /**
     * Pads to at least three digits: a tool current of 0.05 becomes 50 after scaling and is shown
     * as "050".
     */
    private final DecimalFormat milliampFormat = new DecimalFormat("#000");
    /**
     * Created in the constructor before initComponents, which installs this same object as
     * digitalToolInputPanel and fills it with the tool input widgets.
     */
    private final OverwriteablePanel toolInputOverwriteablePanel;
    /**
     * Last time, in milliseconds, that the user changed each pin from this card. updateOnClick
     * compares a refresh time against it so a robot state that still carries the old value does
     * not overwrite a pending user change. Entries are put on clicks, slider moves and domain
     * changes and are never removed.
     */
    private final Map<Pin, Long> buttonWaitTimer = new HashMap<Pin, Long>();
    /**
     * Ordered views of the per-pin widget fields, filled in setupConfigurableIOs; position i is
     * bound to element i of the matching IOService pin array. The sizes 8, 8 and 2 set how many
     * pins of each group are read from those arrays.
     */
    private final DigitalNamedIO[] configurableInputs = new DigitalNamedIO[8];
    private final DigitalNamedIO[] standardInputs = new DigitalNamedIO[8];
    private final DigitalNamedIO[] toolInputs = new DigitalNamedIO[2];
    private final DigitalNamedIO[] configurableOutputs = new DigitalNamedIO[8];
    private final DigitalNamedIO[] standardOutputs = new DigitalNamedIO[8];
    private final DigitalNamedIO[] toolOutputs = new DigitalNamedIO[2];
    /**
     * Supplies the pin arrays and display names. Analog range settings are instead read and
     * written through the IOService returned by getIOService.
     */
    private final IOService ioNameService;
    private final InstallationComponentLookup installationLookupService;
    private final ProgramModeHolder programModeService;
    protected JComboBox analogInCombo2;
    protected JComboBox analogInCombo3;
    /**
     * Assigned in createCurrentPanel during initComponents and written by updateRobotState with
     * the tool current in milliamps.
     */
    protected JProgressBar currentProgressBar;
    /**
     * Assigned in createVoltagePanel; it runs from 0 to 24 and toolVoltageSliderStateChanged only
     * sends 0, 12 or 24.
     */
    protected JSlider toolVoltageSlider;
    /**
     * Created in initComponents before createToolOutputPanel, which places both widgets in the
     * digital tool output panel.
     */
    protected DigitalNamedIO toolOutput0;
    protected DigitalNamedIO toolOutput1;

    /**
     * True only while updateRobotState writes into widgets. Combo box listeners fired by those
     * writes test it and then skip storing and sending, so a refresh is not echoed back to the
     * controller.
     */
    private boolean robotStateUpdate = false;
    /**
     * Time the last tool voltage was sent from here; for 150 ms after it updateRobotState leaves
     * the voltage slider alone. It starts at 0, so the first refresh is never held back.
     */
    private long setToolVoltageTime;
    /**
     * Receives the analog input ranges and the tool voltage and mode whenever they are changed in
     * this card.
     */
    private ToolIOSettings toolIOSettings;
    /**
     * Decides, each time the card is entered, whether each digital output widget is enabled for
     * its pin.
     */
    private DisablePinStrategy disablePinStrategy;
    private JLabel analogHighRangeLabel0;
    private JLabel analogHighRangeLabel1;
    private JLabel analogIn2Label;
    private JLabel analogIn3Label;
    private JComboBox analogInCombo0;
    private JComboBox analogInCombo1;
    private JLabel analogInput0Label;
    private JLabel analogInput1Label;
    private JLabel analogLowRangeLabel0;
    private JLabel analogLowRangeLabel1;
    private JComboBox analogOutCombo0;
    private JComboBox analogOutCombo1;
    private JLabel analogOutHighRangeLabel0;
    private JLabel analogOutHighRangeLabel1;
    private JLabel analogOutLowRangeLabel0;
    private JLabel analogOutLowRangeLabel1;
    private JSlider analogOutSlider0;
    private JSlider analogOutSlider1;
    private JLabel analogOutput0Label;
    private JLabel analogOutput1Label;
    private JPanel analogOutput1Panel;
    private JPanel analogOutput2Panel;
    private JProgressBar analogProgress0;
    private JProgressBar analogProgress1;
    private JProgressBar analogProgress2;
    private JProgressBar analogProgress3;
    private JPanel configurableInputPanel;
    private JPanel configurableOutputPanel;
    private JPanel digitalToolInputPanel;
    private DigitalNamedIO configurableInput0;
    private DigitalNamedIO configurableInput1;
    private DigitalNamedIO configurableInput2;
    private DigitalNamedIO configurableInput3;
    private DigitalNamedIO configurableInput4;
    private DigitalNamedIO configurableInput5;
    private DigitalNamedIO configurableInput6;
    private DigitalNamedIO configurableInput7;
    private DigitalNamedIO configurableOutput0;
    private DigitalNamedIO configurableOutput1;
    private DigitalNamedIO configurableOutput2;
    private DigitalNamedIO configurableOutput3;
    private DigitalNamedIO configurableOutput4;
    private DigitalNamedIO configurableOutput5;
    private DigitalNamedIO configurableOutput6;
    private DigitalNamedIO configurableOutput7;
    private JLabel simulatedLabel1;
    private JLabel simulatedLabel2;
    private JPanel standardInputPanel;
    private JPanel standardOutputPanel;
    private DigitalNamedIO standardInput0;
    private DigitalNamedIO standardInput1;
    private DigitalNamedIO standardInput2;
    private DigitalNamedIO standardInput3;
    private DigitalNamedIO standardInput4;
    private DigitalNamedIO standardInput5;
    private DigitalNamedIO standardInput6;
    private DigitalNamedIO standardInput7;
    private DigitalNamedIO standardOutput0;
    private DigitalNamedIO standardOutput1;
    private DigitalNamedIO standardOutput2;
    private DigitalNamedIO standardOutput3;
    private DigitalNamedIO standardOutput4;
    private DigitalNamedIO standardOutput5;
    private DigitalNamedIO standardOutput6;
    private DigitalNamedIO standardOutput7;
    private DigitalNamedIO toolInput0;
    private DigitalNamedIO toolInput1;

    /**
     * This constructor is called when an instance of the class is created. After
     * creating the component user interface elements it binds the displayed
     * I/Os to their pins (outside design time) and assigns the help ids.
     *
     * @param installationLookupService
     * @param ioNameService
     * @param toolIOSettings
     * @param fontFactory
     * @param programModeService
     * @param disablePinStrategy
     * @param viewContext
     * @param helpIdAssigner
     */
    @Inject
    public G3RobotIOTab(final InstallationComponentLookup installationLookupService, final IOService ioNameService,
            final ToolIOSettings toolIOSettings, final URFontFactory fontFactory,
            final ProgramModeHolder programModeService, final DisablePinStrategy disablePinStrategy, final ViewContext viewContext, final HelpIdAssigner helpIdAssigner) {

        this.installationLookupService = installationLookupService;
        this.ioNameService = ioNameService;
        this.toolIOSettings = toolIOSettings;
        this.fontFactory = fontFactory;
        this.programModeService = programModeService;
        this.disablePinStrategy = disablePinStrategy;
        this.viewContext = viewContext;
        this.helpIdAssigner = helpIdAssigner;

        // Must exist before initComponents, which assigns it to digitalToolInputPanel and adds the
        // tool input widgets to it.
        toolInputOverwriteablePanel = new OverwriteablePanel();

        // Creates all widget fields; pin binding and help ids below read those fields, so this
        // call has to come first.
        initComponents();
        
        // At design time binding is skipped, so the widget arrays keep null entries and the
        // widgets get no pins, names or listeners.
        if (!Beans.isDesignTime()) {
            setupConfigurableIOs();
        }
        
        // Help ids are attached to panels and controls that initComponents created.
        initHelpIds();
    }
    
    /**
     * Sets the fixed range text for a domain code: 0 gives 4mA and 20mA, 1 gives 0V and 10V. Any
     * other code leaves both labels as they were and logs nothing.
     */
    private static void updateRangeLabels(int domain, JLabel lowRange, JLabel highRange) {
        switch (domain) {
            case _4_TO_20_mA: {
                lowRange.setText("4mA");
                highRange.setText("20mA");
                break;
            }
            case _0_TO_10_VOLT: {
                lowRange.setText("0V");
                highRange.setText("10V");
                break;
            }
        }
    }

    /**
     * Setup configurable io display names
     */
    private void setupConfigurableIOs() {
        // Copies the eight configurable input widgets into the array in pin order before binding;
        // binding pairs array position i with pin array element i.
        configurableInputs[0] = configurableInput0;
        configurableInputs[1] = configurableInput1;
        configurableInputs[2] = configurableInput2;
        configurableInputs[3] = configurableInput3;
        configurableInputs[4] = configurableInput4;
        configurableInputs[5] = configurableInput5;
        configurableInputs[6] = configurableInput6;
        configurableInputs[7] = configurableInput7;
        // Binds the configurable inputs to the configurable digital input pins and names them with
        // the "conf_input" prefix.
        initializeDisplayedPins(this.configurableInputs, ioNameService.getConfigurableDigitalInputPins(), CONFIGURABLE_INPUT_NAME);

        standardInputs[0] = standardInput0;
        standardInputs[1] = standardInput1;
        standardInputs[2] = standardInput2;
        standardInputs[3] = standardInput3;
        standardInputs[4] = standardInput4;
        standardInputs[5] = standardInput5;
        standardInputs[6] = standardInput6;
        standardInputs[7] = standardInput7;
        // The tool input array holds two widgets, matching the two entries read from the tool
        // digital input pins.
        toolInputs[0] = toolInput0;
        toolInputs[1] = toolInput1;
        
        // Standard and tool inputs are bound only after both arrays are filled, since binding
        // reads every array slot.
        initializeDisplayedPins(this.standardInputs, ioNameService.getStandardDigitalInputPins(), DIGITAL_INPUT_NAME);
        initializeDisplayedPins(this.toolInputs, ioNameService.getToolDigitalInputPins(), TOOL_INPUT_NAME);

        configurableOutputs[0] = configurableOutput0;
        configurableOutputs[1] = configurableOutput1;
        configurableOutputs[2] = configurableOutput2;
        configurableOutputs[3] = configurableOutput3;
        configurableOutputs[4] = configurableOutput4;
        configurableOutputs[5] = configurableOutput5;
        configurableOutputs[6] = configurableOutput6;
        configurableOutputs[7] = configurableOutput7;
        // Configurable outputs get the same binding, which also attaches the listener that sends
        // their state.
        initializeDisplayedPins(this.configurableOutputs, ioNameService.getConfigurableDigitalOutputPins(), CONFIGURABLE_OUTPUT_NAME);

        standardOutputs[0] = standardOutput0;
        standardOutputs[1] = standardOutput1;
        standardOutputs[2] = standardOutput2;
        standardOutputs[3] = standardOutput3;
        standardOutputs[4] = standardOutput4;
        standardOutputs[5] = standardOutput5;
        standardOutputs[6] = standardOutput6;
        standardOutputs[7] = standardOutput7;
        toolOutputs[0] = toolOutput0;
        toolOutputs[1] = toolOutput1;

        // Standard and tool outputs are bound last; the outputs are now ready for the enablement
        // pass below.
        initializeDisplayedPins(this.standardOutputs, ioNameService.getStandardDigitalOutputPins(), DIGITAL_OUTPUT_NAME);
        initializeDisplayedPins(this.toolOutputs, ioNameService.getToolDigitalOutputPins(), TOOL_OUTPUT_NAME);

        // Runs after binding because it reads each configurable output widget's pin.
        updateEnablementOfConfigurableOutputs();
    }

    /**
     * Recomputes the enabled state of each configurable output. A widget is enabled only when its
     * pin reports unassigned and isIoWritableInProgramModeReadOnly allows its option index. It
     * runs after binding and at the end of every robot state refresh, so it replaces whatever
     * enter set for these widgets.
     */
    private void updateEnablementOfConfigurableOutputs() {
        for (int ioIndex = 0; ioIndex < configurableOutputs.length; ioIndex++) {
            boolean used = !configurableOutputs[ioIndex].getPin().isUnassigned();
            // The option index is ioIndex + 12, so configurable output 0 reads option 12 and
            // output 7 reads option 19.
            configurableOutputs[ioIndex].setEnabled(!used && isIoWritableInProgramModeReadOnly(ioIndex, 12));
        }
    }

    /**
     * Turns the output signal option at ioIndex + offset into a yes or no. Option 2 always blocks,
     * option 1 blocks only while the program mode is ReadOnly, and any other value allows writing.
     * For example, index 3 with offset 12 reads option 15; if that is 1 and the mode is Editable,
     * the result is true.
     */
    private boolean isIoWritableInProgramModeReadOnly(int ioIndex, int offset) {
        int options = AbstractPin.getOutputSignalOption(ioIndex + offset);
        if (programModeService.getMode() == ProgramModeHolder.ProgramMode.ReadOnly && options == OPERATOR_DISABLED) {
            return false;
        }
        if (options == DISABLED) {
            return false;
        }
        return true;
    }

    /**
     * Fetches the IOService component from the installation on every call instead of keeping it in
     * a field.
     */
    private IOService getIOService() {
        return installationLookupService.getComponent(IOService.class);
    }

    /**
     * Binds widget i to ioPins[i], attaches a listener that sends its state to the controller, and
     * sets the component and label names. ioPins needs at least as many entries as the widget
     * array, or indexing throws ArrayIndexOutOfBoundsException. Calling it again on the same
     * widgets would add a second listener to each.
     */
    private void initializeDisplayedPins(DigitalNamedIO[] digitalNamedPins, Pin[] ioPins, String name) {
        for (int pinId = 0; pinId < digitalNamedPins.length; pinId++) {
            digitalNamedPins[pinId].initialize(ioPins[pinId]);
            digitalNamedPins[pinId].addActionListener(new ActionListenerImplementation(digitalNamedPins[pinId], ioPins[pinId]));
            // With name "dig_input" and pinId 3 this produces "dig_input_panel_3", and the next
            // line produces the label name "dig_input_3".
            digitalNamedPins[pinId].setName(name + "_" + IO_PANEL_SUFFIX + "_" + pinId);
            digitalNamedPins[pinId].setNameForLabel(name + "_" + pinId);
        }
    }

    /**
     * Sets the range labels of a standard analog input from the range stored in the installation's
     * IOService rather than from the robot state. Codes 0 and 1 set the texts; any other code
     * leaves the labels as they were.
     */
    private void initAnalogInLabel(int pinId, JLabel lowRange, JLabel highRange) {
        int selectedIndex = getIOService().getAnalogInputRange(pinId);
        switch (selectedIndex) {
            case _4_TO_20_mA: {
               lowRange.setText("4mA");
               highRange.setText("20mA");
               break;
            }
            case _0_TO_10_VOLT: {
               lowRange.setText("0V");
               highRange.setText("10V");
               break;
            }
            default: {
                // Logged instead of thrown, so enter goes on to the remaining labels and the
                // listener registration even with an unknown stored range.
                Log.error("Could not set label for: " + ioNameService.getAllAnalogInputPins()[pinId].getDisplayName());
            }
        }
    }

    /**
     * Links each panel and analog control to a help topic. Standard and configurable panels share
     * the digital input and digital output topics, and every range combo shares one domain
     * settings topic.
     */
    private void initHelpIds() {
        helpIdAssigner.assignHelpId(standardInputPanel, "gui:io_digital_inputs");
        helpIdAssigner.assignHelpId(standardOutputPanel, "gui:io_digital_outputs");
        helpIdAssigner.assignHelpId(configurableInputPanel, "gui:io_digital_inputs");
        helpIdAssigner.assignHelpId(configurableOutputPanel, "gui:io_digital_outputs");
        helpIdAssigner.assignHelpId(digitalToolInputPanel, "gui:io_tool_digital_inputs");
        
        helpIdAssigner.assignHelpId(analogProgress0, "gui:io_analog_input");
        helpIdAssigner.assignHelpId(analogProgress1, "gui:io_analog_input");
        helpIdAssigner.assignHelpId(analogProgress2, "gui:io_analog_input");
        helpIdAssigner.assignHelpId(analogProgress3, "gui:io_analog_input");
        
        helpIdAssigner.assignHelpId(analogInCombo0, "gui:iotab_analog_domain_settings");
        helpIdAssigner.assignHelpId(analogInCombo1, "gui:iotab_analog_domain_settings");
        helpIdAssigner.assignHelpId(analogInCombo2, "gui:iotab_analog_domain_settings");
        helpIdAssigner.assignHelpId(analogInCombo3, "gui:iotab_analog_domain_settings");

        helpIdAssigner.assignHelpId(analogOutSlider0, "gui:io_analog_output");
        helpIdAssigner.assignHelpId(analogOutSlider1, "gui:io_analog_output");
        
        helpIdAssigner.assignHelpId(analogOutCombo0, "gui:iotab_analog_domain_settings");
        helpIdAssigner.assignHelpId(analogOutCombo1, "gui:iotab_analog_domain_settings");
    }

    @Override
    public String toString() {
        return "I/O";
    }

    /**
     * Called when the card is shown. It recomputes output enablement and the analog labels from
     * the current settings, then subscribes to robot state so updateRobotState is called until
     * exit unsubscribes.
     */
    @Override
    public void enter(Object o) {
        super.enter(o);
        
        for (DigitalNamedIO each : standardOutputs) {
            // The cast needs each bound output pin to be a ModifiablePin; a pin of another type
            // would throw ClassCastException here and stop enter.
            each.setEnabled(this.disablePinStrategy.isEnabled((ModifiablePin) each.getPin()));
        }

        for (DigitalNamedIO each : toolOutputs) {
            each.setEnabled(this.disablePinStrategy.isEnabled((ModifiablePin) each.getPin()));
        }

        // Configurable outputs are set here too, but updateEnablementOfConfigurableOutputs
        // overwrites their state on the next refresh.
        for (DigitalNamedIO each : configurableOutputs) {
            each.setEnabled(this.disablePinStrategy.isEnabled((ModifiablePin) each.getPin()));
        }

        // Parsed as option < 1 || (option < 2 && mode == Editable): option 0 enables the panel in
        // any mode, option 1 only in Editable mode, and option 2 or higher never. The slider mouse
        // handlers test isEnabled on the slider before sending, so a disabled slider sends
        // nothing.
        boolean analog0CanBeModified = AbstractPin.getOutputSignalOption(ANALOG_PIN_0)
                < OPERATOR_DISABLED
                || AbstractPin.getOutputSignalOption(ANALOG_PIN_0)
                < DISABLED
                && programModeService.getMode()
                == ProgramModeHolder.ProgramMode.Editable;
        GuiUtilities.setContainerEnabledRecursive(analogOutput1Panel, analog0CanBeModified);
        boolean analog1CanBeModified = AbstractPin.getOutputSignalOption(ANALOG_PIN_1)
                < OPERATOR_DISABLED
                || AbstractPin.getOutputSignalOption(ANALOG_PIN_1)
                < DISABLED
                && programModeService.getMode()
                == ProgramModeHolder.ProgramMode.Editable;
        GuiUtilities.setContainerEnabledRecursive(analogOutput2Panel, analog1CanBeModified);

        // Update analog labels with potentially new names and domain settings.
        analogInput0Label.setText(ioNameService.getAllAnalogInputPins()[0].getDisplayName());
        // Display names are read again on each entry so renamed pins show their new names.
        analogInput1Label.setText(ioNameService.getAllAnalogInputPins()[1].getDisplayName());
        analogIn2Label.setText(ioNameService.getAllAnalogInputPins()[2].getDisplayName());
        analogIn3Label.setText(ioNameService.getAllAnalogInputPins()[3].getDisplayName());

        // Output labels come from the two standard analog output pins.
        analogOutput0Label.setText(ioNameService.getStandardAnalogOutputPins()[0].getDisplayName());
        analogOutput1Label.setText(ioNameService.getStandardAnalogOutputPins()[1].getDisplayName());

        // Only the two standard inputs get range text here; the tool analog inputs have no range
        // labels.
        initAnalogInLabel(0, analogLowRangeLabel0, analogHighRangeLabel0);
        initAnalogInLabel(1, analogLowRangeLabel1, analogHighRangeLabel1);

        // Subscribes this card to RobotStateListener events; exit removes the subscription.
        EventNotificationService.register(this, RobotStateListener.class, this);
    }

    @Override
    public Object exit() {
        // Counterpart of the register call in enter, done before the superclass exit returns its
        // value.
        EventNotificationService.unregister(this, RobotStateListener.class);
        return super.exit();
    }

    /**
     * Updates the displayed I/O values from the given robot state.
     */
    public void updateRobotState(RobotState robotState) {
        // One timestamp for the whole refresh, so every updateOnClick test in this pass compares
        // against the same time and setToolVoltageTime is judged against it too.
        long t = System.currentTimeMillis();
        
        // While the UI is updated from the robot state, the change handlers
        // do not send the resulting changes back to the controller.
        robotStateUpdate = true;

        // Progress bars are display only and are refreshed on every pass without a click guard.
        updateAnalogValueInput(robotState.analogInputRange[0], robotState.analogIn[0], analogProgress0);
        updateAnalogValueInput(robotState.analogInputRange[1], robotState.analogIn[1], analogProgress1);
        updateAnalogValueInput(robotState.analogInputRange[2], robotState.analogIn[2], analogProgress2);
        updateAnalogValueInput(robotState.analogInputRange[3], robotState.analogIn[3], analogProgress3);

        // Index i of the robot's analog input ranges pairs with pin i of this array and with combo
        // i; combos 2 and 3 are the tool analog inputs.
        Pin[] analogInputPins = ioNameService.getAllAnalogInputPins();
        // Combo selections are skipped for 150 ms after the user changed that pin's range, so the
        // widget does not jump back before the robot reports the new range.
        updateAnalogDomainSelection(t, robotState.analogInputRange[0], analogInputPins[0], analogInCombo0);
        updateAnalogDomainSelection(t, robotState.analogInputRange[1], analogInputPins[1], analogInCombo1);
        updateAnalogDomainSelection(t, robotState.analogInputRange[2], analogInputPins[2], analogInCombo2);
        updateAnalogDomainSelection(t, robotState.analogInputRange[3], analogInputPins[3], analogInCombo3);

        // Outputs are matched by array position to the value arrays, with the value 1 meaning on,
        // and only for pins whose guard has expired.
        updateDigitalOut(this.standardOutputs, robotState.digitalOut, t);
        updateDigitalOut(this.configurableOutputs, robotState.configurableOut, t);
        updateDigitalOut(this.toolOutputs, robotState.toolOut, t);

        Pin[] analogOutputPins = ioNameService.getStandardAnalogOutputPins();
        // The slider position is derived from the raw output value and the domain the robot
        // reports for that output.
        updateAnalogValueOutput(t, robotState.analogOut[0], robotState.analogOutputDomain[0], analogOutputPins[0], analogOutSlider0);
        updateAnalogValueOutput(t, robotState.analogOut[1], robotState.analogOutputDomain[1], analogOutputPins[1], analogOutSlider1);
        // Output domain combos follow the robot under the same guard used for the sliders, keyed
        // on the same output pins.
        updateAnalogDomainSelection(t, robotState.analogOutputDomain[0], analogOutputPins[0], analogOutCombo0);
        updateAnalogDomainSelection(t, robotState.analogOutputDomain[1], analogOutputPins[1], analogOutCombo1);
        
        // The slider follows the robot only when more than 150 ms have passed since a voltage was
        // sent from here. Setting it fires toolVoltageSliderStateChanged, which sends nothing when
        // the value matches the latest robot state.
        if (t - setToolVoltageTime > 150 && toolVoltageSlider.getValue() != robotState.toolOutputVoltage) {
            toolVoltageSlider.setValue(robotState.toolOutputVoltage);
        }

        // On a real robot the text color is set to the first label's background, hiding the
        // Simulated text; otherwise it is drawn red.
        simulatedLabel1.setForeground(robotState.real ? simulatedLabel1.getBackground() : SIMULATED_FONT_COLOR);
        simulatedLabel2.setForeground(robotState.real ? simulatedLabel1.getBackground() : SIMULATED_FONT_COLOR);
        // Input widgets are enabled only in simulation, where clicking one sends a set-input
        // command through the listener added at binding.
        updateEnablement(this.standardInputs, !robotState.real);
        updateEnablement(this.toolInputs, !robotState.real);
        updateEnablement(this.configurableInputs, !robotState.real);

        // The tool current is scaled by 1000 against the bar maximum of 600, so 0.12 becomes 120
        // and fills a fifth of the bar.
        currentProgressBar.setValue((int) (robotState.toolCurrent * 1000));
        currentProgressBar.setString("" + milliampFormat.format(robotState.toolCurrent * 1000) + " mA");

        // These selections index the value arrays by each widget's own pin number rather than by
        // array position, and they are applied without updateOnClick, after updateDigitalOut.
        updateSelection(this.standardInputs, robotState.digitalIn);
        updateSelection(this.standardOutputs, robotState.digitalOut);
        updateSelection(this.configurableInputs, robotState.configurableIn);
        updateSelection(this.configurableOutputs, robotState.configurableOut);
        updateSelection(this.toolInputs, robotState.toolIn);
        updateSelection(this.toolOutputs, robotState.toolOut);
        // Repeated on every refresh so a change of pin assignment or program mode shows without
        // leaving and entering the card.
        updateEnablementOfConfigurableOutputs();

        // Cleared at the end; listener calls after this point come from the user and are stored
        // and sent again.
        robotStateUpdate = false;

    }


    /**
     * Turns the raw output into a 0..1 fraction of the slider maximum. With 4-20 mA a value of
     * 0.012 gives (0.012 - 0.004) / 0.016 = 0.5, so slider 500 of 1000; with 0-10 V a value of 2.5
     * gives 0.25, slider 250. An unknown domain is logged and the raw value is used as the
     * fraction. Nothing happens while the pin's click guard is active.
     */
    private void updateAnalogValueOutput(long t, double value, byte analogOutputRange, Pin pin, JSlider analogOutSlider) {
        if (updateOnClick(pin, t)) {
            switch (analogOutputRange) {
                case _4_TO_20_mA: {
                    value = (value - 0.004) / 0.016;
                    break;
                }
                case _0_TO_10_VOLT: {
                    value = value / 10.0;
                    break;
                }
                default: {
                    Log.error("RobotIOTab.updateRobotState() Error: Unknown analog output range: " + analogOutputRange);
                    break;
                }
            }
            // The cast truncates, so a fraction of 0.5299 on a maximum of 1000 gives 529.
            analogOutSlider.setValue((int) (value * analogOutSlider.getMaximum()));
        }
    }

    /**
     * Selects the combo entry for the range code, relying on combo index equal to code; a code of
     * 2 or more makes setSelectedIndex throw IllegalArgumentException. The resulting action event
     * reaches the handler while robotStateUpdate is set: the standard combos then update their
     * range labels and restart the pin's 150 ms guard, and the tool combos do nothing.
     */
    private void updateAnalogDomainSelection(long t, byte analogInputRange, Pin pin, JComboBox analogInCombo) {
        if (updateOnClick(pin, t)) {
            // Comparing first avoids firing an action event when the selection already matches.
            if (analogInCombo.getSelectedIndex() != analogInputRange) {
                analogInCombo.setSelectedIndex(analogInputRange);
            }
        }
    }

    /**
     * Scales an input to the progress bar maximum, 100 unless changed, and writes its text. With
     * 4-20 mA, 0.012 gives 50 and " 12.00 mA"; with 0-10 V, 7.5 gives 75 and " 7.50 V". Unknown
     * codes are logged and leave the bar's value and text unchanged.
     */
    private void updateAnalogValueInput(byte inputRange, double inputValue, JProgressBar analogProgress) {
        switch (inputRange) {
            case _4_TO_20_mA: {
                analogProgress.setValue((int) (((inputValue - 0.004) / 0.016) * analogProgress.getMaximum()));
                analogProgress.setString(currentFormat.format(inputValue * 1000.0) + " mA");
                break;
            }
            case _0_TO_10_VOLT: {
                analogProgress.setValue((int) ((inputValue / 10.0) * analogProgress.getMaximum()));
                analogProgress.setString(voltageFormat.format(inputValue) + " V");
                break;
            }
            default: {
                Log.error("RobotIOTab.updateRobotState() Error: Unknown analog[2] input range: " + inputRange);
                break;
            }
        }
    }

    /**
     * Sets each widget's selection from the value at the widget's own pin number; any positive
     * byte counts as on, zero or negative as off. A pin number outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private void updateSelection(DigitalNamedIO[] ios, byte[] values) {
        for (DigitalNamedIO io : ios) {
            int pinNumber = io.getPin().getPin();
            io.setSelected(values[pinNumber] > 0);
        }
    }

    /**
     * Applies one enabled flag to every widget of a group.
     */
    private void updateEnablement(DigitalNamedIO[] ios, boolean en) {
        for (DigitalNamedIO each : ios) {
            each.setEnabled(en);
        }
    }
    
    /**
     * Sets selection from values indexed by array position, only for pins whose click guard has
     * expired; only the exact value 1 counts as on.
     */
    private void updateDigitalOut(DigitalNamedIO[] ios, byte[] values, long t) {
        for (int pinId = 0; pinId < ios.length; pinId++) {
            if (updateOnClick(ios[pinId].getPin(), t)) {
                ios[pinId].setSelected(values[pinId] == 1);
            }
        }
    }

    /**
     * Returns true when the pin has never been clicked or its last click is more than 150 ms
     * before t. With a click at 1000 ms, a refresh at 1100 gives 100 and false, one at 1151 gives
     * 151 and true; exactly 150 still gives false.
     */
    private boolean updateOnClick(Pin pin, long t) {
        /* Have to wait for robot to catch up to our last click. */
        Long lastClick = buttonWaitTimer.get(pin);
        if (lastClick != null) {
            if (t - lastClick > 150) {
                return true;
            }
        }
        else {
            return true;
        }
        return false;
    }

    /**
     * Handles the two tool analog input combos. pinId 0 or 1 maps to index pinId + 2 in the
     * installation ranges, the robot state ranges and the pin array, while the controller command
     * uses pinId itself. For example analogInCombo3 gives pinId 1, installation index 3 and a
     * command for tool input 1.
     */
    private void onAnalogInChanged(int pinId, int index) {
        if (!robotStateUpdate) { // ignore changes caused by robot state updates
            getIOService().setAnalogInputRange(pinId + 2, index);
            // Copies the installation's whole set of analog input ranges into the tool settings
            // after the change.
            this.toolIOSettings.setAnalogInputRange(getIOService().getAnalogInputRange());

            // Handle tool pins, which must be sent to the controller.
            if (index != RobotState.getLatestRobotState().analogInputRange[pinId + 2]) {
                try {
                    Log.info("To Controller: set_tool_analog_input_domain(" + pinId + ", " + index + ")");
                    ControllerSocketSender.sendSetToolAnalogInputDomain(pinId, index);
                } catch (Exception e) {
                    Log.error("Failed to set Analog Input Domain", e);
                }
            }
            
            Pin pin = ioNameService.getAllAnalogInputPins()[pinId + 2];
            // Here the guard is started only for user changes, because the whole body is inside
            // the robotStateUpdate check.
            buttonWaitTimer.put(pin, System.currentTimeMillis());
        }
    }

    private void analogOutCombo0ActionPerformed() {
        // Each combo handler passes its pin number and its own pair of range labels to the shared
        // change method.
        analogOutChanged(0, analogOutCombo0.getSelectedIndex(), analogOutLowRangeLabel0, analogOutHighRangeLabel0);
    }

    private void analogOutCombo1ActionPerformed() {
        analogOutChanged(1, analogOutCombo1.getSelectedIndex(), analogOutLowRangeLabel1, analogOutHighRangeLabel1);
    }

    private void analogInCombo0ActionPerformed() {
        analogInChanged(0, analogInCombo0.getSelectedIndex(), analogLowRangeLabel0, analogHighRangeLabel0);
    }

    private void analogInCombo1ActionPerformed() {
        analogInChanged(1, analogInCombo1.getSelectedIndex(), analogLowRangeLabel1, analogHighRangeLabel1);
    }

    /**
     * Updates the range labels on every selection change, including those made by
     * updateRobotState. Only user changes are stored and sent, and the send happens even when the
     * robot already has that domain. The pin's click guard is restarted in both cases.
     */
    private void analogOutChanged(int pinNo, int domain, JLabel lowRange, JLabel highRange) {
        updateRangeLabels(domain, lowRange, highRange);
        if (!robotStateUpdate) {
            getIOService().setAnalogOutputDomain(pinNo, domain);
            try {
                // A failed send is logged; the stored domain set on the previous line stays
                // changed.
                ControllerSocketSender.sendSetAnalogOutputDomain(pinNo, domain);
            } catch (Exception e) {
                Log.error("RobotIOTab.analogOutChanged() Error: ", e);
            }
        }
        buttonWaitTimer.put(ioNameService.getStandardAnalogOutputPins()[pinNo], System.currentTimeMillis());
    }

    /**
     * Standard input counterpart of analogOutChanged: labels always follow the selection, user
     * changes are stored, and a command is sent only when the domain differs from the latest robot
     * state's range for that pin. The click guard is restarted either way.
     */
    private void analogInChanged(int pinNo, int domain, JLabel lowRange, JLabel highRange) {
        updateRangeLabels(domain, lowRange, highRange);

        if (!robotStateUpdate) {
            getIOService().setAnalogInputRange(pinNo, domain);

            if (domain != RobotState.getLatestRobotState().analogInputRange[pinNo]) {
                try {
                    Log.info("To Controller: set_standard_analog_input_domain(" + pinNo + ", " + domain + ")");
                    ControllerSocketSender.sendSetAnalogInputDomain(pinNo, domain);
                } catch (Exception e) {
                    Log.error("Failed to set Analog Input Domain", e);
                }
            }
        }
        
        Pin pin = ioNameService.getAllAnalogInputPins()[pinNo];
        buttonWaitTimer.put(pin, System.currentTimeMillis());
    }

    /**
     * Sets the value of the given slider from the horizontal position of the
     * mouse event, clamped to the slider's range.
     *
     * @param evt
     * @param jSlider is the slider to update
     */
    public void analogSliderActionPerformed(JSlider jSlider, MouseEvent evt) {
        // Maps the pointer x to a fraction of the track, assuming 8 px of margin at each end. With
        // width 150 and x 79 the fraction is 71 / 134, about 0.53, and with maximum 1000 the value
        // is 529. The fraction is clamped to 0..1 and the result again to min..max, which matters
        // when the minimum is above 0.
        int w = jSlider.getWidth();
        int x = evt.getX();

        int min = jSlider.getMinimum();
        int max = jSlider.getMaximum();

        double val = (double)(x - 8) / (w-16);

        if (val < 0.0) {
            val = 0.0;
        } else if (val > 1.0) {
            val = 1.0;
        }
        
        // Scales by the maximum alone, so for the 0..24 voltage slider a fraction of 0.5 gives 12.
        int intVal = (int)(val * jSlider.getMaximum());
        
        if (intVal < min) {
            intVal = min;
        }

        if (intVal > max) {
            intVal = max;
        }

        // setValue fires the slider's change listeners, which for the voltage slider is where the
        // send decision is made.
        jSlider.setValue(intVal);
    }

    /**
     * Element order sets the meaning of combo indices: Current at 0 matches _4_TO_20_mA and
     * Voltage at 1 matches _0_TO_10_VOLT. Reordering would swap the domains stored and sent by
     * every range combo.
     */
    public DefaultComboBoxModel createCurrentVoltageComboBoxModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement(this.viewContext.getTextResource(TextResource.class).Current());
        model.addElement(this.viewContext.getTextResource(TextResource.class).Voltage());
        return model;
    }

    /**
     * Creates every widget and assembles the card: a center area with inputs above outputs and an
     * east column with tool inputs above tool outputs. All field widgets are created before any
     * layout so later steps can refer to them.
     */
    private void initComponents() {
        TextResource textResource = this.viewContext.getTextResource(TextResource.class);
        JPanel jPanel22 = new JPanel();
        JPanel jPanel11 = new JPanel();
        JPanel inputPanel = new JPanel();
        JPanel jPanel9 = new JPanel();
        JPanel jPanel1 = new JPanel();
        JPanel analogInput1Panel = new JPanel();
        this.analogProgress0 = new JProgressBar();
        this.analogLowRangeLabel0 = new JLabel();
        this.analogHighRangeLabel0 = new JLabel();
        this.analogInCombo0 = new JComboBox();
        this.analogInput0Label = new JLabel();
        JPanel analogInput2Panel = new JPanel();
        this.analogProgress1 = new JProgressBar();
        this.analogLowRangeLabel1 = new JLabel();
        this.analogHighRangeLabel1 = new JLabel();
        this.analogInCombo1 = new JComboBox();
        this.analogInput1Label = new JLabel();
        this.simulatedLabel1 = new JLabel();
        JPanel jPanel23 = new JPanel();
        this.configurableInputPanel = new JPanel();
        this.configurableInput0 = new DigitalNamedIO(fontFactory);
        this.configurableInput1 = new DigitalNamedIO(fontFactory);
        this.configurableInput2 = new DigitalNamedIO(fontFactory);
        this.configurableInput3 = new DigitalNamedIO(fontFactory);
        this.configurableInput4 = new DigitalNamedIO(fontFactory);
        this.configurableInput5 = new DigitalNamedIO(fontFactory);
        this.configurableInput6 = new DigitalNamedIO(fontFactory);
        this.configurableInput7 = new DigitalNamedIO(fontFactory);
        JSeparator jSeparator4 = new JSeparator();
        this.standardInputPanel = new JPanel();
        this.standardInput0 = new DigitalNamedIO(fontFactory);
        this.standardInput1 = new DigitalNamedIO(fontFactory);
        this.standardInput2 = new DigitalNamedIO(fontFactory);
        this.standardInput3 = new DigitalNamedIO(fontFactory);
        this.standardInput4 = new DigitalNamedIO(fontFactory);
        this.standardInput5 = new DigitalNamedIO(fontFactory);
        this.standardInput6 = new DigitalNamedIO(fontFactory);
        this.standardInput7 = new DigitalNamedIO(fontFactory);
        JSeparator jSeparator6 = new JSeparator();
        JPanel outputPanel = new JPanel();
        JPanel jPanel15 = new JPanel();
        this.configurableOutputPanel = new JPanel();
        this.configurableOutput0 = new DigitalNamedIO(fontFactory);
        this.configurableOutput1 = new DigitalNamedIO(fontFactory);
        this.configurableOutput2 = new DigitalNamedIO(fontFactory);
        this.configurableOutput3 = new DigitalNamedIO(fontFactory);
        this.configurableOutput4 = new DigitalNamedIO(fontFactory);
        this.configurableOutput5 = new DigitalNamedIO(fontFactory);
        this.configurableOutput6 = new DigitalNamedIO(fontFactory);
        this.configurableOutput7 = new DigitalNamedIO(fontFactory);
        JSeparator jSeparator1 = new JSeparator();
        this.standardOutputPanel = new JPanel();
        this.standardOutput0 = new DigitalNamedIO(fontFactory);
        this.standardOutput1 = new DigitalNamedIO(fontFactory);
        this.standardOutput2 = new DigitalNamedIO(fontFactory);
        this.standardOutput3 = new DigitalNamedIO(fontFactory);
        this.standardOutput4 = new DigitalNamedIO(fontFactory);
        this.standardOutput5 = new DigitalNamedIO(fontFactory);
        this.standardOutput6 = new DigitalNamedIO(fontFactory);
        this.standardOutput7 = new DigitalNamedIO(fontFactory);
        JSeparator jSeparator5 = new JSeparator();
        JPanel analogOutputPanel = new JPanel();
        JPanel jPanel5 = new JPanel();
        this.analogOutput1Panel = new JPanel();
        this.analogOutSlider0 = new JSlider();
        this.analogOutLowRangeLabel0 = new JLabel();
        this.analogOutHighRangeLabel0 = new JLabel();
        this.analogOutCombo0 = new JComboBox();
        this.analogOutput0Label = new JLabel();
        this.simulatedLabel2 = new JLabel();
        this.analogOutput2Panel = new JPanel();
        this.analogOutSlider1 = new JSlider();
        this.analogOutLowRangeLabel1 = new JLabel();
        this.analogOutHighRangeLabel1 = new JLabel();
        this.analogOutCombo1 = new JComboBox();
        this.analogOutput1Label = new JLabel();
        JPanel jPanel12 = new JPanel();
        JPanel toolInputPanel = new JPanel();
        JPanel inputPanel3 = new JPanel();
        // Reuses the panel built in the constructor instead of a new JPanel.
        this.digitalToolInputPanel =toolInputOverwriteablePanel;
        JPanel digitalInputPanel3 = new JPanel();
        JLabel jLabel2 = new JLabel();
        this.toolInput0 = new DigitalNamedIO(fontFactory);
        this.toolInput1 = new DigitalNamedIO(fontFactory);
        JPanel jPanel33 = new JPanel();
        JPanel analogToolInputPanel = new JPanel();
        this.analogProgress2 = new JProgressBar();
        this.analogProgress3 = new JProgressBar();
        this.analogIn2Label = new JLabel();
        this.analogInCombo2 = new JComboBox();
        this.analogInCombo3 = new JComboBox();
        this.analogIn3Label = new JLabel();
        // The tool output widgets must exist before createToolOutputPanel adds them to its
        // subpanel; that call also assigns toolVoltageSlider and currentProgressBar.
        this.toolOutput0 = new DigitalNamedIO(fontFactory);
        this.toolOutput1 = new DigitalNamedIO(fontFactory);
        JPanel toolOutputPanel = createToolOutputPanel();

        setLayout(new BorderLayout());

        jPanel22.setLayout(new BorderLayout());

        // Two rows: inputPanel is added first and outputPanel second, so inputs sit above outputs.
        jPanel11.setLayout(new GridLayout(2, 0));

        inputPanel.setBorder(null);
        inputPanel.setLayout(new BorderLayout());

        jPanel9.setLayout(new BorderLayout());

        // The fixed 590 px width holds the two 295 px analog input panels side by side.
        jPanel1.setBorder(BorderFactory.createTitledBorder(textResource.analogInput()));
        jPanel1.setMaximumSize(new Dimension(590, 32767));
        jPanel1.setMinimumSize(new Dimension(590, 169));
        jPanel1.setPreferredSize(new Dimension(590, 219));
        jPanel1.setLayout(new GridBagLayout());

        analogInput1Panel.setMaximumSize(new Dimension(295, 61));
        analogInput1Panel.setMinimumSize(new Dimension(295, 68));
        analogInput1Panel.setPreferredSize(new Dimension(295, 68));
        analogInput1Panel.setLayout(new GridBagLayout());

        this.analogProgress0.setMaximumSize(new Dimension(32767, 22));
        this.analogProgress0.setMinimumSize(new Dimension(150, 22));
        this.analogProgress0.setPreferredSize(new Dimension(150, 22));
        // Placeholder text shown until the first robot state refresh overwrites it.
        this.analogProgress0.setString("replaceme");
        this.analogProgress0.setStringPainted(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        analogInput1Panel.add(this.analogProgress0, gridBagConstraints);

        // Default range texts; enter and the combo handlers replace them with the stored or
        // selected domain.
        this.analogLowRangeLabel0.setText("0V");
        this.analogLowRangeLabel0.setPreferredSize(new Dimension(65, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInput1Panel.add(this.analogLowRangeLabel0, gridBagConstraints);

        this.analogHighRangeLabel0.setHorizontalAlignment(SwingConstants.RIGHT);
        this.analogHighRangeLabel0.setText("10V");
        this.analogHighRangeLabel0.setMinimumSize(new Dimension(38, 17));
        this.analogHighRangeLabel0.setPreferredSize(new Dimension(65, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        analogInput1Panel.add(this.analogHighRangeLabel0, gridBagConstraints);

        // Selecting an entry calls analogInChanged for input 0, both for user choices and for
        // selections made by updateRobotState.
        this.analogInCombo0.setModel(createCurrentVoltageComboBoxModel());
        this.analogInCombo0.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                analogInCombo0ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 9, 0, 0);
        analogInput1Panel.add(this.analogInCombo0, gridBagConstraints);

        this.analogInput0Label.setText(textResource.Analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInput1Panel.add(this.analogInput0Label, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel1.add(analogInput1Panel, gridBagConstraints);

        analogInput2Panel.setMaximumSize(new Dimension(295, Integer.MAX_VALUE));
        analogInput2Panel.setMinimumSize(new Dimension(295, 68));
        analogInput2Panel.setPreferredSize(new Dimension(295, 68));
        analogInput2Panel.setLayout(new GridBagLayout());

        this.analogProgress1.setMinimumSize(new Dimension(150, 22));
        this.analogProgress1.setPreferredSize(new Dimension(150, 22));
        this.analogProgress1.setString("replaceme");
        this.analogProgress1.setStringPainted(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        analogInput2Panel.add(this.analogProgress1, gridBagConstraints);

        this.analogLowRangeLabel1.setText("0V");
        this.analogLowRangeLabel1.setPreferredSize(new Dimension(65, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInput2Panel.add(this.analogLowRangeLabel1, gridBagConstraints);

        this.analogHighRangeLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        this.analogHighRangeLabel1.setText("10V");
        this.analogHighRangeLabel1.setPreferredSize(new Dimension(65, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        analogInput2Panel.add(this.analogHighRangeLabel1, gridBagConstraints);

        // Same wiring as the first combo, for input 1.
        this.analogInCombo1.setModel(createCurrentVoltageComboBoxModel());
        this.analogInCombo1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                analogInCombo1ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        analogInput2Panel.add(this.analogInCombo1, gridBagConstraints);

        this.analogInput1Label.setText(textResource.Analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInput2Panel.add(this.analogInput1Label, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanel1.add(analogInput2Panel, gridBagConstraints);

        // A fixed font and color are applied here; updateRobotState later only changes the color.
        this.simulatedLabel1.setFont(new Font("Dialog", Font.BOLD, 18)); // NOI18N
        this.simulatedLabel1.setForeground(SIMULATED_FONT_COLOR);
        this.simulatedLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        this.simulatedLabel1.setText(textResource.Simulated());
        this.simulatedLabel1.setMinimumSize(new Dimension(590, 22));
        this.simulatedLabel1.setPreferredSize(new Dimension(590, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(this.simulatedLabel1, gridBagConstraints);

        jPanel9.add(jPanel1, BorderLayout.CENTER);

        inputPanel.add(jPanel9, BorderLayout.CENTER);

        jPanel23.setMinimumSize(new Dimension(590, 0));
        jPanel23.setPreferredSize(new Dimension(590, 131));

        // Configurable inputs use columns 2 and 6 on rows 0, 2, 4 and 6 around a separator in
        // column 4 spanning seven rows; only the left column widgets show the bullet at the end.
        this.configurableInputPanel.setBackground(new Color(254, 254, 111));
        this.configurableInputPanel.setBorder(BorderFactory.createTitledBorder(textResource.configurableInput()));
        this.configurableInputPanel.setLayout(new GridBagLayout());

        this.configurableInput0.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(this.configurableInput0, gridBagConstraints);

        this.configurableInput1.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(this.configurableInput1, gridBagConstraints);

        this.configurableInput2.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(this.configurableInput2, gridBagConstraints);

        this.configurableInput3.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(this.configurableInput3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(this.configurableInput4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(this.configurableInput5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(this.configurableInput6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(this.configurableInput7, gridBagConstraints);

        jSeparator4.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.ipadx = 5;
        configurableInputPanel.add(jSeparator4, gridBagConstraints);

        // Standard inputs use rows 1 to 4 in columns 1 and 3 around a separator in column 2; the
        // left column aligns to its end and the right column to its start, so both meet at the
        // separator.
        this.standardInputPanel.setBackground(new Color(225, 225, 225));
        this.standardInputPanel.setBorder(BorderFactory.createTitledBorder(textResource.digitalInput()));
        this.standardInputPanel.setLayout(new GridBagLayout());

        this.standardInput0.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardInputPanel.add(this.standardInput0, gridBagConstraints);

        this.standardInput1.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardInputPanel.add(this.standardInput1, gridBagConstraints);

        this.standardInput2.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardInputPanel.add(this.standardInput2, gridBagConstraints);

        this.standardInput3.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardInputPanel.add(this.standardInput3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardInputPanel.add(this.standardInput4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardInputPanel.add(this.standardInput5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardInputPanel.add(this.standardInput6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardInputPanel.add(this.standardInput7, gridBagConstraints);

        jSeparator6.setBackground(new Color(250, 250, 235));
        jSeparator6.setForeground(new Color(134, 134, 134));
        jSeparator6.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.ipadx = 5;
        standardInputPanel.add(jSeparator6, gridBagConstraints);

        // Places the configurable and standard input panels side by side at a fixed 296 px each
        // and stretches both to the same height.
        GroupLayout jPanel23Layout = new GroupLayout(jPanel23);
        jPanel23.setLayout(jPanel23Layout);
        jPanel23Layout.setHorizontalGroup(jPanel23Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel23Layout.createSequentialGroup()
                        .add(configurableInputPanel, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(standardInputPanel, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()));
        jPanel23Layout.setVerticalGroup(
                jPanel23Layout.createParallelGroup(GroupLayout.LEADING)
                .add(configurableInputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(standardInputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        inputPanel.add(jPanel23, BorderLayout.NORTH);

        jPanel11.add(inputPanel);

        outputPanel.setBorder(null);
        outputPanel.setLayout(new BorderLayout());

        jPanel15.setMaximumSize(new Dimension(590, 32767));
        jPanel15.setPreferredSize(new Dimension(590, 131));

        // Configurable outputs use the same grid as the standard inputs: rows 1 to 4, columns 1
        // and 3, separator in column 2.
        this.configurableOutputPanel.setBackground(new Color(255, 255, 111));
        this.configurableOutputPanel.setBorder(BorderFactory.createTitledBorder(textResource.configurableOutput()));
        this.configurableOutputPanel.setLayout(new GridBagLayout());

        this.configurableOutput0.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        configurableOutputPanel.add(this.configurableOutput0, gridBagConstraints);

        this.configurableOutput1.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        configurableOutputPanel.add(this.configurableOutput1, gridBagConstraints);

        this.configurableOutput2.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        configurableOutputPanel.add(this.configurableOutput2, gridBagConstraints);

        this.configurableOutput3.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        configurableOutputPanel.add(this.configurableOutput3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        configurableOutputPanel.add(this.configurableOutput4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        configurableOutputPanel.add(this.configurableOutput5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        configurableOutputPanel.add(this.configurableOutput6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        configurableOutputPanel.add(this.configurableOutput7, gridBagConstraints);

        jSeparator1.setBackground(new Color(250, 250, 235));
        jSeparator1.setForeground(new Color(134, 134, 134));
        jSeparator1.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.ipadx = 5;
        configurableOutputPanel.add(jSeparator1, gridBagConstraints);

        this.standardOutputPanel.setBackground(new Color(225, 225, 225));
        this.standardOutputPanel.setBorder(BorderFactory.createTitledBorder(textResource.digitalOutput()));
        this.standardOutputPanel.setLayout(new GridBagLayout());

        this.standardOutput0.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardOutputPanel.add(this.standardOutput0, gridBagConstraints);

        this.standardOutput1.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardOutputPanel.add(this.standardOutput1, gridBagConstraints);

        this.standardOutput2.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardOutputPanel.add(this.standardOutput2, gridBagConstraints);

        this.standardOutput3.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardOutputPanel.add(this.standardOutput3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardOutputPanel.add(this.standardOutput4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardOutputPanel.add(this.standardOutput5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardOutputPanel.add(this.standardOutput6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardOutputPanel.add(this.standardOutput7, gridBagConstraints);

        jSeparator5.setBackground(new Color(250, 250, 235));
        jSeparator5.setForeground(new Color(134, 134, 134));
        jSeparator5.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.ipadx = 5;
        standardOutputPanel.add(jSeparator5, gridBagConstraints);

        GroupLayout jPanel15Layout = new GroupLayout(jPanel15);
        jPanel15.setLayout(jPanel15Layout);
        // Same side-by-side arrangement as the input row; vertically the configurable output panel
        // keeps its preferred height with free space below it, while the standard output panel
        // stretches.
        jPanel15Layout.setHorizontalGroup(jPanel15Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel15Layout.createSequentialGroup()
                        .add(configurableOutputPanel, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(standardOutputPanel, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()));
        jPanel15Layout.setVerticalGroup(
                jPanel15Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel15Layout.createSequentialGroup()
                        .add(configurableOutputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE))
                .add(standardOutputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        outputPanel.add(jPanel15, BorderLayout.NORTH);

        analogOutputPanel.setLayout(new BorderLayout());

        jPanel5.setBorder(BorderFactory.createTitledBorder(textResource.analogOutput()));
        jPanel5.setMinimumSize(new Dimension(590, 120));
        jPanel5.setPreferredSize(new Dimension(590, 183));
        jPanel5.setLayout(new GridBagLayout());

        // analogOutput1Panel holds output 0 and analogOutput2Panel holds output 1, the pairing
        // enter uses when enabling them.
        this.analogOutput1Panel.setMinimumSize(new Dimension(295, 71));
        this.analogOutput1Panel.setPreferredSize(new Dimension(295, 68));
        this.analogOutput1Panel.setLayout(new GridBagLayout());

        // A maximum of 1000 gives the slider 0.1 % steps; updateAnalogValueOutput and the send in
        // analogOutSlider0MousePressed both scale by getMaximum, so the maximum can change without
        // touching them.
        this.analogOutSlider0.setMaximum(1000);
        this.analogOutSlider0.setPaintTicks(true);
        this.analogOutSlider0.setMinimumSize(new Dimension(150, 28));
        this.analogOutSlider0.setPreferredSize(new Dimension(150, 28));
        // Press and drag both go through analogOutSlider0MousePressed, which moves the thumb to
        // the pointer and sends the value.
        this.analogOutSlider0.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                analogOutSlider0MousePressed(evt);
            }
        });
        this.analogOutSlider0.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                analogOutSlider0MouseDragged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        this.analogOutput1Panel.add(this.analogOutSlider0, gridBagConstraints);

        // Outputs start showing the 4-20 mA range until enter or a combo change sets it.
        this.analogOutLowRangeLabel0.setText("4mA");
        this.analogOutLowRangeLabel0.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.analogOutput1Panel.add(this.analogOutLowRangeLabel0, gridBagConstraints);

        this.analogOutHighRangeLabel0.setHorizontalAlignment(SwingConstants.RIGHT);
        this.analogOutHighRangeLabel0.setText("20mA");
        this.analogOutHighRangeLabel0.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 15);
        this.analogOutput1Panel.add(this.analogOutHighRangeLabel0, gridBagConstraints);

        // Selecting an entry calls analogOutChanged for output 0, including selections made by
        // updateRobotState.
        this.analogOutCombo0.setModel(createCurrentVoltageComboBoxModel());
        this.analogOutCombo0.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                analogOutCombo0ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        this.analogOutput1Panel.add(this.analogOutCombo0, gridBagConstraints);

        this.analogOutput0Label.setText(textResource.Analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.analogOutput1Panel.add(this.analogOutput0Label, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel5.add(this.analogOutput1Panel, gridBagConstraints);

        this.simulatedLabel2.setFont(new Font("Dialog", Font.BOLD, 18)); // NOI18N
        this.simulatedLabel2.setForeground(SIMULATED_FONT_COLOR);
        this.simulatedLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        this.simulatedLabel2.setText(textResource.Simulated());
        this.simulatedLabel2.setMinimumSize(new Dimension(590, 18));
        this.simulatedLabel2.setPreferredSize(new Dimension(590, 18));
        this.simulatedLabel2.setMaximumSize(new Dimension(590, 18));
        this.simulatedLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel5.add(this.simulatedLabel2, gridBagConstraints);

        this.analogOutput2Panel.setMinimumSize(new Dimension(295, 71));
        this.analogOutput2Panel.setPreferredSize(new Dimension(295, 68));
        this.analogOutput2Panel.setLayout(new GridBagLayout());

        this.analogOutSlider1.setMaximum(1000);
        this.analogOutSlider1.setPaintTicks(true);
        this.analogOutSlider1.setMinimumSize(new Dimension(150, 28));
        this.analogOutSlider1.setPreferredSize(new Dimension(150, 28));
        // Same press and drag wiring as the first slider, routed to the handlers for output 1.
        this.analogOutSlider1.addMouseListener(new MouseAdapter() {
             @Override
            public void mousePressed(MouseEvent evt) {
                analogOutSlider1MousePressed(evt);
             }
        });
        this.analogOutSlider1.addMouseMotionListener(new MouseMotionAdapter() {
             @Override
            public void mouseDragged(MouseEvent evt) {
                 analogOutSlider1MouseDragged(evt);
             }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        this.analogOutput2Panel.add(this.analogOutSlider1, gridBagConstraints);

        this.analogOutLowRangeLabel1.setText("4mA");
        this.analogOutLowRangeLabel1.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.analogOutput2Panel.add(this.analogOutLowRangeLabel1, gridBagConstraints);

        this.analogOutHighRangeLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        this.analogOutHighRangeLabel1.setText("20mA");
        this.analogOutHighRangeLabel1.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 15);
        this.analogOutput2Panel.add(this.analogOutHighRangeLabel1, gridBagConstraints);

        this.analogOutCombo1.setModel(createCurrentVoltageComboBoxModel());
        this.analogOutCombo1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                analogOutCombo1ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        this.analogOutput2Panel.add(this.analogOutCombo1, gridBagConstraints);

        this.analogOutput1Label.setText(textResource.Analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.analogOutput2Panel.add(this.analogOutput1Label, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel5.add(this.analogOutput2Panel, gridBagConstraints);

        analogOutputPanel.add(jPanel5, BorderLayout.CENTER);

        outputPanel.add(analogOutputPanel, BorderLayout.CENTER);

        jPanel11.add(outputPanel);

        jPanel22.add(jPanel11, BorderLayout.CENTER);

        jPanel12.setLayout(new GridLayout(2, 0));

        // The tool column stacks the digital tool inputs above the analog tool inputs inside
        // inputPanel3.
        toolInputPanel.setLayout(new BoxLayout(toolInputPanel, BoxLayout.LINE_AXIS));

        inputPanel3.setBorder(BorderFactory.createTitledBorder(textResource.ioToolInput()));
        inputPanel3.setLayout(new GridLayout(2, 1));

        this.digitalToolInputPanel.setLayout(new BorderLayout());

        digitalInputPanel3.setLayout(new GridBagLayout());

        jLabel2.setFont(fontFactory.getDefaultFont()); // NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText(textResource.Digital());
        jLabel2.setPreferredSize(new Dimension(120, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        digitalInputPanel3.add(jLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        digitalInputPanel3.add(this.toolInput0, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        digitalInputPanel3.add(this.toolInput1, gridBagConstraints);

        this.digitalToolInputPanel.add(digitalInputPanel3, BorderLayout.WEST);

        inputPanel3.add(this.digitalToolInputPanel);

        jPanel33.setLayout(new BorderLayout());

        analogToolInputPanel.setLayout(new GridBagLayout());

        this.analogProgress2.setMaximumSize(new Dimension(32767, 22));
        this.analogProgress2.setMinimumSize(new Dimension(150, 22));
        this.analogProgress2.setPreferredSize(new Dimension(100, 22));
        this.analogProgress2.setString("replaceme");
        this.analogProgress2.setStringPainted(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        analogToolInputPanel.add(this.analogProgress2, gridBagConstraints);

        this.analogProgress3.setMinimumSize(new Dimension(150, 22));
        this.analogProgress3.setPreferredSize(new Dimension(100, 22));
        this.analogProgress3.setString("replaceme");
        this.analogProgress3.setStringPainted(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        analogToolInputPanel.add(this.analogProgress3, gridBagConstraints);

        this.analogIn2Label.setText(textResource.Analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogToolInputPanel.add(this.analogIn2Label, gridBagConstraints);

        // Tool analog combos go to onAnalogInChanged, which ignores selections made during a robot
        // state refresh.
        this.analogInCombo2.setModel(createCurrentVoltageComboBoxModel());
        this.analogInCombo2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                analogInCombo2ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        analogToolInputPanel.add(this.analogInCombo2, gridBagConstraints);

        this.analogInCombo3.setModel(createCurrentVoltageComboBoxModel());
        this.analogInCombo3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                analogInCombo3ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        analogToolInputPanel.add(this.analogInCombo3, gridBagConstraints);

        this.analogIn3Label.setText(textResource.Analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogToolInputPanel.add(this.analogIn3Label, gridBagConstraints);

        jPanel33.add(analogToolInputPanel, BorderLayout.CENTER);

        inputPanel3.add(jPanel33);

        toolInputPanel.add(inputPanel3);

        jPanel12.add(toolInputPanel);

        jPanel12.add(toolOutputPanel);

        // The tool column goes to the east of the main input and output area.
        jPanel22.add(jPanel12, BorderLayout.EAST);

        add(jPanel22, BorderLayout.CENTER);
    }

    /**
     * Combo 3 is tool analog input 1 and combo 2 is tool analog input 0.
     */
    private void analogInCombo3ActionPerformed() {
        onAnalogInChanged(1, analogInCombo3.getSelectedIndex());
    }

    private void analogInCombo2ActionPerformed() {
        onAnalogInChanged(0, analogInCombo2.getSelectedIndex());
    }

    /**
     * Dragging repeats the press handling, so each drag event sends a new value.
     */
    private void analogOutSlider0MouseDragged(MouseEvent evt) {
        analogOutSlider0MousePressed(evt);
    }

    /**
     * Moves the slider to the pointer, sends the value as a 0..1 fraction (529 of 1000 sends
     * 0.529) and starts the pin's 150 ms guard so the next refreshes do not pull the slider back.
     * A failed send is logged and the guard is still started.
     */
    private void analogOutSlider0MousePressed(MouseEvent evt) {
        if (this.analogOutSlider0.isEnabled()) {
            analogSliderActionPerformed(analogOutSlider0, evt);
            try {
                ControllerSocketSender.sendSetAnalogOut(0, (double) this.analogOutSlider0.getValue() / this.analogOutSlider0.getMaximum());
            } catch (Exception e) {
                Log.error("RobotIOTab.analogOutSlider0MousePressed() Error: ", e);
            }
            buttonWaitTimer.put(ioNameService.getStandardAnalogOutputPins()[0], System.currentTimeMillis());
        }
    }

    private void analogOutSlider1MouseDragged(MouseEvent evt) {
        analogOutSlider1MousePressed(evt);
    }

    /**
     * Same handling as output 0 for output 1, with its own guard entry on the second standard
     * analog output pin.
     */
    private void analogOutSlider1MousePressed(MouseEvent evt) {
        if (this.analogOutSlider1.isEnabled()) {
            analogSliderActionPerformed(analogOutSlider1, evt);
            try {
                ControllerSocketSender.sendSetAnalogOut(1, (double) this.analogOutSlider1.getValue() / this.analogOutSlider1.getMaximum());
            } catch (Exception e) {
                Log.error("RobotIOTab.analogOutSlider1MousePressed() Error: ", e);
            }
            buttonWaitTimer.put(ioNameService.getStandardAnalogOutputPins()[1], System.currentTimeMillis());
        }
    }

    /**
     * Acts only when the slider sits exactly on 0, 12 or 24 and differs from the latest robot
     * voltage, so in-between values during a drag send nothing. It stores a new ToolMode with the
     * same output and pin modes plus the new voltage in the tool settings, sends the voltage and
     * records the send time. An exception from the send is not caught here, so the time is then
     * not recorded.
     */
    private void toolVoltageSliderStateChanged() {
        int voltage = toolVoltageSlider.getValue();

        if ((voltage == 0
             || voltage == 12
             || voltage == 24) &&
            voltage != RobotState.getLatestRobotState().toolOutputVoltage) {
        
            // Update the tool I/O settings
            ToolMode currentToolMode = this.toolIOSettings.getToolMode();
            this.toolIOSettings.setToolMode(new ToolMode(currentToolMode.getOutputMode(), currentToolMode.getPin0Mode(), currentToolMode.getPin1Mode()));
            this.toolIOSettings.setToolVoltage(Voltage.enumValueOf(voltage));
        
            ControllerSocketSender.sendSetToolVoltage(voltage);
            // Recorded after the send so updateRobotState waits 150 ms before moving the slider to
            // the robot's value.
            setToolVoltageTime = System.currentTimeMillis();
        }
    }

    /**
     * Press and drag only move the thumb to the pointer; the resulting change event decides
     * whether anything is sent.
     */
    private void toolVoltageSliderMousePressed(MouseEvent evt) {
        if (toolVoltageSlider.isEnabled()) {
            analogSliderActionPerformed(toolVoltageSlider, evt);
        }
    }

    private void toolVoltageSliderMouseDragged(MouseEvent evt) {
        if (toolVoltageSlider.isEnabled()) {
            analogSliderActionPerformed(toolVoltageSlider, evt);
        }
    }
    
    /**
     * Stacks the digital tool outputs above the voltage and current panel. It runs inside
     * initComponents and, through createVoltagePanel and createCurrentPanel, assigns
     * toolVoltageSlider and currentProgressBar.
     */
    protected JPanel createToolOutputPanel() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(this.viewContext.getTextResource(TextResource.class).ioToolOutput()));
        panel.setLayout(new GridLayout(2, 0));
        panel.add(createDigitalToolOutputPanel());
        panel.add(createVoltageCurrentPanel());        
        return panel;
    }
    
    /**
     * Lays out a Digital heading above toolOutput0 and toolOutput1, which must already exist,
     * inside an OverwriteablePanel that gets its own help id.
     */
    protected JPanel createDigitalToolOutputPanel() {
        OverwriteablePanel panel = new OverwriteablePanel();
        panel.setLayout(new BorderLayout());

        JPanel subPanel = new JPanel();
        subPanel.setLayout(new GridBagLayout());

        JLabel digitalLabel = new JLabel();
        digitalLabel.setFont(fontFactory.getDefaultFont());
        digitalLabel.setHorizontalAlignment(SwingConstants.LEFT);
        digitalLabel.setText(this.viewContext.getTextResource(TextResource.class).Digital());
        digitalLabel.setPreferredSize(new java.awt.Dimension(120, 17));

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.ipady = 8;
        constraints.anchor = GridBagConstraints.WEST;
        subPanel.add(digitalLabel, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.ipady = 5;
        constraints.insets = new java.awt.Insets(0, 8, 0, 0);
        subPanel.add(toolOutput0, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.ipady = 5;
        constraints.insets = new java.awt.Insets(0, 8, 0, 0);
        subPanel.add(toolOutput1, constraints);

        panel.add(subPanel, BorderLayout.WEST);
        
        helpIdAssigner.assignHelpId(panel, "gui:io_tool_digital_output");

        return panel;
    }

    /**
     * Slider from 0 to 24 with major ticks every 12, so its marks are 0, 12 and 24, the only
     * values toolVoltageSliderStateChanged sends. The change listener reacts to every value
     * change, including those made by updateRobotState.
     */
    protected JSlider createVoltageSlider() {
        JSlider slider = new JSlider();
        slider.setMajorTickSpacing(12);
        slider.setMaximum(24);
        slider.setPaintLabels(true);
        slider.setPaintTicks(true);
        slider.setSnapToTicks(true);
        slider.setPreferredSize(new java.awt.Dimension(80, 42));
        slider.setValueIsAdjusting(true);
        slider.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                toolVoltageSliderMousePressed(evt);
            }
        });
        slider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                toolVoltageSliderStateChanged();
            }
        });
        slider.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                toolVoltageSliderMouseDragged(evt);
            }
        });
        return slider;
    }
    
    protected JPanel createVoltagePanel() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(this.viewContext.getTextResource(TextResource.class).Voltage()));
        panel.setLayout(new GridBagLayout());

        // Assigning the field here is what makes toolVoltageSlider usable by updateRobotState.
        toolVoltageSlider = createVoltageSlider();

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.ipady = 5;

        panel.add(toolVoltageSlider, constraints);
        
        return panel;
    }

    /**
     * Full scale of 600 matches the milliamp value written by updateRobotState, so 300 mA fills
     * half the bar.
     */
    protected JProgressBar createCurrentProgressBar() {
        JProgressBar progressBar = new JProgressBar();
        progressBar.setMaximum(600);
        progressBar.setPreferredSize(new java.awt.Dimension(70, 24));
        progressBar.setString("0 mA");
        progressBar.setStringPainted(true);
        return progressBar;
    }
    
    protected JPanel createCurrentPanel() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(this.viewContext.getTextResource(TextResource.class).Current()));
        panel.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;

        // Assigning the field here is what makes currentProgressBar usable by updateRobotState.
        currentProgressBar = createCurrentProgressBar();
        panel.add(currentProgressBar, gridBagConstraints);
        
        return panel;
    }
    
    protected JPanel createVoltageCurrentPanel() {
        JPanel panel = new JPanel();
        // One row: voltage on the left, current on the right.
        panel.setLayout(new GridLayout(1, 2));

        panel.add(createVoltagePanel());
        panel.add(createCurrentPanel());
        
        return panel;
    }
    
    /**
     * Sends the state of a digital I/O button to the controller.
     */
    private final class ActionListenerImplementation implements ActionListener {

        /**
         * A reference to the digital button
         */
        private final DigitalNamedIO digitalNamedIO;
        /**
         * A reference to the pin
         */
        private final Pin pin;

        /**
         * Constructor which is given references to the button and to the pin
         */
        public ActionListenerImplementation(final DigitalNamedIO digitalNamedIO, final Pin pin) {
            this.digitalNamedIO = digitalNamedIO;
            this.pin = pin;
        }

        /**
         * This is called whenever a digital button is clicked. It then causes a
         * message to be sent to the controller to set the input or output
         * of the pin.
         *
         * @param event Event to be handled
         */
        @Override
        public void actionPerformed(final ActionEvent event) {
            // Picks the controller command from the pin's runtime type and direction and sends the
            // widget's current selection. Pins of other types send nothing but still start the
            // click guard; when a send throws, the guard is not started and the error is logged.
            try {
                if (this.pin instanceof ConfigurableIOPin) {
                    if (this.pin.isInput()) {
                        ControllerSocketSender.sendSetConfigurableIn(this.pin.getPin(), this.digitalNamedIO.isSelected());
                    } else {
                        ControllerSocketSender.sendSetConfigurableOut(this.pin.getPin(), this.digitalNamedIO.isSelected());
                    }
                } else if (this.pin instanceof StandardIOPin) {
                    if (this.pin.isInput()) {
                        ControllerSocketSender.sendSetDigitalIn(this.pin.getPin(), this.digitalNamedIO.isSelected());
                    } else {
                        ControllerSocketSender.sendSetDigitalOut(this.pin.getPin(), this.digitalNamedIO.isSelected());
                    }
                } else if (this.pin instanceof ToolIOPin) {
                    if (this.pin.isInput()) {
                        ControllerSocketSender.sendSetToolIn(this.pin.getPin(), this.digitalNamedIO.isSelected());
                    } else {
                        ControllerSocketSender.sendSetToolOut(this.pin.getPin(), this.digitalNamedIO.isSelected());
                    }
                }

                // Starts the 150 ms guard so refreshes still carrying the old value do not undo
                // this click in the widget.
                buttonWaitTimer.put(this.pin, System.currentTimeMillis());
            } catch (Exception e) {
                Log.error("RobotIOTab.digitalOutButtonActionPerformed() Error: ", e);
            }
        }
    }
    
    /**
     * Panel that, after normal painting, replaces each registered label whose pin has a non-blank
     * defined name with that name drawn at 45 degrees from the label's bottom-left corner.
     * labelVector and pins are parallel lists: entry i of each belongs together, so they have to
     * grow together.
     */
    public class OverwriteablePanel extends JPanel {

        private final List<JLabel> labelVector = new ArrayList<JLabel>();
        private final List<Pin> pins = new ArrayList<Pin>();

        @Override
        public void paint(Graphics g) {
            super.paint(g);
            Graphics2D g2d = (Graphics2D) g;
            // The saved transform is restored before each label so one label's translate and
            // rotate do not carry over to the next.
            AffineTransform saveAT = g2d.getTransform();

            for (int i = 0; i < labelVector.size(); i++) {
                JLabel label = labelVector.get(i);
                Pin pin = pins.get(i);
                // A null or blank defined name shows the ordinary label instead.
                if (!StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName())) {
                    label.setVisible(false);
                    Rectangle rectangle = label.getBounds();
                    g2d.setTransform(saveAT);
                    g2d.setFont(label.getFont());
                    // Moves the origin to the label's bottom-left corner, which becomes the start
                    // of the rotated text baseline.
                    g2d.translate(rectangle.x, rectangle.y + rectangle.height);
                    // A negative angle turns counter-clockwise on screen, so the text rises to the
                    // right from that corner.
                    g2d.rotate(Math.toRadians(-45));
                    g2d.drawString(pin.getDefinedName(), 0, 0);
                } else {
                    label.setVisible(true);
                }
            }
        }
    }
}
