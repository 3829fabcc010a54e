// Stand-in of the host application: the pin base: names, actions and signal options. The signal options of the robot's own
// outputs live in one table: standard out n at n, tool out n at 8+n, analog out n at 10+n, configurable out n at 12+n.
package com.ur.polyscope.pin;

import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;

public abstract class AbstractPin<T> implements Pin<T> {
    private static final int[] outputSignalOptions = new int[20];

    private final String defaultName;
    private final String shortName;
    private final int pin;
    private final boolean input;
    private final IOServiceType valueType;
    private final String scriptKind;
    private final int signalOptionIndex;
    private String definedName;
    private int modificationChoice;
    private OutputPinAction outputAction = OutputPinAction.NONE;
    private PinAction inputAction = DefaultInputPinAction.INPUT_PIN_ACTION_NONE;

    /**
     * @param signalOptionIndex the pin's place in the signal option table, or -1
     */
    protected AbstractPin(String defaultName, String shortName, int pin, boolean input, IOServiceType valueType,
                          String scriptKind, int signalOptionIndex) {
        this.defaultName = defaultName;
        this.shortName = shortName;
        this.pin = pin;
        this.input = input;
        this.valueType = valueType;
        this.scriptKind = scriptKind;
        this.signalOptionIndex = signalOptionIndex;
    }

    public static int getOutputSignalOption(int index) {
        return outputSignalOptions[index];
    }

    @Override
    public int getPin() {
        return pin;
    }

    @Override
    public boolean isInput() {
        return input;
    }

    @Override
    public IOServiceType getValueType() {
        return valueType;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public String getDefaultName() {
        return defaultName;
    }

    @Override
    public String getDefinedName() {
        return definedName;
    }

    @Override
    public String getName() {
        return definedName == null ? defaultName : definedName;
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    @Override
    public boolean useDisplayNameOverDefaultName() {
        return false;
    }

    @Override
    public void setName(String name) {
        definedName = name == null || name.isEmpty() ? null : name;
    }

    @Override
    public boolean isUnassigned() {
        return true;
    }

    public int getModificationChoice() {
        return signalOptionIndex < 0 ? modificationChoice : outputSignalOptions[signalOptionIndex];
    }

    public void setModificationChoice(int choice) {
        if (signalOptionIndex < 0) {
            modificationChoice = choice;
        } else {
            outputSignalOptions[signalOptionIndex] = choice;
        }
    }

    public OutputPinAction getOutputAction() {
        return outputAction;
    }

    public void setOutputAction(OutputPinAction action) {
        outputAction = action;
    }

    public PinAction getIOPinAction() {
        return inputAction;
    }

    public void setIOPinAction(PinAction action) {
        inputAction = action;
    }

    public boolean isProgramStateModeSupported() {
        return valueType == IOServiceType.DIGITAL;
    }

    public String generateRunstateDependentChoice() {
        return "set_runstate_" + scriptKind + "_output_to_value(" + pin + ", " + outputAction.ordinal() + ")";
    }

    public String generateInputActionScriptCode() {
        return "set_" + scriptKind + "_input_action(" + pin + ", \"" + ((DefaultInputPinAction) inputAction).getInputPinAction().getScriptName() + "\")";
    }

    /**
     * The robot-script line that sets this output.
     */
    public String getSetValueScript(boolean high) {
        return "set_" + scriptKind + "_out(" + pin + ", " + (high ? "True" : "False") + ")";
    }

    /**
     * Back to the state of a new installation.
     */
    public void reset() {
        definedName = null;
        setModificationChoice(0);
        outputAction = OutputPinAction.NONE;
        inputAction = DefaultInputPinAction.INPUT_PIN_ACTION_NONE;
    }

    @Override
    public String toString() {
        return getName();
    }
}
