// Stand-in of the host application: puts a message in the robot's log; here the log is the console.
package com.ur.log.logentry.robotmessage;

public class RobotMessageProducer {
    private String message;

    public RobotMessageProducer generateAndNotify(String message) {
        this.message = message;
        System.out.println("Robot message: " + message);
        return this;
    }

    public void notifyAllSubscribers() {
        System.out.println("Robot message sent to all subscribers: " + message);
    }
}
