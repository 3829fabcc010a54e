/*
 * Builds the G5 I/O screen: a column of action buttons on the left and a CardLayout area holding
 * the robot, Modbus and Euromap 67 cards. The tab hands itself to the action factory as flip
 * manager, so those actions switch cards through flipTo, which exits the old card, flips the
 * layout and enters the new one. shownCard is the state that enter, exit and flipTo share, and the
 * tab's own entry and exit are forwarded to it.
 */
package com.ur.polyscope.oldio;

import com.ur.injection.Builder;
import com.ur.polyscope.immi.G3ImmiIOTab;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.view.modbus.ModbusIOTab;

import gui.tools.dialogs.CardLayoutUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The I/O screen on G5: a side menu of the Robot, Modbus and Euromap 67 actions beside the card
 * they show. Euromap 67 is offered only while the Immi installation component is enabled.
 */
public class G5IOTab extends CardPanel implements FlipManager {

    private final InstallationComponentLookup installationLookupService;
    private final JPanel cardArea = new JPanel(new CardLayout());
    /**
     * Cards in the order added (robot, Modbus, Euromap); index 0 is the fallback card.
     */
    private final List<CardPanel> cards = new ArrayList<CardPanel>();
    private final JButton euromapButton;
    private CardPanel shownCard;

    @Inject
    G5IOTab(InstallationComponentLookup installationLookupService, Builder builder, IOActionFactory actionFactory) {
        this.installationLookupService = installationLookupService;
        setLayout(new BorderLayout());
        actionFactory.setFlipManager(this);

        JPanel sideMenu = new JPanel(new GridLayout(0, 1));
        sideMenu.add(new JButton(actionFactory.createShowRobotIOAction()));
        sideMenu.add(new JButton(actionFactory.createShowModbusAction()));
        euromapButton = new JButton(actionFactory.createEuromapAction());
        sideMenu.add(euromapButton);
        JPanel sideMenuTop = new JPanel(new BorderLayout());
        // GridLayout(0, 1) gives one column with a row per button, and placing it at NORTH keeps
        // the buttons at their preferred height instead of stretching them down the side.
        sideMenuTop.add(sideMenu, BorderLayout.NORTH);
        add(sideMenuTop, BorderLayout.WEST);
        add(cardArea, BorderLayout.CENTER);

        addCard(builder.get(G5RobotIOTab.class));
        ModbusIOTab modbusIOTab = builder.get(ModbusIOTab.class);
        modbusIOTab.initComponents();
        addCard(modbusIOTab);
        addCard(builder.get(G3ImmiIOTab.class));
        // No flip is needed here, as a CardLayout first shows the first card added, which is the
        // robot card.
        shownCard = cards.get(0);
    }

    private void addCard(CardPanel card) {
        cards.add(card);
        // The class name is the card's key, the same key show flips by, so two cards of one class
        // would share a key.
        cardArea.add(card, card.getClass().getName());
    }

    @Override
    public void enter(Object o) {
        super.enter(o);
        // Checked on every entry, as IOTab does, so enabling Immi takes effect without rebuilding.
        boolean immiEnabled = installationLookupService.getComponent(Immi.class).isEnabled();
        euromapButton.setVisible(immiEnabled);
        // The card is swapped without an exit because the tab's last exit already exited it.
        if (!immiEnabled && shownCard instanceof G3ImmiIOTab) {
            show(cards.get(0));
        }
        shownCard.enter(o);
    }

    @Override
    public Object exit() {
        shownCard.exit();
        return super.exit();
    }

    @Override
    public void flipTo(Class<? extends CardPanel> cardClass) {
        for (CardPanel each : cards) {
            // Skipping the shown card keeps an action for the card already in view from exiting
            // and re-entering it.
            if (cardClass.isInstance(each) && each != shownCard) {
                shownCard.exit();
                show(each);
                shownCard.enter(null);
            }
        }
    }

    private void show(CardPanel card) {
        shownCard = card;
        CardLayoutUtil.flipToCard(cardArea, card.getClass().getName());
    }
}
