// Stand-in of the host application: a length of time.
package com.ur.polyscope.valueobjects;

public final class Time {
    private final double seconds;

    public Time(double seconds) {
        this.seconds = seconds;
    }

    public double getSeconds() {
        return seconds;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Time && ((Time) other).seconds == seconds;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(seconds).hashCode();
    }

    @Override
    public String toString() {
        return seconds + " s";
    }
}
