// Stand-in of the host application: the robot's I/O state as the controller reports it. Digital values are 0 or 1; ranges and
// domains are 0 for 4-20 mA and 1 for 0-10 V; analog values are in A or V.
package com.ur.monitor;

public class RobotState {
    private static final RobotState latest = new RobotState();

    public boolean real;
    public byte[] digitalIn = new byte[8];
    public byte[] digitalOut = new byte[8];
    public byte[] configurableIn = new byte[8];
    public byte[] configurableOut = new byte[8];
    public byte[] toolIn = new byte[2];
    public byte[] toolOut = new byte[2];
    public byte[] analogInputRange = new byte[4];
    public double[] analogIn = new double[4];
    public byte[] analogOutputDomain = new byte[2];
    public double[] analogOut = new double[2];
    public int toolOutputVoltage;
    public double toolCurrent;

    public static RobotState getLatestRobotState() {
        return latest;
    }
}
