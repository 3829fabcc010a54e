// Stand-in of the host application: shows one of the cards it holds.
package com.ur.swing;

public interface FlipManager {
    void flipTo(Class<? extends CardPanel> cardClass);
}
