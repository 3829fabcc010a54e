// Stand-in of the host application: builds classes and extension sets through Guice.
package com.ur.injection;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.util.Types;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

public class Builder {

    @Inject
    private Injector injector;

    public <T> T get(Class<T> cls) {
        return injector.getInstance(cls);
    }

    @SuppressWarnings("unchecked")
    public <T> Set<T> getExtensions(Class<T> cls) {
        Key<Set<T>> key = (Key<Set<T>>) Key.get(Types.setOf(cls));
        if (injector.getExistingBinding(key) == null) {
            return Collections.emptySet();
        }
        return new LinkedHashSet<T>(injector.getInstance(key));
    }
}
