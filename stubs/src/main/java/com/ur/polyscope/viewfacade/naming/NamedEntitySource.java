// Stand-in of the host application: a source of named entities the naming service checks.
package com.ur.polyscope.viewfacade.naming;

public interface NamedEntitySource {
    boolean isNameUsed(String name);
}
