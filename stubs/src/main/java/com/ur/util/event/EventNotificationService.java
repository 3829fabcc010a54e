// Stand-in of the host application: the application-wide listener registry.
package com.ur.util.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventNotificationService {
    private static final Map<Class<?>, Map<Object, Object>> listeners = new LinkedHashMap<Class<?>, Map<Object, Object>>();

    private EventNotificationService() {}

    /**
     * One listener per source and type: registering again replaces it. A null source stands for
     * the listener itself.
     */
    public static synchronized <T> void register(Object source, Class<T> type, T listener) {
        Map<Object, Object> byType = listeners.get(type);
        if (byType == null) {
            byType = new LinkedHashMap<Object, Object>();
            listeners.put(type, byType);
        }
        byType.put(source == null ? listener : source, listener);
    }

    public static synchronized void unregister(Object source, Class<?> type) {
        Map<Object, Object> byType = listeners.get(type);
        if (byType != null) {
            byType.remove(source);
        }
    }

    /**
     * Drops every listener, as when the application stops.
     */
    public static synchronized void clear() {
        listeners.clear();
    }

    @SuppressWarnings("unchecked")
    public static <T> void notify(Class<T> type, NotificationStrategy<T> strategy) {
        List<Object> current;
        synchronized (EventNotificationService.class) {
            Map<Object, Object> byType = listeners.get(type);
            current = byType == null ? new ArrayList<Object>() : new ArrayList<Object>(byType.values());
        }
        for (Object each : current) {
            strategy.notify((T) each);
        }
    }
}
