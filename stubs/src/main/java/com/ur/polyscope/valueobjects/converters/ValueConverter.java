// Stand-in of the host application: turns a value object into the number a field shows, and back.
package com.ur.polyscope.valueobjects.converters;

public interface ValueConverter {
    double toNumber(Object value);

    Object toValue(double number);
}
