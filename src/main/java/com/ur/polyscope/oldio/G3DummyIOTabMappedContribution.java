/*
 * Implements the card panel mapped contribution with an empty map, so it contributes no pairs of
 * card panel classes.
 */
package com.ur.polyscope.oldio;

import com.ur.swing.CardPanel;
import com.ur.swing.CardPanelMappedContribution;

import java.util.Collections;
import java.util.Map;

class G3DummyIOTabMappedContribution implements CardPanelMappedContribution {

    @Override
    public Map<Class<? extends CardPanel>, Class<? extends CardPanel>> mappedContribution() {
        return Collections.emptyMap();
    }
}
