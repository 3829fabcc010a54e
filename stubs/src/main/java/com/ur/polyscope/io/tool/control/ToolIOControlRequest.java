// Stand-in of the host application: a resource controller's request to control the tool I/O.
package com.ur.polyscope.io.tool.control;

import com.ur.polyscope.installation.resource.ResourceControllerInfo;

public class ToolIOControlRequest {
    private final ResourceControllerInfo info;
    private boolean control;

    public ToolIOControlRequest(ResourceControllerInfo info) {
        this.info = info;
    }

    public ResourceControllerInfo getResourceControllerInfo() {
        return info;
    }

    public boolean hasControl() {
        return control;
    }

    void setControl(boolean control) {
        this.control = control;
    }
}
