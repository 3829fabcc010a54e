// Stand-in of the host application: one input or output signal and its names.
package com.ur.polyscope.viewfacade.pin;

public interface Pin<T> {
    int getPin();

    boolean isInput();

    IOServiceType getValueType();

    String getShortName();

    String getDefaultName();

    /**
     * The user's name, or null when there is none.
     */
    String getDefinedName();

    /**
     * The user's name, else the default name.
     */
    String getName();

    String getDisplayName();

    boolean useDisplayNameOverDefaultName();

    /**
     * An empty name restores the default name.
     */
    void setName(String name);

    boolean isUnassigned();
}
