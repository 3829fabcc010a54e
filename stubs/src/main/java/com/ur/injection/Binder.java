// Stand-in of the host application: collects a bundle's bindings and hands them to Guice.
package com.ur.injection;

import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.name.Names;

import java.util.ArrayList;
import java.util.List;

public class Binder {

    private final List<Class[]> classBindings = new ArrayList<Class[]>();
    private final List<Class[]> extensions = new ArrayList<Class[]>();

    public <T> void bindClass(Class<T> api, Class<? extends T> impl) {
        classBindings.add(new Class[] {api, impl});
    }

    public <T> void bindToExtensionPoint(Class<T> api, Class<? extends T> impl) {
        extensions.add(new Class[] {api, impl});
    }

    /**
     * The collected bindings as a Guice module; a class marked @HasKey is also bound under @Named.
     */
    @SuppressWarnings("unchecked")
    public Module toModule() {
        return new AbstractModule() {
            @Override
            protected void configure() {
                for (Class[] each : classBindings) {
                    if (each[0] == each[1]) {
                        bind(each[0]);
                    } else {
                        bind(each[0]).to(each[1]);
                    }
                    HasKey key = (HasKey) each[1].getAnnotation(HasKey.class);
                    if (key != null) {
                        bind(Key.get(each[0], Names.named(key.value()))).to(each[1]);
                    }
                }
                for (Class[] each : extensions) {
                    Multibinder.newSetBinder(binder(), each[0]).addBinding().to(each[1]);
                }
            }
        };
    }
}
