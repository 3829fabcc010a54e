// Stand-in of the host application: the log, printed to the console.
package com.ur.util.logging;

public final class Log {
    private Log() {}

    public static void debug(String message) {
        System.out.println("DEBUG " + message);
    }

    public static void info(String message) {
        System.out.println("INFO " + message);
    }

    public static void warning(String message) {
        System.out.println("WARNING " + message);
    }

    public static void error(String message) {
        System.err.println("ERROR " + message);
    }

    public static void error(String message, Throwable throwable) {
        System.err.println("ERROR " + message + " " + throwable);
    }
}
