/*
 * Builds a tab that lists input and output signals in two tables and lets the user filter them by
 * signal type, rename the selected signal, pick its input action, its output state at program stop
 * and its IO-tab control option. Subclasses create and lay out the widgets and card panels, while
 * this class wires their listeners, fills the tables from the IOService through per-type
 * predicates, and flips cards to match the selection. Selecting a row runs updateScreen, which
 * loads the pin's settings into the controls while initializingPin is set, so the combo box
 * listeners do not write those values back. When the user edits those combo boxes, the pin is
 * updated, generated script is sent to the controller, and continuous pulse outputs are kept in
 * step with the ContinuousPulseInstallationComponent. Tool communication updates and safety
 * checksum events change the filter predicates and the list of types the filter offers.
 */
package com.ur.polyscope.oldio;

import com.ur.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.immi.ImmiSignal;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.oldio.pulse.ContinuousPulseInstallationComponent;
import com.ur.polyscope.pin.AbstractRegister;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.DefaultInputPinAction;
import com.ur.polyscope.pin.GeneralPurposeBooleanRegister;
import com.ur.polyscope.pin.GeneralPurposeFloatRegister;
import com.ur.polyscope.pin.GeneralPurposeIntRegister;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.PinAction;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.iotab.ControllerSocketSender;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumEvent;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumListener;
import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.CardPanel;
import com.ur.swing.CompletedListener;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.TextProvider;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.modbus.ModbusSignal;

import gui.program.services.ProgramReferenceService;
import gui.tools.dialogs.CardLayoutUtil;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

@SuppressWarnings({"unchecked", "TypeMayBeWeakened"})
public abstract class IONamesTab extends CardPanel {

    // Component names assigned in setComponentNames; each is a prefix joined to the simple class
    // name, so IO_FILTER becomes "ioFilter.IONamesTab".
    public static final String IO_FILTER = "ioFilter." + IONamesTab.class.getSimpleName();
    public static final String RENAME_IO = "renameIo." + IONamesTab.class.getSimpleName();
    public static final String INPUT_IOS = "inputIos." + IONamesTab.class.getSimpleName();
    public static final String OUTPUT_IOS = "outputIos." + IONamesTab.class.getSimpleName();
    public static final String RESET_NAME = "resetIoName." + IONamesTab.class.getSimpleName();
    public static final String SHOW_IO_NAMES_ACTION = "showIONamesAction." + IONamesTab.class.getSimpleName();
    public static final String INPUT_ACTION_LIST = "inputActionList." + IONamesTab.class.getSimpleName();
    public static final String OUTPUT_ACTION_LIST = "choiceAtProgramStop." + IONamesTab.class.getSimpleName();
    public static final String IO_TAB_CONTROL_OPTIONS = "ioTabControlOptions." + IONamesTab.class.getSimpleName();
    // Indexes into the signal options model built by generateSignalOptionsComboBoxModel: 0 is
    // Enabled and 2 is Disabled.
    private static final int DISABLED_CONTROL = 2;
    private static final int ENABLED_CONTROL = 0;
    // Maps each filter entry to the test that decides which pins appear in the tables;
    // populateTableModel looks up the predicate by the filter combo's selected item.
    private final Map<IOService.IOSignalType, Predicate> predicates = new EnumMap<IOService.IOSignalType, Predicate>(
            new HashMap<IOService.IOSignalType, Predicate>() {{
                put(IOService.IOSignalType.ANALOG, new Predicate.ByType(AnalogIOPin.class));
                put(IOService.IOSignalType.Boolean, new ByServiceType(IOServiceType.BOOLEAN));
                put(IOService.IOSignalType.Configurable, new Predicate.ByType(ConfigurableIOPin.class));
                put(IOService.IOSignalType.Float, new ByServiceType(IOServiceType.FLOAT));
                put(IOService.IOSignalType.Integer, new ByServiceType(IOServiceType.INTEGER));
                put(IOService.IOSignalType.DIGITAL, new ByServiceType(IOServiceType.DIGITAL));
                // TOOL keeps tool IO pins, plus the analog pins numbered 2 or 3 while tool
                // communication is off; toolCommEnabled is read on every test, so a change only
                // shows after the lists are repopulated.
                put(IOService.IOSignalType.TOOL, new Disjunction() {{
                    addFilter(new Predicate.ByType(ToolIOPin.class));
                    addFilter(new Predicate() {
                        @Override
                        public boolean test(Object pin) {
                            return pin instanceof AnalogIOPin
                                    && (((AnalogIOPin) pin).getPin() == 2 ||
                                    ((AnalogIOPin) pin).getPin() == 3) && !toolCommEnabled;
                        }
                    });
                }});
                put(IOService.IOSignalType.MODBUS, new Predicate.ByType(ModbusSignal.class));
                put(IOService.IOSignalType.IMMI, new Predicate.ByType(ImmiSignal.class));
                put(IOService.IOSignalType.ALL, new Predicate.AllowAll());
            }});
    // Not assigned in this class; the subclass's addAndLayoutComponents has to create it before
    // configureComponents adds a listener to it.
    protected JComboBox ioFilter;
    protected JPanel renamePanel;

    private enum Selection {
        NONE,
        INPUT,
        OUTPUT
    }

    // Records which table's selection listener is running, so that clearing the other table's
    // selection does not start a second updateScreen pass.
    private Selection selectingPinsFrom = Selection.NONE;
    private final IOService ioService;
    private final ProgramReferenceService programReferenceService;
    private final NamingService nameServer;
    protected final ViewComponent continuousPulseView;
    protected final ViewContext viewContext;
    // True while updateScreen pushes pin state into the combo boxes; the combo box handlers return
    // early while it is set, so loading a pin never writes to it or sends script.
    private boolean initializingPin;

    // Updated from the ToolCommInfo stream and read by the TOOL predicate.
    private boolean toolCommEnabled = false;
    // Set false by updateFilter while it rebuilds the filter items, so the action events those
    // changes fire do not repopulate the tables in the middle of the rebuild.
    protected boolean ioFilterActive = true;

    protected final TextResource textResource;
    protected final com.ur.polyscope.pin.internal.TextResource pinTextResource;
    protected final InstallationComponentLookup installationComponentLookup;

    protected JPanel bottomPanel;

    //widgets
    protected final JComboBox choiceAtProgramStopComboBox = new JComboBox();
    protected final JLabel choiceAtProgramStopLabel = new JLabel("<PinAction>");
    protected final JComboBox digitalInActionComboBox = new JComboBox();
    protected final JLabel digitalInActionLabel = new JLabel("<PinAction>");
    protected final JTable inputNamesTable = new JTable();
    protected final IONamesTableModel inputNamesTableModel = new IONamesTableModel();
    protected final JTable outputNamesTable = new JTable();
    protected final IONamesTableModel outputNamesTableModel = new IONamesTableModel();
    protected JPanel ioActionCardPanel;
    protected JPanel highLowCardPanel;

    protected final JTextField ioCustomNameTextField = new JTextField();
    protected JPanel ioTabControlCardPanel;
    protected final JLabel renameLabel = new JLabel();
    protected final JButton resetName = new JButton();
    protected final JComboBox signalOptionsComboBox = new JComboBox();
    protected JLabel signalOptionsLabel;
    protected JLabel selectedPinLabel = new JLabel();

    protected URFontFactory fontFactory;

    protected final InputPinActionLookupService inputPinActionLookupService;

    private final HelpIdAssigner helpIdAssigner;

    // Wiring order matters: fontFactory is set before configureIOTables because the cell renderer
    // takes it, and addAndLayoutComponents runs before configureComponents, setComponentNames and
    // assignHelpIds because those dereference ioFilter, renamePanel and the card panels, which are
    // left for the subclass to fill.
    @Inject
    IONamesTab(InstallationComponentLookup installationComponentLookup,
               ProgramReferenceService programReferenceService,
               NamingService nameServer,
               ViewComponent continuousPulseView,
               @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfo,
               ViewContext viewContext,
               InputPinActionLookupService inputPinActionLookupService,
               HelpIdAssigner helpIdAssigner) {
        this.installationComponentLookup = installationComponentLookup;
        this.programReferenceService = programReferenceService;
        this.nameServer = nameServer;
        this.continuousPulseView = continuousPulseView;
        this.viewContext = viewContext;
        this.textResource = viewContext.getTextResource(TextResource.class);
        this.pinTextResource = viewContext.getTextResource(com.ur.polyscope.pin.internal.TextResource.class);

        this.inputPinActionLookupService = inputPinActionLookupService;
        this.helpIdAssigner = helpIdAssigner;
        this.fontFactory = viewContext.getFontFactory();
        this.ioService = installationComponentLookup.getComponent(IOService.class);

        this.signalOptionsLabel = new JLabel(textResource.signalOptions());

        // Edits made in the continuous pulse view are stored or removed through
        // UpdateContinuousPulse.
        continuousPulseView.setModifyListener(new UpdateContinuousPulse());

        configureIOTables(inputNamesTable, inputNamesTableModel);
        configureIOTables(outputNamesTable, outputNamesTableModel);

        addAndLayoutComponents();
        configureComponents();
        setComponentNames();

        assignHelpIds();

        // Only distinct tool communication states pass through, and they are delivered on the UI
        // thread, so the flag and the table refresh happen where Swing expects them.
        toolCommInfo.distinctUntilChanged()
            .executeOnUIThread()
            .subscribe(new Consumer<ToolCommInfo>() {
                @Override
                public void accept(ToolCommInfo toolCommInfo) {
                    toolCommEnabled = toolCommInfo.isEnabled();
                    populateIOLists();
                }
            });
        // IMMI availability follows safety checksum changes; the listener adds or drops the IMMI
        // filter entry.
        EventNotificationService.register(this, ActiveSafetyChecksumListener.class, new UpdateImmiChecksumListener(installationComponentLookup));
    }

    // Gives both tables the same model binding, renderer, borderless grid-free look and no header;
    // the column widths come from the subclass.
    private void configureIOTables(JTable table, IONamesTableModel tableModel) {
        table.setModel(tableModel);
        table.setDefaultRenderer(Object.class, new IONamesTableCellRenderer(fontFactory));
        table.getColumnModel().setColumnMargin(0);
        table.setShowGrid(false);
        table.setTableHeader(null);
        setTableWidths(table);
        table.setBorder(BorderFactory.createMatteBorder(0, 4, 0, 4, Color.WHITE));
    }

    protected abstract void setTableWidths(JTable table);

    // Shows only the pins accepted by the predicate for the current filter item; with ALL
    // selected, AllowAll keeps every pin.
    private void populateTableModel(IONamesTableModel tableModel, JTable table, List<Pin<?>> pinList) {
        tableModel.setPins(CollectionUtils.filter(pinList,
                predicates.get(ioFilter.getSelectedItem())));
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Hack to set proper row height after the model is set because of separator rows with different size
        for (int row = 0; row < tableModel.getRowCount(); row++) {
            // Separator rows get a height of 12 and ordinary rows 24; a height is only set when it
            // differs from the current one.
            if (tableModel.hasSeparatorOnRow(row)) {
                if (table.getRowHeight(row) != 12) {
                    table.setRowHeight(row, 12);
                }
            } else {
                if (table.getRowHeight(row) != 24) {
                    table.setRowHeight(row, 24);
                }
            }
        }
    }

    protected abstract void addAndLayoutComponents();

    @Override
    public void enter(Object parameters) {
        super.enter(parameters);
        populateIOLists();
    }

    // Nothing is rebuilt while updateFilter is changing the filter items, because the selected
    // item and therefore the predicate lookup are in flux then.
    protected void populateIOLists() {
        if (ioFilterActive) {
            populateTableModel(inputNamesTableModel,
                    inputNamesTable,
                    getIONameService().getAllInputs());

            populateTableModel(outputNamesTableModel,
                    outputNamesTable,
                    getIONameService().getAllOutputs());
        }
    }

    @Override
    public Object exit() {
        return super.exit();
    }

    // Wires the rename field, both table selections, the filter and the three combo boxes, then
    // runs updateScreen once so the panels start out in the state for no selection.
    private void configureComponents() {

        // Pressing Enter in the field applies the rename directly, besides the apply request from
        // the bound text picker below.
        ioCustomNameTextField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateRename();
            }
        });

        final TextHolder textHolder = new TextHolder() {
            @Override
            public String getText() {
                return ioCustomNameTextField.getText();
            }

            @Override
            public void setText(String text) {
                ioCustomNameTextField.setText(text);
            }
        };

        // The validator permits an empty value; it is given the selected pin's current
        // user-defined name and the naming service to check the typed text against.
        final ValidationStrategy validationStrategy = NameValidationFactory.getVariableNameAllowingEmptyValidator(new TextProvider() {
            @Override
            public String getText() {
                return getUserDefinedName(getSelectedPin());
            }
        }, nameServer, Pin.class);

        TextFieldUtils.bindTextPicker(ioCustomNameTextField,
                textHolder,
                new CompletedListener.Template() {
                    @Override
                    public void requestApply() {
                        updateRename();
                    }
                },
                validationStrategy
        );

        new URFingerDragScrollMouseListener(inputNamesTable);
        new URFingerDragScrollMouseListener(outputNamesTable);

        // Selecting in the input table clears the output table. The clearSelection call fires the
        // output listener, which does nothing because selectingPinsFrom is INPUT, so only one
        // updateScreen runs and at most one table holds a selection.
        inputNamesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (selectingPinsFrom != Selection.OUTPUT) {
                    selectingPinsFrom = Selection.INPUT;
                    outputNamesTable.clearSelection();
                    initializingPin = true;
                    updateScreen();
                    initializingPin = false;
                    selectingPinsFrom = Selection.NONE;
                }
            }
        });
        // Mirror of the input listener: the INPUT guard here stops the input table's
        // clearSelection from re-entering.
        outputNamesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (selectingPinsFrom != Selection.INPUT) {
                    selectingPinsFrom = Selection.OUTPUT;
                    inputNamesTable.clearSelection();
                    initializingPin = true;
                    updateScreen();
                    initializingPin = false;
                    selectingPinsFrom = Selection.NONE;
                }
            }
        });

        // Changing the filter type rebuilds both tables with the matching predicate.
        ioFilter.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                populateIOLists();
            }
        });

        digitalInActionComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                digitalInActionComboBoxActionPerformed();
            }
        });

        // Item listeners get both the deselect and the select event of a change, so the handler
        // reads the combo's current item instead of the event.
        choiceAtProgramStopComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                choiceAtProgramStopComboBoxItemStateChanged();
            }
        });


        signalOptionsComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                signalOptionsComboBoxItemStateChanged();
            }
        });

        resetName.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                resetNameToDefault();
            }
        });

        updateScreen();
    }

    // Applies the text field to the selected pin. Empty text clears the user name; text the
    // validator flagged as an error is replaced by the pin's stored name, with null shown as
    // empty; otherwise the name is set and the field shows the name the pin then reports. Both
    // tables are repainted because either may display the pin.
    private void updateRename() {
        Pin selectedPin = getSelectedPin();
        String newName = ioCustomNameTextField.getText();

        if (ioCustomNameTextField.getText().isEmpty()) {
            selectedPin.setName("");
        } else {
            if (DisplayMessageFactory.hasError(ioCustomNameTextField)) {
                String oldName = StringUtils.ensureEmptyString(selectedPin.getDefinedName());
                ioCustomNameTextField.setText(oldName);
            } else {
                selectedPin.setName(newName);
                ioCustomNameTextField.setText(selectedPin.getName());
            }
        }
        inputNamesTable.repaint();
        outputNamesTable.repaint();
    }

    private void setComponentNames() {
        ioFilter.setName(IO_FILTER);
        ioCustomNameTextField.setName(RENAME_IO);
        inputNamesTable.setName(INPUT_IOS);
        outputNamesTable.setName(OUTPUT_IOS);
        resetName.setName(RESET_NAME);
        digitalInActionComboBox.setName(INPUT_ACTION_LIST);
        choiceAtProgramStopComboBox.setName(OUTPUT_ACTION_LIST);
        signalOptionsComboBox.setName(IO_TAB_CONTROL_OPTIONS);
    }

    // The action card panel and the IO-tab control card panel use the same card names, so one name
    // switches both.
    private void flipToCard(String card) {
        CardLayoutUtil.flipToCard(ioActionCardPanel, card);
        CardLayoutUtil.flipToCard(ioTabControlCardPanel, card);
    }

    // Rename controls are enabled only for editable pins. Register pins get an extra note on the
    // label, and non-editable or absent pins show an empty name.
    private void updateRenameField(Pin selectedPin) {
        ioCustomNameTextField.setEnabled(isNameEditable(selectedPin));
        resetName.setEnabled(isNameEditable(selectedPin));
        renameLabel.setEnabled(isNameEditable(selectedPin));
        ioCustomNameTextField.setText(getUserDefinedName(selectedPin));
        String renameText = textResource.Rename();
        if (selectedPin instanceof AbstractRegister) {
            renameText += " (" + textResource.toUseInPrograms() + ")";
        }
        renameLabel.setText(renameText);
    }

    // The input action combo is enabled for input action pins whose current action is a
    // DefaultInputPinAction, and configurable pins must also be unassigned. Modbus signals skip
    // those checks: they are enabled only when of DIGITAL_INPUT type. When disabled, the combo
    // shows the NONE action instead of the pin's own.
    private void inputActionSetup(Pin selectedPin) {
        CardLayoutUtil.flipToCard(highLowCardPanel, "emptyCard");
        boolean enabled = IONamesTabHelperFunctions.isInputActionPin(selectedPin)
                && (((InputActionPin) selectedPin).getIOPinAction() instanceof DefaultInputPinAction);
        if (selectedPin instanceof ConfigurableIOPin) {
            enabled = enabled && selectedPin.isUnassigned();
        }
        if (selectedPin instanceof ModbusSignal) {
            enabled = ((ModbusSignal) selectedPin).getModbusType() == ModbusType.DIGITAL_INPUT;
        }

        PinAction inputPinAction = DefaultInputPinAction.INPUT_PIN_ACTION_NONE;
        if (enabled) {
            InputActionPin inputActionPin = (InputActionPin) selectedPin;
            inputPinAction = inputActionPin.getIOPinAction();
        }
        digitalInActionComboBox.setSelectedItem(((DefaultInputPinAction) inputPinAction).getInputPinAction());
        digitalInActionComboBox.setEnabled(enabled);
        digitalInActionLabel.setEnabled(enabled);
        updateWidthOfActionComboBox(digitalInActionComboBox);
    }

    // Rebuilds the choices on every call, because the available actions depend on the pin. NONE is
    // always present. Pins with extended options add LOW and HIGH, PROGRAM_RUNNING if the pin
    // supports program state mode, and CONTINUOUS_PULSE for digital or boolean pins. Without
    // extended options, the modification choice stays at DISABLED_CONTROL.
    protected void outputActionSetup(Pin selectedElement) {
        choiceAtProgramStopComboBox.removeAllItems();
        choiceAtProgramStopComboBox.addItem(OutputPinAction.NONE);

        OutputPinAction action = OutputPinAction.NONE;
        boolean enabled = IONamesTabHelperFunctions.hasExtendedOptions(selectedElement);
        boolean availableOnIoTab = isAvailableOnIoTab(selectedElement);
        int modificationChoice = DISABLED_CONTROL;
        if (enabled) {
            ModifiablePin selectedModifiablePin = (ModifiablePin) selectedElement;
            modificationChoice = selectedModifiablePin.getModificationChoice();
            choiceAtProgramStopComboBox.setRenderer(new OutputPinActionListCellRenderer(pinTextResource, isShowLowHigh(selectedModifiablePin)));
            choiceAtProgramStopComboBox.addItem(OutputPinAction.LOW_WHEN_PROGRAM_STOPPED);
            choiceAtProgramStopComboBox.addItem(OutputPinAction.HIGH_WHEN_PROGRAM_STOPPED);
            if (selectedModifiablePin.isProgramStateModeSupported()) {
                choiceAtProgramStopComboBox.addItem(OutputPinAction.PROGRAM_RUNNING);
            }
            if (isShowLowHigh(selectedModifiablePin)) {
                choiceAtProgramStopComboBox.addItem(OutputPinAction.CONTINUOUS_PULSE);
            }
            action = selectedModifiablePin.getOutputAction();
        }
        // a stored action not offered in the combo box falls back to NONE
        if (selectionOutsideOfBounds(action)) {
            // Besides resetting the action, this disables both the action combo and the signal
            // options label. For example, a stored PROGRAM_RUNNING on a pin without program state
            // support is shown as NONE, with the controls greyed out.
            action = OutputPinAction.NONE;
            enabled = false;
            availableOnIoTab = false;
        }

        // For a continuous pulse, the pulse stored for this output is looked up by its program
        // reference and loaded into the pulse view, and the pulse card is shown; a missing
        // definition is logged as a warning.
        if (action == OutputPinAction.CONTINUOUS_PULSE) {

            PinReference pinReference = programReferenceService.getPinReference(outputNamesTableModel.getPinAt(outputNamesTable.getSelectedRow()));
            ContinuousPulseInstallationComponent installationComponent = installationComponentLookup.getComponent(ContinuousPulseInstallationComponent.class);
            if (installationComponent.containsPinReference(pinReference)) {
                DomainComponent pulse = installationComponent.getContinuousPulse(pinReference);
                continuousPulseView.setDomain(pulse);
            } else {
                DomainComponent pulse = installationComponent.getContinuousPulse(pinReference);
                continuousPulseView.setDomain(pulse);
                Log.warning("Continuous Pulse definition missing");
            }
            CardLayoutUtil.flipToCard(highLowCardPanel, "continuousPulseCard");
        } else {
            CardLayoutUtil.flipToCard(highLowCardPanel, "emptyCard");
        }

        // The signal options combo must follow the final action, after any fallback to NONE, so it
        // is locked to Disabled exactly when an output action is in force.
        updateSignalOptionsComboBox(action, modificationChoice);
        signalOptionsLabel.setEnabled(availableOnIoTab);

        choiceAtProgramStopComboBox.setSelectedItem(action);
        choiceAtProgramStopComboBox.setEnabled(enabled);
        choiceAtProgramStopLabel.setEnabled(enabled);
        updateWidthOfActionComboBox(choiceAtProgramStopComboBox);
    }

    // Any action other than NONE forces the signal options combo to Disabled and locks it. With
    // NONE, it is unlocked and shows the given choice, such as 1 for manual-only when that is the
    // pin's stored modification choice.
    private void updateSignalOptionsComboBox(OutputPinAction action, int modificationChoice) {
        if (action != OutputPinAction.NONE) {
            signalOptionsComboBox.setEnabled(false);
            signalOptionsComboBox.setSelectedIndex(DISABLED_CONTROL);
        } else {
            signalOptionsComboBox.setEnabled(true);
            signalOptionsComboBox.setSelectedIndex(modificationChoice);
        }
    }

    // DefaultComboBoxModel.getIndexOf returns -1 when the action is not one of the items added for
    // this pin.
    private boolean selectionOutsideOfBounds(OutputPinAction action) {
        return ((DefaultComboBoxModel) choiceAtProgramStopComboBox.getModel()).getIndexOf(action) == -1;
    }

    // The three general purpose register types are never offered IO-tab control; other pins need
    // extended options.
    private static boolean isAvailableOnIoTab(Pin element) {
        boolean isIncluded = true;
        if (element instanceof GeneralPurposeBooleanRegister) {
            isIncluded = false;
        }
        if (element instanceof GeneralPurposeFloatRegister) {
            isIncluded = false;
        }
        if (element instanceof GeneralPurposeIntRegister) {
            isIncluded = false;
        }
        return isIncluded && IONamesTabHelperFunctions.hasExtendedOptions(element);
    }

    protected abstract void updateWidthOfActionComboBox(JComboBox comboBox);

    // With no selection, only the bottom panel changes, to "selectIOCard". With a selection, the
    // pin's name goes into the label, input pins load the "digitalInCard" and output pins the
    // "outputLevelCard", and the bottom panel shows "actionsCard". The rename field is refreshed
    // first in both cases.
    private void updateScreen() {
        Pin selectedPin = getSelectedPin();

        updateRenameField(selectedPin);

        String bottomCardType = "selectIOCard";
        String actionCardType;
        if (selectedPin != null) {
            selectedPinLabel.setText(getPinName(selectedPin));
            bottomCardType = "actionsCard";
            if (selectedPin.isInput()) {
                actionCardType = "digitalInCard";
                inputActionSetup(selectedPin);
            } else {
                actionCardType = "outputLevelCard";
                outputActionSetup(selectedPin);
            }
            flipToCard(actionCardType);
        }
        CardLayoutUtil.flipToCard(bottomPanel, bottomCardType);

        repaint();
    }

    // Pins that prefer their display name show it; all others show their default name.
    protected String getPinName(Pin<?> pin) {
        return pin.useDisplayNameOverDefaultName() ?
                pin.getDisplayName() :
                pin.getDefaultName();
    }

    // Returns an empty string for non-editable pins and for null, so the rename field and the
    // validator never see null.
    private String getUserDefinedName(Pin selectedPin) {
        if (isNameEditable(selectedPin)) {
            return StringUtils.ensureEmptyString(selectedPin.getDefinedName());
        }
        return "";
    }

    // Only pins of DIGITAL or BOOLEAN value type count; this controls both the action renderer and
    // whether CONTINUOUS_PULSE is offered.
    private boolean isShowLowHigh(ModifiablePin modifiablePin) {
        if (modifiablePin instanceof Pin) {
            return ((Pin) modifiablePin).getValueType() == IOServiceType.DIGITAL
                    || ((Pin) modifiablePin).getValueType() == IOServiceType.BOOLEAN;
        }
        return false;
    }

    private void assignHelpIds() {
        helpIdAssigner.assignHelpId(this, "gui:installation_iosetup");
        helpIdAssigner.assignHelpId(ioFilter, "gui:installation_io_signal_type_filtering");
        helpIdAssigner.assignHelpId(renamePanel, "gui:installation_assign_user_defined_names");
        helpIdAssigner.assignHelpId(ioTabControlCardPanel, "gui:installation_io_actions_and_io_tab_control");
        helpIdAssigner.assignHelpId(ioActionCardPanel, "gui:installation_io_actions_and_io_tab_control");
    }

    private IOService getIONameService() {
        return ioService;
    }

    // The element order fixes the indexes stored as a pin's modification choice: 0 Enabled, 1
    // manual mode only, 2 Disabled, matching ENABLED_CONTROL and DISABLED_CONTROL.
    public DefaultComboBoxModel generateSignalOptionsComboBoxModel() {
        DefaultComboBoxModel cbModel = new DefaultComboBoxModel();
        cbModel.addElement(textResource.Enabled());
        cbModel.addElement(textResource.operationalModeManualOnly());
        cbModel.addElement(textResource.Disabled());
        return cbModel;
    }

    // An input row takes precedence; otherwise the pin comes from the output table's selected row,
    // which is -1 when that table has no selection either.
    private Pin getSelectedPin() {
        return inputNamesTable.getSelectedRow() > -1 ? inputNamesTableModel.getPinAt(inputNamesTable.getSelectedRow())
                : outputNamesTableModel.getPinAt(outputNamesTable.getSelectedRow());
    }

    // Setting an empty name drops the user name. The screen is then refreshed with the combo
    // handlers muted, so the reload does not write settings back.
    private void resetNameToDefault() {
        Pin selectedElement = getSelectedPin();
        selectedElement.setName("");
        initializingPin = true;
        updateScreen();
        initializingPin = false;
    }

    // Applies the chosen input action to the pin, using the action object the lookup service gives
    // for the selected enum, and sends the pin's generated input action script to the controller
    // as a secondary program. Returns at once while a pin is being loaded.
    @SuppressWarnings({"JavaDoc"})
    private void digitalInActionComboBoxActionPerformed() {
        if (initializingPin) {
            return;
        }
        Pin element = getSelectedPin();
        if (IONamesTabHelperFunctions.isInputActionPin(element)) {
            InputActionPin inputActionPin = (InputActionPin) element;
            InputPinAction choice = (InputPinAction) digitalInActionComboBox.getSelectedItem();

            inputActionPin.setIOPinAction(inputPinActionLookupService.getPinAction(choice));

            String script = inputActionPin.generateInputActionScriptCode();
            ControllerSocketSender.sendAsSecondaryProgram(script);
        }
        updateScreen();
    }

    // Stores the selected index as the pin's modification choice: 0, 1 or 2 in the order of
    // generateSignalOptionsComboBoxModel.
    @SuppressWarnings({"JavaDoc"})
    private void signalOptionsComboBoxItemStateChanged() {
        if (initializingPin) {
            return;
        }
        Pin selected = getSelectedPin();
        if (selected instanceof ModifiablePin) {
            ((ModifiablePin) selected).setModificationChoice(signalOptionsComboBox.getSelectedIndex());
        }
        inputNamesTable.repaint();
        outputNamesTable.repaint();
    }

    // Stores the new output action, sends the pin's run-state dependent script to the controller,
    // and resets signal options: Enabled for NONE, locked Disabled otherwise. The pulse card is
    // shown and loaded for CONTINUOUS_PULSE; any other action removes the pulse stored for this
    // pin's reference.
    @SuppressWarnings({"JavaDoc"})
    private void choiceAtProgramStopComboBoxItemStateChanged() {
        if (initializingPin) {
            return;
        }
        Pin selected = getSelectedPin();
        if (selected instanceof ModifiablePin) {
            OutputPinAction action = (OutputPinAction) choiceAtProgramStopComboBox.getSelectedItem();

            ModifiablePin mp = (ModifiablePin) selected;
            mp.setOutputAction(action);

            String choice = mp.generateRunstateDependentChoice();
            ControllerSocketSender.sendAsSecondaryProgram(choice);
            updateSignalOptionsComboBox(action, ENABLED_CONTROL);

            PinReference pinReference = programReferenceService.getPinReference(selected);

            if (action == OutputPinAction.CONTINUOUS_PULSE) {
                CardLayoutUtil.flipToCard(highLowCardPanel, "continuousPulseCard");

                ContinuousPulseInstallationComponent installationComponent = installationComponentLookup.getComponent(ContinuousPulseInstallationComponent.class);
                DomainComponent pulse = installationComponent.getContinuousPulse(pinReference);
                continuousPulseView.setDomain(pulse);
            } else {
                CardLayoutUtil.flipToCard(highLowCardPanel, "emptyCard");

                ContinuousPulseInstallationComponent installationComponent = installationComponentLookup.getComponent(ContinuousPulseInstallationComponent.class);
                installationComponent.removeContinuousPulse(pinReference);
            }
        }
        // The rename controls and text are evaluated again for the current selection after the
        // action change.
        ioCustomNameTextField.setEnabled(isNameEditable(getSelectedPin()));
        resetName.setEnabled(isNameEditable(getSelectedPin()));
        renameLabel.setEnabled(isNameEditable(getSelectedPin()));
        ioCustomNameTextField.setText(getUserDefinedName(getSelectedPin()));
        inputNamesTable.repaint();
        outputNamesTable.repaint();
    }

    // Checks run in order: Modbus and IMMI signals are never editable, configurable pins only
    // while unassigned, tool pins only when not a powered pin, and any other non-null pin always.
    // A null pin fails every instanceof test and returns false.
    protected boolean isNameEditable(Pin selectedElement) {
        if (selectedElement instanceof ModbusSignal || selectedElement instanceof ImmiSignal) {
            return false;
        }
        if (selectedElement instanceof ConfigurableIOPin) {
            return selectedElement.isUnassigned();
        }
        if (selectedElement instanceof ToolIOPin) {
            return !((ToolIOPin) selectedElement).isPoweredPin();
        }
        return selectedElement != null;
    }

    // Rebuilds the filter list from all signal types, leaving out IMMI unless it is enabled.
    // ioFilterActive stays false during the rebuild so the action events fired by the item changes
    // do not repopulate the tables.
    protected void updateFilter(boolean immiEnabled) {
        ioFilterActive = false;
        ioFilter.removeAllItems();
        List<IOService.IOSignalType> filteredValues = CollectionUtils.filter(IOService.IOSignalType.values(), new ImmiPredicate(immiEnabled));
        for (IOService.IOSignalType value : filteredValues) {
            ioFilter.addItem(value);
        }
        ioFilterActive = true;
    }

    // Accepts pins whose value type equals the given service type; anything that is not a Pin is
    // rejected.
    private static class ByServiceType implements Predicate {
        private final IOServiceType serviceType;

        public ByServiceType(IOServiceType serviceType) {
            this.serviceType = serviceType;
        }

        @Override
        public boolean test(Object o) {
            if (o instanceof Pin) {
                Pin pin = (Pin) o;
                return serviceType == pin.getValueType();
            }
            return false;
        }
    }

    // Lets every signal type through except IMMI, which passes only when IMMI is enabled.
    static class ImmiPredicate implements Predicate<IOService.IOSignalType> {
        private boolean immiEnabled;

        public ImmiPredicate(boolean immiEnabled) {
            this.immiEnabled = immiEnabled;
        }

        @Override
        public boolean test(IOService.IOSignalType ioSignalType) {
            return ioSignalType != IOService.IOSignalType.IMMI || immiEnabled;
        }
    }

    // When the pulse view reports an edit, the pulse is stored if the selected output action is
    // CONTINUOUS_PULSE and removed otherwise. Installation state listeners are then told that the
    // installation changed.
    protected class UpdateContinuousPulse implements ViewComponent.ModifyListener {

        @Override
        public void onModified(DomainComponent domain) {
            if (choiceAtProgramStopComboBox.getSelectedItem() == OutputPinAction.CONTINUOUS_PULSE) {
                installationComponentLookup.getComponent(ContinuousPulseInstallationComponent.class).setContinuousPulsePin(domain);
                Log.info("Continuous Pulse added: " + domain);
            } else {
                installationComponentLookup.getComponent(ContinuousPulseInstallationComponent.class).removeContinuousPulse(domain);
                Log.info("Continuous Pulse removed: " + domain);
            }
            EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {
                @Override
                public void notify(InstallationStateListener l) {
                    l.installationModified();
                }
            });
        }
    }

    // Remembers whether IMMI was present and enabled at the last checksum event and rebuilds the
    // filter only when that changes. The flag starts false, so an event with IMMI absent or
    // disabled leaves the filter as it is.
    private class UpdateImmiChecksumListener implements ActiveSafetyChecksumListener {

        private final InstallationComponentLookup installationLookupService;
        private boolean immiPresentAndEnabled;

        public UpdateImmiChecksumListener(InstallationComponentLookup installationLookupService) {
            this.installationLookupService = installationLookupService;
        }

        @Override
        public void activeSafetyChecksumChanged(ActiveSafetyChecksumEvent e) {
            Immi immi = installationLookupService.getComponent(Immi.class);
            boolean oldImmiPresentAndEnabled = immiPresentAndEnabled;
            immiPresentAndEnabled = immi != null && immi.isEnabled();
            if (oldImmiPresentAndEnabled != immiPresentAndEnabled) {
                updateFilter(immiPresentAndEnabled);
            }
        }
    }

    // Shows each input pin action by its localized name, then hands that string to the default
    // combo renderer for styling.
    protected static class InputPinActionCellRenderer extends DefaultComboBoxRenderer {

        private final com.ur.polyscope.pin.internal.TextResource textResource;

        public InputPinActionCellRenderer(com.ur.polyscope.pin.internal.TextResource textResource) {
            this.textResource = textResource;
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            String s = ((InputPinAction) value).getLocalizedName(textResource);

            return super.getListCellRendererComponent(list, s, index, isSelected, cellHasFocus);
        }
    }
}
