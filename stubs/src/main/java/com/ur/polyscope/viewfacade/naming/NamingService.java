// Stand-in of the host application: tells whether a name is taken, asking every named-entity source.
package com.ur.polyscope.viewfacade.naming;

import com.ur.injection.Builder;

import javax.inject.Inject;

public class NamingService {
    private final Builder builder;

    @Inject
    public NamingService(Builder builder) {
        this.builder = builder;
    }

    public boolean isNameUsed(String name) {
        for (NamedEntitySource each : builder.getExtensions(NamedEntitySource.class)) {
            if (each.isNameUsed(name)) {
                return true;
            }
        }
        return false;
    }
}
