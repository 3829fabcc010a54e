/*
 * Checks how the I/O bundle's installation settings are restored and converted: continuous pulses
 * read from the installation file, analog input ranges from installations older than 3.0 converted
 * when a program plays, and the script the continuous pulse component writes. Each host test
 * starts the host with installation entries and drives it through play, newProgram,
 * loadInstallation or the dashboard. It then checks the I/O service, the simulated controller
 * state or the text printed while playing.
 */
package com.ur.polyscope.oldio;

import com.ur.monitor.SimulatedController;
import com.ur.polyscope.oldio.pulse.ContinuousPulse;
import com.ur.polyscope.oldio.pulse.ContinuousPulseInstallationComponent;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.StandardIOPin;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.iotab.DigitalNamedIO;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.valueobjects.Time;
import com.ur.swing.CardPanel;

import javax.swing.JComboBox;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InstallationTest extends HostTestCase {

    /**
     * Captures what is printed during one play, not only the script Host.play returns, because the
     * conversion messages and the "Dialog:" marker the tests look for appear in that output.
     */
    private String play() {
        return printed(new Runnable() {
            @Override
            public void run() {
                host.play();
            }
        });
    }

    /**
     * The tool_out[1] entry gives tool digital output 1 a pulse with high time 0.1 and low time
     * 0.2. Standard output 2 is expected to carry the continuous pulse action already, which gives
     * the later reload something to restore.
     */
    @Test
    public void storedPulsesBecomeTheInstallationsComponent() throws Exception {
        start(G3, "continuousPulse.tool_out[1]=0.1,0.2");
        ContinuousPulseInstallationComponent pulses = host.getInstallation().getComponent(ContinuousPulseInstallationComponent.class);
        ContinuousPulse pulse = (ContinuousPulse) pulses.getContinuousPulse(new PinReference(ioService.getToolDigitalOutputPins()[1]));
        assertEquals(new Time(0.1), pulse.getHigh());
        assertEquals(new Time(0.2), pulse.getLow());
        ModifiablePin out2 = (ModifiablePin) ioService.getStandardDigitalOutputPins()[2];
        assertEquals(OutputPinAction.CONTINUOUS_PULSE, out2.getOutputAction());

        // The action is cleared only in memory, so the reload must bring it back from the file;
        // Host.loadInstallation runs the installation read again.
        out2.setOutputAction(OutputPinAction.NONE);
        host.loadInstallation(installationFile());
        assertEquals("restored after the reset", OutputPinAction.CONTINUOUS_PULSE, out2.getOutputAction());
        // Fetched again because each read sets a fresh component made by the conversion
        // strategies. The reloaded file yields no pulse on tool output 1, while standard output 2
        // is present.
        pulses = host.getInstallation().getComponent(ContinuousPulseInstallationComponent.class);
        assertFalse(pulses.containsPinReference(new PinReference(ioService.getToolDigitalOutputPins()[1])));
        assertTrue(pulses.containsPinReference(new PinReference(ioService.getStandardDigitalOutputPins()[2])));
    }

    /**
     * An installation created in 2.0 and last saved in 2.5 holds range codes 1,3,0,0. The first
     * play turns all four into 1 and prints a message for each of the three removed ranges, and a
     * second play on the same installation warns no more.
     */
    @Test
    public void pre30RangesAreConvertedWithOneMessagePerLoadOrNewProgram() throws Exception {
        start(G3, "createdInVersion=2.0", "lastSavedInVersion=2.5", "analogInputRange=1,3,0,0");
        String played = play();
        assertArrayEquals(new int[] {1, 1, 1, 1}, ioService.getAnalogInputRange());
        assertTrue(played.contains("Installation errors cleared"));
        assertTrue(played.contains("The [-5:5]V range of analog input 0 is removed"));
        assertTrue(played.contains("The [-10:10]V range of analog input 1 is removed"));
        assertTrue(played.contains("The 0-5 V range of tool analog input 2"));
        assertFalse("warned once", play().contains("Dialog:"));

        // A new program and each reload of such a file arm the warning again.
        host.newProgram();
        assertTrue(play().contains("Dialog:"));
        host.loadInstallation(installationFile("createdInVersion=2.0", "lastSavedInVersion=2.5", "analogInputRange=1,3,0,0"));
        assertTrue(play().contains("Dialog:"));
        // Without lastSavedInVersion, Host.read takes "3.0" as the last saved version, so the
        // installation counts as current and 1,3,0,0 survive play unchanged.
        host.loadInstallation(installationFile("createdInVersion=2.0", "analogInputRange=1,3,0,0"));
        play();
        assertArrayEquals("saved in 3.0", new int[] {1, 3, 0, 0}, ioService.getAnalogInputRange());
    }

    /**
     * The controller starts with code 1 on indices 2 and 3. Loading sends 0,1,2,3, but the
     * controller keeps its own value for codes 2 and 3, which it does not take, giving 0,1,1,1
     * until play sends the converted 1,1,0,1.
     */
    @Test
    public void controllerTakesPre30RangesOnlyOnceConvertedOnPlay() throws Exception {
        state.analogInputRange[2] = 1;
        state.analogInputRange[3] = 1;
        start(G5, "createdInVersion=1.8", "lastSavedInVersion=2.4", "analogInputRange=0,1,2,3", "analogOutputDomain=1,0");
        CardPanel card = host.createIOCard();
        card.enter(null);
        // A dashboard command is published before any play to show that the entered card already
        // follows the controller.
        host.dashboard("setDigitalOut 0 true");
        SimulatedController.publish();
        assertTrue(find(card, DigitalNamedIO.class, "dig_output_panel_0").isSelected());
        assertArrayEquals("codes 2 and 3 are not taken", new byte[] {0, 1, 1, 1}, state.analogInputRange);

        play();
        assertArrayEquals(new byte[] {1, 1, 0, 1}, state.analogInputRange);
        SimulatedController.publish();
        // After the converted ranges are published, the G5 tab's combo for index 2 selects entry
        // 0, matching the code 0 now on the controller.
        assertEquals(0, this.<JComboBox>field(find(card, G5RobotIOTab.class, null), "analogInCombo2").getSelectedIndex());
    }

    /**
     * Ranges from 1.8 change without any dialog: 2,2,2,7 become 1,1,0,7 on the first play, and the
     * second play leaves them as they are.
     */
    @Test
    public void rangesWithoutMessagesAreConvertedSilentlyAndOnce() throws Exception {
        start(G3, "createdInVersion=1.8", "lastSavedInVersion=1.8", "analogInputRange=2,2,2,7");
        assertFalse(play().contains("Dialog:"));
        assertArrayEquals(new int[] {1, 1, 0, 7}, ioService.getAnalogInputRange());
        play();
        assertArrayEquals("not converted again", new int[] {1, 1, 0, 7}, ioService.getAnalogInputRange());
    }

    /**
     * The component is used on its own here, without the host; with no pulses it writes nothing at
     * all.
     */
    @Test
    public void eachPulseGetsItsOwnPairedThread() {
        ContinuousPulseInstallationComponent pulses = new ContinuousPulseInstallationComponent();
        ScriptWriter empty = new ScriptWriter();
        pulses.generateScript(empty);
        assertEquals("", empty.toString());

        PinReference out0 = new PinReference(new StandardIOPin(0, false));
        // Asking for a pin that has no pulse makes and stores a default one, whose low time is
        // 1.0.
        ContinuousPulse defaults = (ContinuousPulse) pulses.getContinuousPulse(out0);
        assertEquals(new Time(1.0), defaults.getLow());
        assertTrue("a new default pulse is stored", pulses.containsPinReference(out0));
        pulses.setContinuousPulsePin(new ContinuousPulse(new PinReference(new StandardIOPin(1, false)), new Time(0.1), new Time(0.3)));
        ScriptWriter script = new ScriptWriter();
        pulses.generateScript(script);
        // There are two pulses, so ids 0 and 1 appear. Each pulse gets a thread named after the
        // component plus its id, and a variable continuousPulse plus id that runs that thread.
        for (int id = 0; id < 2; id++) {
            assertTrue(script.toString().contains("thread ContinuousPulseInstallationComponent" + id + "():\n  while (True):\n"));
            assertTrue(script.toString().contains("continuousPulse" + id + " = run ContinuousPulseInstallationComponent" + id + "()"));
        }
        // The low phase writes False to the pin and sleeps for the low time 0.3, then the loop and
        // the thread are closed.
        assertTrue(script.toString().contains("set_standard_digital_out(1, False)\n    sleep(0.3)\n  end\nend\n"));

        // Removal takes the pulse object itself; afterwards its pin reference is no longer
        // contained.
        pulses.removeContinuousPulse(defaults);
        assertFalse(pulses.containsPinReference(out0));
    }
}
