// Stand-in of the host application: the locale texts are read in.
package com.ur.lang.resources;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocale();
}
