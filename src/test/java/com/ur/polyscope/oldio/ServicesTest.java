/*
 * Checks services of the I/O bundle outside the tab: the inputs and outputs offered to the
 * expression editor, the text resource, the dashboard action that sets a standard digital output,
 * and the icon loader with its cache.
 */
package com.ur.polyscope.oldio;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.oldio.internal.ImageLoader;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.polyscope.oldio.internal.impl.TextResourceImpl;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.view.modbus.ModbusIOTab;

import gui.tools.dialogs.ExpressionIOProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.Icon;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ServicesTest extends HostTestCase {

    /**
     * Collects display names in pin order, so tests can check membership by name.
     */
    private static List<String> names(Pin<?>[] pins) {
        List<String> result = new ArrayList<String>();
        for (Pin<?> each : pins) {
            result.add(each.getName());
        }
        return result;
    }

    @Test
    public void expressionEditorOffersNamedRegistersAndFreeOutputs() throws Exception {
        // At first analog_in[2] is offered but the unnamed GP_bool_in[0] register is not. The
        // assigned config_out[7] is left out of the outputs while config_out[6] is in.
        start(G3);
        ExpressionIOProvider provider = get(ExpressionIOProvider.class);
        assertTrue(names(provider.getInputs()).contains("analog_in[2]"));
        assertFalse(names(provider.getInputs()).contains("GP_bool_in[0]"));
        assertFalse("assigned", names(provider.getOutputs()).contains("config_out[7]"));
        assertTrue(names(provider.getOutputs()).contains("config_out[6]"));

        // Pins are matched by default name, which a rename leaves as it is; once named, the
        // register is offered under its new name.
        for (Pin<?> each : ioService.getAllInputs()) {
            if (each.getDefaultName().equals("GP_bool_in[0]")) {
                each.setName("start_flag");
            }
        }
        // Host.setToolCommunication emits a ToolCommInfo through the recipe bound in Host.bind.
        // With tool communication on, analog_in[2] is no longer offered while analog_in[1] still
        // is.
        host.setToolCommunication(true);
        assertTrue(names(provider.getInputs()).contains("start_flag"));
        assertFalse(names(provider.getInputs()).contains("analog_in[2]"));
        assertTrue(names(provider.getInputs()).contains("analog_in[1]"));
    }

    @Test
    public void textsFillTheirPlaceholdersOrShowTheKey() {
        // Placeholders are filled from the arguments: 0 is written as 0.0 and 20.5 as given.
        TextResource texts = new TextResourceImpl(Locale.ROOT);
        assertEquals("High time", texts.highContinuousPulse());
        assertEquals("Domain: Voltage", texts.domain(AnalogDomain.VOLTAGE));
        assertEquals("Show: Register inputs", texts.ModbusTypeFilter(ModbusIOTab.ModbusTypeFilter.REGISTER_INPUT));
        assertEquals("The value must be from 0.0 mA to 20.5 mA", texts.valueOutOfRange(0, "mA", 20.5));
        // An argument that itself looks like a placeholder, "$1", yields the key between
        // exclamation marks instead of a text.
        assertEquals("!valueOutOfRange!", texts.valueOutOfRange(0, "$1", 1));
    }

    @Test
    public void dashboardSetsAStandardDigitalOutputAndRefusesMalformedRequests() throws Exception {
        start(G3);
        // Output 6 is cleared first so that the set can be seen.
        state.digitalOut[6] = 0;
        assertEquals("Setting digital output 6 to true", host.dashboard("setDigitalOut 6 true"));
        assertEquals(1, state.digitalOut[6]);
        // Pin 8, the word on and a missing value are each refused with an answer starting with
        // Error, and output 6 keeps its value. Host.dashboard hands all three to this action
        // because their first word matches.
        for (String malformed : new String[] {"setDigitalOut 8 true", "setDigitalOut 6 on", "setDigitalOut 6"}) {
            assertTrue(host.dashboard(malformed).startsWith("Error"));
        }
        assertEquals(1, state.digitalOut[6]);
    }

    @Test
    public void iconsComeFromTheClassPathOrAFileAndAreCachedByName() throws Exception {
        // Images are written at run time under the test classes folder, the classpath root, so one
        // is found on the classpath and one through a file path.
        File classes = new File(ServicesTest.class.getResource("/").toURI());
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", new File(classes, "on-class-path.png"));
        File folder = new File(classes, "icons");
        folder.mkdirs();
        ImageIO.write(new BufferedImage(5, 4, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "in-a-file.png"));

        assertEquals(3, ImageLoader.getIconImage("/", "on-class-path.png").getIconWidth());
        Icon fromFile = ImageLoader.getIconImage(folder.getPath() + "/", "in-a-file.png");
        assertEquals(4, fromFile.getIconHeight());
        // Another path with the same file name returns the icon already loaded, so the cache is
        // keyed by name alone.
        assertSame(fromFile, ImageLoader.getIconImage("/elsewhere/", "in-a-file.png"));
        // A missing image gives an icon of width 0, not null.
        assertEquals(0, ImageLoader.getIconImage("/", "missing.png").getIconWidth());
    }
}
