// Stand-in of the host application: the host's texts, read from host/text.properties.
package gui.tools;

import com.ur.lang.resources.UTF8Control;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class LanguagePack {
    private static final ResourceBundle texts = ResourceBundle.getBundle("host/text", Locale.getDefault(), new UTF8Control());

    private LanguagePack() {}

    public static String getText(String key) {
        try {
            return texts.getString(key);
        } catch (MissingResourceException e) {
            return "!" + key + "!";
        }
    }
}
