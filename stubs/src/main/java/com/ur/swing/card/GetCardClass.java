// Stand-in of the host application: a tree node that opens a card.
package com.ur.swing.card;

import com.ur.swing.CardPanel;

public interface GetCardClass {
    Class<? extends CardPanel> getCardClass();
}
