// Stand-in of the host application: flips a card-layout panel to a named card.
package gui.tools.dialogs;

import java.awt.CardLayout;

import javax.swing.JPanel;

public final class CardLayoutUtil {
    private CardLayoutUtil() {}

    public static void flipToCard(JPanel panel, String card) {
        ((CardLayout) panel.getLayout()).show(panel, card);
    }
}
