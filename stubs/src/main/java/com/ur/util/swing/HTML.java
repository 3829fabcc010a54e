// Stand-in of the host application: small HTML builders for dialog texts.
package com.ur.util.swing;

public final class HTML {
    private HTML() {}

    public static String html(String body) {
        return "<html>" + body + "</html>";
    }

    public static String maxWidth(int width, String body) {
        return "<div style=\"width:" + width + "px\">" + body + "</div>";
    }

    public static String br() {
        return "<br>";
    }

    public static String li(String item) {
        return "<li>" + item + "</li>";
    }

    public static String unorderedList(String items) {
        return "<ul>" + items + "</ul>";
    }
}
