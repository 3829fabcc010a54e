/*
 * Checks the I/O card per generation: on G3 the tab count follows Euromap 67, and on G5 the
 * side-menu actions flip cards, enter the shown card, exit the one left, and hide the Euromap
 * action once Immi is off.
 */
package com.ur.polyscope.oldio;

import com.ur.monitor.SimulatedController;
import com.ur.polyscope.immi.G3ImmiIOTab;
import com.ur.polyscope.pin.iotab.DigitalNamedIO;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippableTabbedPanel;
import com.ur.view.modbus.ModbusIOTab;

import java.awt.Component;

import javax.swing.JButton;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IOCardTest extends HostTestCase {

    @Test
    public void g3CardShowsTheEuromapTabOnlyWhileImmiIsEnabled() throws Exception {
        start(G3);
        CardPanel card = host.createIOCard();
        FlippableTabbedPanel tabs = find(card, FlippableTabbedPanel.class, IOTab.IO_JTABBEDPANE_NAME);
        card.enter(null);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Robot", tabs.getTitleAt(0));
        assertEquals("Modbus client", tabs.getTitleAt(1));

        card.exit();
        // Immi is switched between exit and enter, since the card reads it on entry.
        host.setEuromap67(true);
        card.enter(null);
        assertEquals("Euromap 67", tabs.getTitleAt(2));

        card.exit();
        host.setEuromap67(false);
        card.enter(null);
        assertEquals(2, tabs.getTabCount());
    }

    @Test
    public void g5ActionsShowTheRobotModbusAndEuromapCards() throws Exception {
        start(G5);
        host.setEuromap67(true);
        CardPanel card = host.createIOCard();
        card.enter(null);
        DigitalNamedIO output5 = find(card, DigitalNamedIO.class, "dig_output_panel_5");
        // Output 5 reads high only if the robot card, shown first, was entered and is taking state
        // updates.
        state.digitalOut[5] = 1;
        SimulatedController.publish();
        assertTrue("the shown robot card is entered", output5.isSelected());

        action(card, "showModbus.ModbusIOTab").doClick();
        assertTrue(shown(card) instanceof ModbusIOTab);
        // The panel keeps its high reading after output 5 goes low, showing that the robot card it
        // left no longer updates.
        state.digitalOut[5] = 0;
        SimulatedController.publish();
        assertTrue("the robot card left is exited", output5.isSelected());

        action(card, G3ImmiIOTab.SHOW_EUROMAP_TAB).doClick();
        assertTrue(shown(card) instanceof G3ImmiIOTab);
        action(card, G5RobotIOTab.SHOW_ROBOT_IO_TAB).doClick();
        assertTrue(shown(card) instanceof G5RobotIOTab);

        card.exit();
        host.setEuromap67(false);
        card.enter(null);
        assertFalse(action(card, G3ImmiIOTab.SHOW_EUROMAP_TAB).isVisible());
    }

    private static JButton action(CardPanel card, String internalName) {
        // The first button found depth-first is in the side menu, whose parent holds every action
        // button; each sibling is cast to JButton.
        JButton button = find(card, JButton.class, null);
        for (Component each : button.getParent().getComponents()) {
            if (internalName.equals(((JButton) each).getAction().getValue("InternalName"))) {
                return (JButton) each;
            }
        }
        throw new AssertionError(internalName);
    }

    private static CardPanel shown(CardPanel card) {
        // The card area is the robot card's parent, and a CardLayout leaves only the current card
        // visible.
        for (Component each : find(card, G5RobotIOTab.class, null).getParent().getComponents()) {
            if (each.isVisible()) {
                return (CardPanel) each;
            }
        }
        return null;
    }
}
