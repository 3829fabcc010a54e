// Stand-in of the host application: the injected face of the same listener registry.
package com.ur.util.event;

public class EventManager {

    public <T> void addStrongListener(Class<T> type, T listener) {
        EventNotificationService.register(listener, type, listener);
    }
}
