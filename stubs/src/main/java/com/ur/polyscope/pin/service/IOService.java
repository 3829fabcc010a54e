// Stand-in of the host application: the robot's inputs and outputs, and the settings stored with them.
package com.ur.polyscope.pin.service;

import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.Predicate;

import java.util.List;

public interface IOService {

    /**
     * The entries of the I/O type filter, in the order it offers them.
     */
    enum IOSignalType {
        ALL, DIGITAL, ANALOG, TOOL, Configurable, Boolean, Integer, Float, MODBUS, IMMI
    }

    /**
     * Keeps pins that have a user name.
     */
    class WithUserDefinedName implements Predicate<Object> {
        @Override
        public boolean test(Object pin) {
            return pin instanceof Pin && ((Pin) pin).getDefinedName() != null && !((Pin) pin).getDefinedName().isEmpty();
        }
    }

    List<Pin<?>> getAllInputs();

    List<Pin<?>> getAllOutputs();

    Pin[] getStandardDigitalInputPins();

    Pin[] getStandardDigitalOutputPins();

    Pin[] getConfigurableDigitalInputPins();

    Pin[] getConfigurableDigitalOutputPins();

    Pin[] getToolDigitalInputPins();

    Pin[] getToolDigitalOutputPins();

    /**
     * Inputs 0 and 1 of the control box, then inputs 2 and 3 of the tool.
     */
    Pin[] getAllAnalogInputPins();

    Pin[] getStandardAnalogOutputPins();

    /**
     * The stored ranges themselves, not a copy: 0 is 4-20 mA, 1 is 0-10 V.
     */
    int[] getAnalogInputRange();

    int getAnalogInputRange(int pin);

    void setAnalogInputRange(int pin, int range);

    void setAnalogOutputDomain(int pin, int domain);

    /**
     * While tool communication is enabled, the tool's analog inputs 2 and 3 are left out.
     */
    Predicate<Pin<?>> getToolCommEnabledPredicate(boolean toolCommEnabled);
}
