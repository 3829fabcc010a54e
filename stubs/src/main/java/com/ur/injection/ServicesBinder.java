// Stand-in of the host application: the service a bundle registers so the host can bind and load it.
package com.ur.injection;

public interface ServicesBinder {

    void bind(Binder binder);

    void load(Builder builder);
}
