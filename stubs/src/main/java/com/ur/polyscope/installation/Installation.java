// Stand-in of the host application: the robot installation: its components and metadata.
package com.ur.polyscope.installation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Installation {
    private final List<InstallationComponent> components = new CopyOnWriteArrayList<InstallationComponent>();
    private final Map<Class<?>, Object> metaData = new HashMap<Class<?>, Object>();

    /**
     * Replaces any component of the same type.
     */
    public void setComponent(InstallationComponent component) {
        for (InstallationComponent each : components) {
            if (each.getType() == component.getType()) {
                components.remove(each);
            }
        }
        components.add(component);
    }

    public <T> T getComponent(Class<T> type) {
        for (InstallationComponent each : components) {
            if (type.isInstance(each)) {
                return type.cast(each);
            }
        }
        return null;
    }

    public void setMetaData(Object data) {
        metaData.put(data.getClass(), data);
    }

    public <T> T getMetaData(Class<T> type) {
        return type.cast(metaData.get(type));
    }
}
