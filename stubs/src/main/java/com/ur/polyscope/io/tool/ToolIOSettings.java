// Stand-in of the host application: the tool I/O settings the installation stores.
package com.ur.polyscope.io.tool;

import javax.inject.Singleton;

@Singleton
public class ToolIOSettings {
    private ToolMode toolMode = new ToolMode(0, 0, 0);
    private Voltage toolVoltage = Voltage.V0;
    private int[] analogInputRange = new int[4];

    public ToolMode getToolMode() {
        return toolMode;
    }

    public void setToolMode(ToolMode toolMode) {
        this.toolMode = toolMode;
    }

    public Voltage getToolVoltage() {
        return toolVoltage;
    }

    public void setToolVoltage(Voltage toolVoltage) {
        this.toolVoltage = toolVoltage;
    }

    public int[] getAnalogInputRange() {
        return analogInputRange.clone();
    }

    public void setAnalogInputRange(int[] analogInputRange) {
        this.analogInputRange = analogInputRange.clone();
    }
}
