// Stand-in of the host application: whether the tool communication interface is on.
package com.ur.polyscope.io.tool;

public final class ToolCommInfo {
    private final boolean enabled;

    public ToolCommInfo(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ToolCommInfo && ((ToolCommInfo) other).enabled == enabled;
    }

    @Override
    public int hashCode() {
        return enabled ? 1 : 0;
    }
}
