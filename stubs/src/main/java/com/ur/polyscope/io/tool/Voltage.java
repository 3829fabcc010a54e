// Stand-in of the host application: the voltages the tool can be given.
package com.ur.polyscope.io.tool;

public enum Voltage {
    V0(0), V12(12), V24(24);

    private final int volts;

    Voltage(int volts) {
        this.volts = volts;
    }

    public static Voltage enumValueOf(int volts) {
        for (Voltage each : values()) {
            if (each.volts == volts) {
                return each;
            }
        }
        throw new IllegalArgumentException("No tool voltage of " + volts + " V");
    }
}
