// Stand-in of the host application: runs the action of a digital input when that input rises; here it prints the action.
package com.ur.polyscope.pin;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.logging.Log;

import javax.inject.Inject;

public class IOActionService implements RobotStateListener {
    private final IOService ioService;
    private byte[][] previous;

    @Inject
    public IOActionService(IOService ioService) {
        this.ioService = ioService;
    }

    @Override
    public void updateRobotState(RobotState state) {
        byte[][] now = {state.digitalIn.clone(), state.configurableIn.clone(), state.toolIn.clone()};
        if (previous != null) {
            runRisen(ioService.getStandardDigitalInputPins(), previous[0], now[0]);
            runRisen(ioService.getConfigurableDigitalInputPins(), previous[1], now[1]);
            runRisen(ioService.getToolDigitalInputPins(), previous[2], now[2]);
        }
        previous = now;
    }

    private static void runRisen(Pin[] pins, byte[] before, byte[] now) {
        for (Pin each : pins) {
            PinAction action = ((InputActionPin) each).getIOPinAction();
            if (before[each.getPin()] == 0 && now[each.getPin()] != 0 && action != DefaultInputPinAction.INPUT_PIN_ACTION_NONE) {
                Log.info("Input action " + action + " run by " + each.getName());
            }
        }
    }
}
