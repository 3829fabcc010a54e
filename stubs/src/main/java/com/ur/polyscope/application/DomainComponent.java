// Stand-in of the host application: a value a view component edits.
package com.ur.polyscope.application;

public interface DomainComponent {
}
