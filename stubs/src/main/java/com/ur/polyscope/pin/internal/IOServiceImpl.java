// Stand-in of the host application: the one I/O service: the robot's pins, the Modbus and Euromap 67 signals of the installation,
// and the analog ranges and domains.
package com.ur.polyscope.pin.internal;

import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.immi.ImmiSignal;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.io.tool.InternalToolIOService;
import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.GeneralPurposeBooleanRegister;
import com.ur.polyscope.pin.GeneralPurposeFloatRegister;
import com.ur.polyscope.pin.GeneralPurposeIntRegister;
import com.ur.polyscope.pin.StandardIOPin;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.naming.NamedEntitySource;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.Predicate;
import com.ur.view.modbus.ModbusSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class IOServiceImpl implements IOService, NamedEntitySource, InternalToolIOService, InstallationComponent {
    private final Pin[] standardIn = new Pin[8];
    private final Pin[] standardOut = new Pin[8];
    private final Pin[] configurableIn = new Pin[8];
    private final Pin[] configurableOut = new Pin[8];
    private final Pin[] toolIn = new Pin[2];
    private final Pin[] toolOut = new Pin[2];
    private final Pin[] analogIn = new Pin[4];
    private final Pin[] analogOut = new Pin[2];
    private final List<Pin<?>> registerIn = new ArrayList<Pin<?>>();
    private final List<Pin<?>> registerOut = new ArrayList<Pin<?>>();
    private final List<ModbusSignal> modbusSignals = new ArrayList<ModbusSignal>();
    private final List<Pin<?>> immiIn = new ArrayList<Pin<?>>();
    private final List<Pin<?>> immiOut = new ArrayList<Pin<?>>();
    private final int[] analogInputRange = new int[4];
    private final int[] analogOutputDomain = new int[2];
    private final Immi immi;

    public IOServiceImpl(Immi immi) {
        this.immi = immi;
        for (int i = 0; i < 8; i++) {
            standardIn[i] = new StandardIOPin(i, true);
            standardOut[i] = new StandardIOPin(i, false);
            configurableIn[i] = new ConfigurableIOPin(i, true);
            configurableOut[i] = new ConfigurableIOPin(i, false);
        }
        for (int i = 0; i < 2; i++) {
            toolIn[i] = new ToolIOPin(i, true);
            toolOut[i] = new ToolIOPin(i, false);
            analogOut[i] = new AnalogIOPin(i, false);
            for (boolean input : new boolean[] {true, false}) {
                List<Pin<?>> registers = input ? registerIn : registerOut;
                registers.add(new GeneralPurposeBooleanRegister(i, input));
                registers.add(new GeneralPurposeIntRegister(i, input));
                registers.add(new GeneralPurposeFloatRegister(i, input));
            }
        }
        for (int i = 0; i < 4; i++) {
            analogIn[i] = new AnalogIOPin(i, true);
            immiIn.add(new ImmiSignal(i, true));
            immiOut.add(new ImmiSignal(i, false));
        }
    }

    @Override
    public Class<?> getType() {
        return IOService.class;
    }

    public void addModbusSignal(ModbusSignal signal) {
        modbusSignals.add(signal);
    }

    /**
     * Back to a new installation: no names, actions, options or Modbus signals, default ranges.
     */
    public void reset() {
        for (Pin<?> each : all()) {
            ((AbstractPin<?>) each).reset();
        }
        modbusSignals.clear();
        Arrays.fill(analogInputRange, 0);
        Arrays.fill(analogOutputDomain, 0);
    }

    private List<Pin<?>> all() {
        List<Pin<?>> result = new ArrayList<Pin<?>>(getAllInputs());
        result.addAll(getAllOutputs());
        if (!immi.isEnabled()) {
            result.addAll(immiIn);
            result.addAll(immiOut);
        }
        return result;
    }

    @Override
    public List<Pin<?>> getAllInputs() {
        return collect(true, standardIn, configurableIn, toolIn, analogIn);
    }

    @Override
    public List<Pin<?>> getAllOutputs() {
        return collect(false, standardOut, configurableOut, toolOut, analogOut);
    }

    private List<Pin<?>> collect(boolean input, Pin[]... groups) {
        List<Pin<?>> result = new ArrayList<Pin<?>>();
        for (Pin[] each : groups) {
            result.addAll(Arrays.<Pin<?>>asList(each));
        }
        result.addAll(input ? registerIn : registerOut);
        for (ModbusSignal each : modbusSignals) {
            if (each.isInput() == input) {
                result.add(each);
            }
        }
        if (immi.isEnabled()) {
            result.addAll(input ? immiIn : immiOut);
        }
        return result;
    }

    @Override
    public Pin[] getStandardDigitalInputPins() {
        return standardIn;
    }

    @Override
    public Pin[] getStandardDigitalOutputPins() {
        return standardOut;
    }

    @Override
    public Pin[] getConfigurableDigitalInputPins() {
        return configurableIn;
    }

    @Override
    public Pin[] getConfigurableDigitalOutputPins() {
        return configurableOut;
    }

    @Override
    public Pin[] getToolDigitalInputPins() {
        return toolIn;
    }

    @Override
    public Pin[] getToolDigitalOutputPins() {
        return toolOut;
    }

    @Override
    public Pin[] getAllAnalogInputPins() {
        return analogIn;
    }

    @Override
    public Pin[] getStandardAnalogOutputPins() {
        return analogOut;
    }

    @Override
    public int[] getAnalogInputRange() {
        return analogInputRange;
    }

    @Override
    public int getAnalogInputRange(int pin) {
        return analogInputRange[pin];
    }

    @Override
    public void setAnalogInputRange(int pin, int range) {
        analogInputRange[pin] = range;
    }

    @Override
    public void setAnalogOutputDomain(int pin, int domain) {
        analogOutputDomain[pin] = domain;
    }

    @Override
    public Predicate<Pin<?>> getToolCommEnabledPredicate(final boolean toolCommEnabled) {
        return new Predicate<Pin<?>>() {
            @Override
            public boolean test(Pin<?> pin) {
                return !(toolCommEnabled && pin instanceof AnalogIOPin && pin.isInput() && pin.getPin() >= 2);
            }
        };
    }

    @Override
    public boolean isNameUsed(String name) {
        for (Pin<?> each : all()) {
            if (name.equals(each.getDefinedName())) {
                return true;
            }
        }
        return false;
    }
}
