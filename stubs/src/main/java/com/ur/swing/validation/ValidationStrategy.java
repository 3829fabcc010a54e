// Stand-in of the host application: checks a value; gives the message of what is wrong, or null.
package com.ur.swing.validation;

public interface ValidationStrategy {
    String validate(Object value);
}
