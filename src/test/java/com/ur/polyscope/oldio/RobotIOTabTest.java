/*
 * Checks G3RobotAdvancedIOTab: how it shows published controller state, which of its controls are
 * enabled, how its controls send script lines and store settings, how analog values are scaled
 * onto its sliders, and how its control combo grants and revokes tool I/O control. Before each
 * test the host starts and the tab is entered. A test then either changes the simulated state and
 * publishes it, or acts on a Swing control and reads back the state, the last sent line or the
 * stored settings.
 */
package com.ur.polyscope.oldio;

import com.ur.monitor.SimulatedController;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.iotab.DigitalNamedIO;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.swing.renderers.contributed.ContributedHeading;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSlider;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RobotIOTabTest extends HostTestCase {
    /**
     * A new tab for each test, taken through get and entered in enterTheRobotCard.
     */
    private G3RobotAdvancedIOTab tab;

    /**
     * Entering matches what Host.openWindow does when the card is shown. Tests that change
     * settings exit and enter again so the tab takes them up.
     */
    @Before
    public void enterTheRobotCard() throws Exception {
        start(G3);
        tab = get(G3RobotAdvancedIOTab.class);
        tab.enter(null);
    }

    /**
     * Finds the panel of one signal by its component name, such as dig_output_panel_3.
     */
    private DigitalNamedIO io(String name) {
        return find(tab, DigitalNamedIO.class, name);
    }

    /**
     * Presses the button inside the panel, so the same listeners run as for a press on the screen.
     */
    private static void click(DigitalNamedIO io) {
        find(io, AbstractButton.class, null).doClick();
    }

    @Test
    public void liveViewShowsTheReportedState() throws Exception {
        state.digitalIn[2] = 1;
        state.configurableOut[1] = 1;
        state.toolIn[1] = 1;
        state.toolOutputVoltage = 24;
        SimulatedController.publish();

        // Nothing in this test sets the analog inputs or the tool current, so these texts check
        // what the published state already holds.
        assertEquals(" 5.00 V", this.<JProgressBar>field(tab, "analogProgress0").getString());
        assertEquals(" 12.00 mA", this.<JProgressBar>field(tab, "analogProgress1").getString());
        assertEquals("20mA", this.<JLabel>field(tab, "analogHighRangeLabel1").getText());
        assertTrue(io("dig_input_panel_2").isSelected());
        assertTrue(io("conf_output_panel_1").isSelected());
        assertTrue(io("tool_input_panel_1").isSelected());
        assertEquals("100 mA", tab.currentProgressBar.getString());
        // The simulated label is drawn in red, (255, 51, 51).
        assertEquals(new Color(255, 51, 51), this.<JLabel>field(tab, "simulatedLabel1").getForeground());
        // Inputs stay enabled because the robot is simulated. Configurable output 7 is disabled
        // because it is assigned, as ServicesTest also expects for config_out[7].
        assertTrue("inputs of a simulated robot can be set", io("dig_input_panel_0").isEnabled());
        assertFalse("an assigned output", io("conf_output_panel_7").isEnabled());
    }

    /**
     * Signal option 2 on output 1 disables its panel, while option 1 leaves output 2 and analog
     * output 0 usable. The tab shows the change only after it is exited and entered again.
     */
    @Test
    public void outputsFollowTheirSignalOptionAndTheProgramMode() throws Exception {
        ((ModifiablePin) ioService.getStandardDigitalOutputPins()[1]).setModificationChoice(2);
        ((ModifiablePin) ioService.getStandardDigitalOutputPins()[2]).setModificationChoice(1);
        ((ModifiablePin) ioService.getStandardAnalogOutputPins()[0]).setModificationChoice(1);
        tab.exit();
        tab.enter(null);
        assertFalse(io("dig_output_panel_1").isEnabled());
        assertTrue(io("dig_output_panel_2").isEnabled());
        assertTrue(this.<JSlider>field(tab, "analogOutSlider0").isEnabled());

        get(ProgramModeHolder.class).setMode(ProgramModeHolder.ProgramMode.ReadOnly);
        // In read-only program mode the outputs with option 1 are disabled too, while output 3,
        // which has no option set here, stays enabled.
        tab.exit();
        tab.enter(null);
        assertFalse(io("dig_output_panel_2").isEnabled());
        assertFalse(this.<JSlider>field(tab, "analogOutSlider0").isEnabled());
        assertTrue(io("dig_output_panel_3").isEnabled());
    }

    @Test
    public void controlsReachTheControllerAndAreStored() throws Exception {
        // Clicking output 3 changes the simulated state and sends the matching script line.
        click(io("dig_output_panel_3"));
        assertEquals(1, state.digitalOut[3]);
        assertEquals("set_standard_digital_out(3, True)", lastSent());
        // Input 0 can be clicked too, since inputs of a simulated robot are enabled.
        click(io("dig_input_panel_0"));
        assertEquals(1, state.digitalIn[0]);

        // Choosing entry 0 stores range code 0 for index 0 and sends it as a standard analog input
        // domain.
        this.<JComboBox>field(tab, "analogInCombo0").setSelectedIndex(0);
        assertEquals(0, ioService.getAnalogInputRange(0));
        assertEquals("set_standard_analog_input_domain(0, 0)", lastSent());
        // Index 3 is tool analog input 1. The choice is stored both in the I/O service and in
        // ToolIOSettings, and it is sent as a tool analog input domain.
        tab.analogInCombo3.setSelectedIndex(0);
        assertEquals(0, ioService.getAnalogInputRange(3));
        assertEquals(0, get(ToolIOSettings.class).getAnalogInputRange()[3]);
        assertEquals("set_tool_analog_input_domain(1, 0)", lastSent());
        // Choosing entry 0 sets the domain of analog output 1 on the controller.
        this.<JComboBox>field(tab, "analogOutCombo1").setSelectedIndex(0);
        assertEquals(0, state.analogOutputDomain[1]);

        // The slider needs a width for a press to be mapped to a value: x 83 of 166 is the middle,
        // sent as 0.5.
        JSlider slider = field(tab, "analogOutSlider0");
        slider.setSize(166, 20);
        slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0, 0, 83, 10, 1, false, MouseEvent.BUTTON1));
        assertEquals("set_standard_analog_out(0, 0.5)", lastSent());

        // Moving the voltage slider to 12 stores Voltage.V12 and sends the matching command.
        tab.toolVoltageSlider.setValue(12);
        assertEquals(Voltage.V12, get(ToolIOSettings.class).getToolVoltage());
        assertEquals("set_tool_voltage(12)", lastSent());
    }

    @Test
    public void aMovedAnalogOutputIgnoresTheStateFor150Milliseconds() throws Exception {
        // The press at the middle sets 500, and a state published right after with 0.004 is
        // ignored. Only after the 200 ms sleep does the next publish move the slider to the
        // reported value, 0.
        JSlider slider = field(tab, "analogOutSlider0");
        slider.setSize(166, 20);
        slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0, 0, 83, 10, 1, false, MouseEvent.BUTTON1));
        state.analogOut[0] = 0.004;
        SimulatedController.publish();
        assertEquals(500, slider.getValue());
        Thread.sleep(200);
        SimulatedController.publish();
        assertEquals(0, slider.getValue());
    }

    @Test
    public void analogValuesAreScaledToTheirRange() throws Exception {
        // Each analog output is scaled by its own domain onto the slider's 0 to 1000: 0.012 in
        // domain 0 lands on 500 and 2.5 in domain 1 on 250. Input 0.02 with range code 0 gives the
        // bar 100.
        state.analogOutputDomain[0] = 0;
        state.analogOut[0] = 0.012;
        state.analogOutputDomain[1] = 1;
        state.analogOut[1] = 2.5;
        state.analogInputRange[0] = 0;
        state.analogIn[0] = 0.02;
        // The state goes straight to the tab here, without the publish step the other tests use.
        tab.updateRobotState(state);
        assertEquals(500, this.<JSlider>field(tab, "analogOutSlider0").getValue());
        assertEquals(250, this.<JSlider>field(tab, "analogOutSlider1").getValue());
        assertEquals(100, this.<JProgressBar>field(tab, "analogProgress0").getValue());

        // A bare slider from 0 to 1000, 166 pixels wide: x 0 gives 0, x 83 gives 500, and x 400,
        // past the end, is clamped to 1000.
        JSlider slider = new JSlider(0, 1000);
        slider.setSize(166, 20);
        int[] values = new int[3];
        int[] xs = {0, 83, 400};
        for (int i = 0; i < 3; i++) {
            tab.analogSliderActionPerformed(slider, new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0, 0, xs[i], 0, 1, false));
            values[i] = slider.getValue();
        }
        assertArrayEquals(new int[] {0, 500, 1000}, values);
    }

    @Test
    public void controlledByGrantsAndRevokesTheToolControls() throws Exception {
        // The combo lists User first, then headings, each followed by its controllers.
        JComboBox combo = field(tab, "controlCombobox");
        assertEquals("User", combo.getItemAt(0));
        assertEquals(new ContributedHeading("Acme Robotics"), combo.getItemAt(1));
        assertEquals("Acme Gripper", ((ResourceControllerInfo) combo.getItemAt(2)).getDisplayName());
        assertEquals(new ContributedHeading("Bolt Tools"), combo.getItemAt(4));
        ToolIOControlService control = get(ToolIOControlService.class);

        // Choosing a controller grants control to the first request and disables the tool
        // controls.
        combo.setSelectedIndex(2);
        assertTrue(control.requests().get(0).hasControl());
        assertFalse(tab.toolVoltageSlider.isEnabled());
        assertFalse(tab.analogInCombo2.isEnabled());
        // A heading cannot be selected, so the selection stays on the controller.
        combo.setSelectedIndex(1);
        assertSame("a heading is not selected", combo.getItemAt(2), combo.getSelectedItem());

        // After exit and enter the controller stays selected and the tool current bar remains
        // disabled.
        tab.exit();
        tab.enter(null);
        assertSame(combo.getItemAt(2), combo.getSelectedItem());
        assertFalse(tab.currentProgressBar.isEnabled());

        // Going back to User revokes control and enables the tool controls again.
        combo.setSelectedIndex(0);
        assertFalse(control.requests().get(0).hasControl());
        assertTrue(tab.toolVoltageSlider.isEnabled());

        // Entry 5 is a controller marked missing; Host.read sets that flag when the fourth
        // colon-separated part of a toolIOControl entry is "missing". The combo shows such an
        // entry with a changed border and an italic font.
        Object originalBorder = combo.getBorder();
        combo.setSelectedIndex(5);
        assertTrue(((ResourceControllerInfo) combo.getSelectedItem()).isMissing());
        assertNotSame(originalBorder, combo.getBorder());
        assertEquals(Font.ITALIC, combo.getFont().getStyle());
    }
}
