// Stand-in of the host application: a software version such as 3.0 or 1.8.2.
package com.ur.polyscope.version;

public final class Version {
    public static final Version POLYSCOPE_VERSION_3_0 = parse("3.0");

    private final int[] parts;

    private Version(int[] parts) {
        this.parts = parts;
    }

    public static Version parse(String text) {
        String[] split = text.trim().split("\\.");
        int[] parts = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            parts[i] = Integer.parseInt(split[i]);
        }
        return new Version(parts);
    }

    public static boolean isLessThan(Version a, Version b) {
        for (int i = 0; i < Math.max(a.parts.length, b.parts.length); i++) {
            int x = i < a.parts.length ? a.parts[i] : 0;
            int y = i < b.parts.length ? b.parts[i] : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }
}
