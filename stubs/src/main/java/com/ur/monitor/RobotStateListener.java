// Stand-in of the host application: told of each robot state the controller reports.
package com.ur.monitor;

public interface RobotStateListener {
    void updateRobotState(RobotState robotState);
}
