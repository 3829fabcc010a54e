/*
 * Drives the G3 I/O names tab against a started host: the type filter, renaming, input and output
 * actions with what they send to the controller, continuous pulse entry and its script, and which
 * output actions each pin kind offers. The last test uses no host and checks how the table model
 * orders and labels pins. Helpers select a pin's row, list combo items and look outputs up by
 * default name.
 */
package com.ur.polyscope.oldio;

import com.ur.polyscope.immi.ImmiSignal;
import com.ur.polyscope.oldio.pulse.ContinuousPulse;
import com.ur.polyscope.oldio.pulse.ContinuousPulseInstallationComponent;
import com.ur.polyscope.oldio.pulse.ContinuousPulseView;
import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.GeneralPurposeFloatRegister;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.StandardIOPin;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.iotab.DigitalNamedIO;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.valueobjects.Time;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.number.NumberField;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.modbus.ModbusSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IONamesTabTest extends HostTestCase {
    private G3IONamesTab tab;

    private void open(String... changes) throws Exception {
        start(G3, changes);
        tab = get(G3IONamesTab.class);
        // runs the list rebuild that the new tab queued on the Swing thread before enter rebuilds them
        flush();
        tab.enter(null);
        // A second flush lets whatever enter queued on the Swing thread finish before the test
        // reads the tab.
        flush();
    }

    private void select(Pin<?> pin) {
        boolean input = pin.isInput();
        // The pin's direction picks which of the two tables holds it.
        IONamesTableModel model = input ? tab.inputNamesTableModel : tab.outputNamesTableModel;
        for (int row = 0; row < model.getRowCount(); row++) {
            // Rows are matched by identity, and separator rows give no pin; a pin the table does
            // not list fails with the error below.
            if (model.getPinAt(row) == pin) {
                (input ? tab.inputNamesTable : tab.outputNamesTable).setRowSelectionInterval(row, row);
                return;
            }
        }
        throw new AssertionError(pin + " is not listed");
    }

    private static List<Object> items(JComboBox combo) {
        List<Object> result = new ArrayList<Object>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            result.add(combo.getItemAt(i));
        }
        return result;
    }

    private Pin<?> output(String defaultName) {
        for (Pin<?> each : ioService.getAllOutputs()) {
            // Matched on the default name, so a rename made by a test does not affect the lookup.
            if (each.getDefaultName().equals(defaultName)) {
                return each;
            }
        }
        throw new AssertionError(defaultName);
    }

    private void rename(String name) {
        tab.ioCustomNameTextField.setText(name);
        // postActionEvent acts as pressing Enter in the field, which makes the tab apply the name.
        tab.ioCustomNameTextField.postActionEvent();
    }

    @Test
    public void typeFilterFollowsImmiAndToolCommunication() throws Exception {
        open();
        assertFalse(items(tab.ioFilter).contains(IOService.IOSignalType.IMMI));
        // The IMMI entry appears as soon as Euromap 67 is enabled, without entering the tab again.
        host.setEuromap67(true);
        assertTrue(items(tab.ioFilter).contains(IOService.IOSignalType.IMMI));

        // Tool inputs show as two rows, a separator at row 2, then two more starting with
        // analog_in[2].
        tab.ioFilter.setSelectedItem(IOService.IOSignalType.TOOL);
        assertEquals(5, tab.inputNamesTableModel.getRowCount());
        assertTrue(tab.inputNamesTableModel.hasSeparatorOnRow(2));
        assertEquals("analog_in[2]", tab.inputNamesTableModel.getValueAt(3, 2));
        // Turning tool communication on cuts the list to 2 rows; the update waits on the Swing
        // thread, hence the flush.
        host.setToolCommunication(true);
        flush();
        assertEquals(2, tab.inputNamesTableModel.getRowCount());
    }

    @Test
    public void renameStoresValidNamesAndRefusesOthers() throws Exception {
        open();
        Pin<?> out1 = ioService.getStandardDigitalOutputPins()[1];
        Pin<?> out2 = ioService.getStandardDigitalOutputPins()[2];
        select(out1);
        rename("gripper_open");
        assertEquals("gripper_open", out1.getDefinedName());

        // A name already in use, or "1st", which is not a variable name, leaves the second pin's
        // name unset, and the refused name leaves the field empty.
        select(out2);
        rename("gripper_open");
        assertNull("a taken name", out2.getDefinedName());
        rename("1st");
        assertNull("no variable name", out2.getDefinedName());
        assertEquals("", tab.ioCustomNameTextField.getText());

        // Reset clears the defined name and getName falls back to digital_out[1]; renaming to an
        // empty name later has the same effect.
        select(out1);
        tab.resetName.doClick();
        assertNull(out1.getDefinedName());
        assertEquals("digital_out[1]", out1.getName());
        rename("gripper_open");
        rename("");
        assertNull(out1.getDefinedName());
    }

    @Test
    public void inputActionIsStoredAndSent() throws Exception {
        open();
        Pin<?> in0 = ioService.getStandardDigitalInputPins()[0];
        select(in0);
        // Picking an action stores it on the pin and sends the matching
        // set_standard_digital_input_action line; column 3 of the pin's row shows "Start".
        tab.digitalInActionComboBox.setSelectedItem(InputPinAction.START_PROGRAM);
        assertEquals(InputPinAction.START_PROGRAM, ((com.ur.polyscope.pin.DefaultInputPinAction) ((InputActionPin) in0).getIOPinAction()).getInputPinAction());
        assertTrue(lastSent().contains("set_standard_digital_input_action(0, \"start_prog\")"));
        assertEquals("Start", tab.inputNamesTableModel.getValueAt(0, 3));
    }

    @Test
    public void outputActionAndSignalOptionAreStoredSentAndFollowed() throws Exception {
        open();
        Pin<?> out1 = ioService.getStandardDigitalOutputPins()[1];
        select(out1);
        // HIGH_WHEN_PROGRAM_STOPPED is sent as value 2 for output 1, and the signal option combo
        // is locked at index 2 while that action is chosen.
        tab.choiceAtProgramStopComboBox.setSelectedItem(OutputPinAction.HIGH_WHEN_PROGRAM_STOPPED);
        assertEquals(OutputPinAction.HIGH_WHEN_PROGRAM_STOPPED, ((ModifiablePin) out1).getOutputAction());
        assertTrue(lastSent().contains("set_runstate_standard_digital_output_to_value(1, 2)"));
        assertFalse(tab.signalOptionsComboBox.isEnabled());
        assertEquals(2, tab.signalOptionsComboBox.getSelectedIndex());

        // Back on NONE, the option returns to index 0 and can be set; option 2 is stored for
        // output 1 and shows as "%" in column 0.
        tab.choiceAtProgramStopComboBox.setSelectedItem(OutputPinAction.NONE);
        assertEquals(0, tab.signalOptionsComboBox.getSelectedIndex());
        tab.signalOptionsComboBox.setSelectedIndex(2);
        assertEquals(2, AbstractPin.getOutputSignalOption(1));
        assertEquals("%", tab.outputNamesTableModel.getValueAt(1, 0));
        // With that option the robot tab disables output 1's panel.
        G3RobotAdvancedIOTab robot = get(G3RobotAdvancedIOTab.class);
        robot.enter(null);
        assertFalse(find(robot, DigitalNamedIO.class, "dig_output_panel_1").isEnabled());
    }

    @Test
    public void continuousPulseIsValidatedStoredAndPlayed() throws Exception {
        open();
        Pin<?> out4 = ioService.getStandardDigitalOutputPins()[4];
        select(out4);
        // Choosing the pulse shows the pulse view with the one second default in the high field.
        tab.choiceAtProgramStopComboBox.setSelectedItem(OutputPinAction.CONTINUOUS_PULSE);
        NumberField high = find(tab, NumberField.class, ContinuousPulseView.CONTINUOUS_PULSE_HIGH);
        assertTrue(tab.continuousPulseView.asComponent().isVisible());
        assertEquals("1.0", high.getText());

        // 0.004 s is refused with an error on the field, and the stored high time stays 1.0.
        high.setText("0.004");
        high.postActionEvent();
        assertTrue("under the G3 minimum", DisplayMessageFactory.hasError(high));
        ContinuousPulseInstallationComponent pulses = host.getInstallation().getComponent(ContinuousPulseInstallationComponent.class);
        PinReference reference = new PinReference(out4);
        assertEquals(new Time(1.0), ((ContinuousPulse) pulses.getContinuousPulse(reference)).getHigh());

        // 0.25 s is accepted, stored, and written into the played program as set high followed by
        // sleep(0.25).
        high.setText("0.25");
        high.postActionEvent();
        assertEquals(new Time(0.25), ((ContinuousPulse) pulses.getContinuousPulse(reference)).getHigh());
        assertTrue(host.play().contains("set_standard_digital_out(4, True)\n    sleep(0.25)\n"));

        // Leaving the pulse action removes the pin's pulse from the installation component.
        tab.choiceAtProgramStopComboBox.setSelectedItem(OutputPinAction.NONE);
        assertFalse(pulses.containsPinReference(reference));
    }

    @Test
    public void outputActionChoicesDependOnThePinKind() throws Exception {
        // The toolPoweredPins=true override makes tool outputs powered pins for the rename check
        // below.
        open("toolPoweredPins=true");
        List<OutputPinAction> all = Arrays.asList(OutputPinAction.values());
        // A standard digital output offers every action, an analog output the first three, and a
        // GP_bool output NONE, LOW, HIGH and CONTINUOUS_PULSE.
        select(ioService.getStandardDigitalOutputPins()[0]);
        assertEquals(all, items(tab.choiceAtProgramStopComboBox));
        select(ioService.getStandardAnalogOutputPins()[0]);
        assertEquals(all.subList(0, 3), items(tab.choiceAtProgramStopComboBox));
        select(output("GP_bool_out[0]"));
        assertEquals(Arrays.asList(OutputPinAction.NONE, OutputPinAction.LOW_WHEN_PROGRAM_STOPPED,
            OutputPinAction.HIGH_WHEN_PROGRAM_STOPPED, OutputPinAction.CONTINUOUS_PULSE), items(tab.choiceAtProgramStopComboBox));
        assertTrue(tab.ioCustomNameTextField.isEnabled());

        // A Modbus output offers only NONE, with the combo and name field disabled; safety output
        // config_out[7] is locked too, while config_out[0] can be renamed.
        select(output("conveyor_speed"));
        assertEquals(all.subList(0, 1), items(tab.choiceAtProgramStopComboBox));
        assertFalse(tab.choiceAtProgramStopComboBox.isEnabled());
        assertFalse("a Modbus name", tab.ioCustomNameTextField.isEnabled());
        select(output("config_out[7]"));
        assertFalse("a safety output", tab.choiceAtProgramStopComboBox.isEnabled());
        assertFalse(tab.ioCustomNameTextField.isEnabled());
        select(output("config_out[0]"));
        assertTrue(tab.ioCustomNameTextField.isEnabled());
        // A powered tool output cannot be renamed.
        select(ioService.getToolDigitalOutputPins()[0]);
        assertFalse("a powered tool pin", tab.ioCustomNameTextField.isEnabled());

        ((ModifiablePin) ioService.getStandardAnalogOutputPins()[1]).setOutputAction(OutputPinAction.CONTINUOUS_PULSE);
        // An analog output holding CONTINUOUS_PULSE, which it cannot offer, shows NONE and the
        // combo is disabled.
        select(ioService.getStandardAnalogOutputPins()[1]);
        assertEquals(OutputPinAction.NONE, tab.choiceAtProgramStopComboBox.getSelectedItem());
        assertFalse(tab.choiceAtProgramStopComboBox.isEnabled());
    }

    @Test
    public void tableGroupsPinsByTypeWithSeparators() {
        StandardIOPin out3 = new StandardIOPin(3, false);
        StandardIOPin out1 = new StandardIOPin(1, false);
        out1.setModificationChoice(1);
        out3.setOutputAction(OutputPinAction.HIGH_WHEN_PROGRAM_STOPPED);
        ConfigurableIOPin safety = new ConfigurableIOPin(0, false);
        safety.setFunctionName("Reduced mode");
        Collection<Pin<?>> pins = Arrays.<Pin<?>>asList(new ModbusSignal("speed", 9, ModbusType.REGISTER_OUTPUT), out3,
            new ImmiSignal(0, false), new GeneralPurposeFloatRegister(0, false), new ModbusSignal("lamp", 8, ModbusType.DIGITAL_OUTPUT),
            new AnalogIOPin(0, false), safety, out1, new ToolIOPin(0, false));
        IONamesTableModel model = new IONamesTableModel();
        model.setPins(pins);

        List<Object> names = new ArrayList<Object>();
        for (int row = 0; row < model.getRowCount(); row++) {
            names.add(model.hasSeparatorOnRow(row) ? "-" : model.getValueAt(row, 2));
        }
        // Pins come out grouped in a fixed type order whatever the input order, standard outputs
        // sorted by index, with a separator row between groups.
        assertEquals(Arrays.asList("digital_out[1]", "digital_out[3]", "-", "tool_out[0]", "-", "config_out[0]", "-", "analog_out[0]",
            "-", "GP_float_out[0]", "-", "E67_out[0]", "-", "lamp", "-", "speed"), names);
        // Column 0 shows "-" for modification choice 1, and column 3 the stop action or the
        // configurable pin's function name.
        assertEquals("-", model.getValueAt(0, 0));
        assertEquals("HIGH", model.getValueAt(1, 3));
        assertEquals("Reduced mode", model.getValueAt(5, 3));
        // A separator row has no value and no pin.
        assertNull(model.getValueAt(2, 1));
        assertNull(model.getPinAt(2));
    }
}
