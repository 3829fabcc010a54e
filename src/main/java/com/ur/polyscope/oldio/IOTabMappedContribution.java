/*
 * Contributes one mapping that puts G5IOTab in place of IOTab. ServiceBinderImpl registers it for
 * every generation other than G3, and a new map is built on each call.
 */
package com.ur.polyscope.oldio;

import com.ur.swing.CardPanel;
import com.ur.swing.CardPanelMappedContribution;

import java.util.HashMap;
import java.util.Map;

class IOTabMappedContribution implements CardPanelMappedContribution {
    @Override
    public Map<Class<? extends CardPanel>, Class<? extends CardPanel>> mappedContribution() {
        Map<Class<? extends CardPanel>, Class<? extends CardPanel>> result = new HashMap<>();
        result.put(IOTab.class, G5IOTab.class);
        return result;
    }
}
