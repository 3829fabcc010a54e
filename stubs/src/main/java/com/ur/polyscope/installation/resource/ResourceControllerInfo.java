// Stand-in of the host application: a resource controller (a contributed plug-in) that may ask to control the tool I/O.
package com.ur.polyscope.installation.resource;

public class ResourceControllerInfo {
    private final String id;
    private final String vendorName;
    private final String displayName;
    private final boolean missing;

    /**
     * @param missing true when the installation names a controller that is not installed
     */
    public ResourceControllerInfo(String id, String vendorName, String displayName, boolean missing) {
        this.id = id;
        this.vendorName = vendorName;
        this.displayName = displayName;
        this.missing = missing;
    }

    public String getId() {
        return id;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isMissing() {
        return missing;
    }
}
