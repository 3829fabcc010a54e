// Stand-in of the host application: registers the extension points a class declares, which makes the class buildable.
package com.ur.swing.extensible;

import com.ur.injection.Binder;

public final class ExtensionPointServiceBinder {
    private ExtensionPointServiceBinder() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void registerExtensionPoints(Binder binder, Class<?> cls) {
        binder.bindClass((Class) cls, (Class) cls);
    }
}
