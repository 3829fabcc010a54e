// Stand-in of the host application: a vendor heading in a list of contributed entries.
package com.ur.swing.renderers.contributed;

public class ContributedHeading implements Comparable<ContributedHeading> {
    private final String displayName;

    public ContributedHeading(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int compareTo(ContributedHeading other) {
        return displayName.compareTo(other.displayName);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContributedHeading && displayName.equals(((ContributedHeading) other).displayName);
    }

    @Override
    public int hashCode() {
        return displayName.hashCode();
    }
}
