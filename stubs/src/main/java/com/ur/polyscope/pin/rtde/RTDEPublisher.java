// Stand-in of the host application: holds the subscribers the controller's asynchronous data is handed to.
package com.ur.polyscope.pin.rtde;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class RTDEPublisher implements RTDEAsyncListener {
    private final List<RTDESubscriber> subscribers = new CopyOnWriteArrayList<RTDESubscriber>();

    public void addSubscribers(Collection<? extends RTDESubscriber> added) {
        subscribers.addAll(added);
    }

    public List<RTDESubscriber> getSubscribers() {
        return subscribers;
    }
}
