// Stand-in of the host application: what to call on each listener of a notification.
package com.ur.util.event;

public interface NotificationStrategy<T> {
    void notify(T listener);
}
