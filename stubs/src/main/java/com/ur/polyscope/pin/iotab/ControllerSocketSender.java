// Stand-in of the host application: sends to the robot controller; here each command is applied to the simulated controller.
package com.ur.polyscope.pin.iotab;

import com.ur.monitor.RobotState;
import com.ur.monitor.SimulatedController;

public final class ControllerSocketSender {
    private ControllerSocketSender() {}

    private static RobotState state() {
        return RobotState.getLatestRobotState();
    }

    private static String py(boolean value) {
        return value ? "True" : "False";
    }

    private static byte bit(boolean value) {
        return (byte) (value ? 1 : 0);
    }

    public static void sendAsSecondaryProgram(String script) {
        SimulatedController.send("sec secondaryProgram():\n  " + script + "\nend");
    }

    public static void sendSetDigitalOut(int pin, boolean value) {
        state().digitalOut[pin] = bit(value);
        SimulatedController.send("set_standard_digital_out(" + pin + ", " + py(value) + ")");
    }

    public static void sendSetDigitalIn(int pin, boolean value) {
        state().digitalIn[pin] = bit(value);
        SimulatedController.send("simulate_standard_digital_in(" + pin + ", " + py(value) + ")");
    }

    public static void sendSetConfigurableOut(int pin, boolean value) {
        state().configurableOut[pin] = bit(value);
        SimulatedController.send("set_configurable_digital_out(" + pin + ", " + py(value) + ")");
    }

    public static void sendSetConfigurableIn(int pin, boolean value) {
        state().configurableIn[pin] = bit(value);
        SimulatedController.send("simulate_configurable_digital_in(" + pin + ", " + py(value) + ")");
    }

    public static void sendSetToolOut(int pin, boolean value) {
        state().toolOut[pin] = bit(value);
        SimulatedController.send("set_tool_digital_out(" + pin + ", " + py(value) + ")");
    }

    public static void sendSetToolIn(int pin, boolean value) {
        state().toolIn[pin] = bit(value);
        SimulatedController.send("simulate_tool_digital_in(" + pin + ", " + py(value) + ")");
    }

    /**
     * @param fraction 0 to 1 of the output's range
     */
    public static void sendSetAnalogOut(int pin, double fraction) {
        state().analogOut[pin] = state().analogOutputDomain[pin] == 0 ? 0.004 + 0.016 * fraction : 10.0 * fraction;
        SimulatedController.send("set_standard_analog_out(" + pin + ", " + fraction + ")");
    }

    public static void sendSetAnalogOutputDomain(int pin, int domain) {
        state().analogOutputDomain[pin] = (byte) domain;
        SimulatedController.send("set_analog_outputdomain(" + pin + ", " + domain + ")");
    }

    public static void sendSetAnalogInputDomain(int pin, int domain) {
        SimulatedController.setAnalogInputRange(pin, domain);
        SimulatedController.send("set_standard_analog_input_domain(" + pin + ", " + domain + ")");
    }

    public static void sendSetToolAnalogInputDomain(int pin, int domain) {
        SimulatedController.setAnalogInputRange(pin + 2, domain);
        SimulatedController.send("set_tool_analog_input_domain(" + pin + ", " + domain + ")");
    }

    public static void sendSetToolVoltage(int volts) {
        state().toolOutputVoltage = volts;
        SimulatedController.send("set_tool_voltage(" + volts + ")");
    }
}
