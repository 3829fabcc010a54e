// Stand-in of the host application: maps the values of a Recipe.
package com.ur.lang.react;

public interface Function<T, R> {
    R call(T value);
}
