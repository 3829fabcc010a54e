// Stand-in of the host application: tabs of cards; the shown card is entered and left as the tabs change.
package com.ur.swing.flippable;

import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FlippableTabbedPanel extends JTabbedPane implements FlipManager {
    private CardPanel active;
    private boolean entered;

    public FlippableTabbedPanel() {
        addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if (entered && getSelectedComponent() != active) {
                    exitActiveChild();
                    enterActiveChild(null);
                }
            }
        });
    }

    public void addCardPanel(CardPanel card, String title) {
        addTab(title, card);
    }

    /**
     * The card is held but gets no tab until showCardPanelTab.
     */
    public void addInvisibleCardPanel(CardPanel card) {
    }

    public void showCardPanelTab(CardPanel card, int index, String title) {
        if (indexOfComponent(card) < 0) {
            insertTab(title, null, card, null, Math.min(index, getTabCount()));
        }
    }

    public void hideCardPanelTab(CardPanel card) {
        if (indexOfComponent(card) >= 0) {
            remove(card);
        }
    }

    public void enterActiveChild(Object parameters) {
        entered = true;
        active = (CardPanel) getSelectedComponent();
        if (active != null) {
            active.enter(parameters);
        }
    }

    public void exitActiveChild() {
        entered = false;
        if (active != null) {
            active.exit();
        }
        active = null;
    }

    @Override
    public void flipTo(Class<? extends CardPanel> cardClass) {
        for (Component each : getComponents()) {
            if (cardClass.isInstance(each)) {
                setSelectedComponent(each);
            }
        }
    }
}
