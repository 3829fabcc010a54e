// Stand-in of the host application: how a program refers to a pin.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.Pin;

public final class PinReference {
    private final Pin<?> pin;

    public PinReference(Pin<?> pin) {
        this.pin = pin;
    }

    /**
     * The robot-script line that sets the referenced output.
     */
    public String getSetValueScript(boolean high) {
        return ((AbstractPin<?>) pin).getSetValueScript(high);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PinReference && ((PinReference) other).pin == pin;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(pin);
    }

    @Override
    public String toString() {
        return pin.getDefaultName();
    }
}
