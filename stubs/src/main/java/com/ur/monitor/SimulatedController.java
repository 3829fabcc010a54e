// Stand-in of the host application: the robot controller, simulated in-process: it prints each command it is sent and publishes
// the robot state to the RobotStateListeners on the Swing thread, five times a second.
package com.ur.monitor;

import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Timer;

public final class SimulatedController {
    private static final List<String> sent = new CopyOnWriteArrayList<String>();

    private SimulatedController() {}

    public static void send(String script) {
        sent.add(script);
        System.out.println("To controller: " + script);
    }

    /**
     * The commands sent so far, oldest first.
     */
    public static List<String> getSent() {
        return sent;
    }

    /**
     * Takes an analog input range only when it is one a controller of 3.0 and later knows: 0 (4-20 mA) or 1 (0-10 V).
     */
    public static void setAnalogInputRange(int input, int range) {
        if (range == 0 || range == 1) {
            RobotState.getLatestRobotState().analogInputRange[input] = (byte) range;
        }
    }

    /**
     * The tool draws current through a 240 ohm load; the inputs read half of their range.
     */
    public static void publish() {
        final RobotState state = RobotState.getLatestRobotState();
        state.toolCurrent = state.toolOutputVoltage / 240.0;
        for (int i = 0; i < 4; i++) {
            state.analogIn[i] = state.analogInputRange[i] == 0 ? 0.012 : 5.0;
        }
        EventNotificationService.notify(RobotStateListener.class, new NotificationStrategy<RobotStateListener>() {
            @Override
            public void notify(RobotStateListener listener) {
                listener.updateRobotState(state);
            }
        });
    }

    public static void start() {
        new Timer(200, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                publish();
            }
        }).start();
    }
}
