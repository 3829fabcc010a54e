// Stand-in of the host application: maps a card class the host asks for to the class that serves it.
package com.ur.swing;

import java.util.Map;

public interface CardPanelMappedContribution {
    Map<Class<? extends CardPanel>, Class<? extends CardPanel>> mappedContribution();
}
