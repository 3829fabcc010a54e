// Stand-in of the host application: who controls the tool I/O: the user, or at most one requesting resource controller.
package com.ur.polyscope.io.tool.control;

import com.ur.util.logging.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class ToolIOControlService {
    private final List<ToolIOControlRequest> requests = new CopyOnWriteArrayList<ToolIOControlRequest>();

    public List<ToolIOControlRequest> requests() {
        return requests;
    }

    public void addRequest(ToolIOControlRequest request) {
        requests.add(request);
    }

    public void grantControl(ToolIOControlRequest request) {
        for (ToolIOControlRequest each : requests) {
            each.setControl(each == request);
        }
        Log.info("Tool I/O controlled by " + request.getResourceControllerInfo().getDisplayName());
    }

    public void revokeControl() {
        for (ToolIOControlRequest each : requests) {
            each.setControl(false);
        }
        Log.info("Tool I/O controlled by the user");
    }
}
