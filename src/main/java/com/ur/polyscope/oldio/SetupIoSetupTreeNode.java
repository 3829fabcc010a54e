/*
 * Setup tree node whose label comes from the language pack and which opens G3IONamesTab.
 * ServiceBinderImpl.load installs it on G3 only.
 */
package com.ur.polyscope.oldio;

import com.ur.swing.CardPanel;
import com.ur.swing.card.GetCardClass;

import gui.tools.LanguagePack;

import javax.swing.tree.DefaultMutableTreeNode;

class SetupIoSetupTreeNode extends DefaultMutableTreeNode implements GetCardClass {

    @Override public String toString() {
        return LanguagePack.getText("INSTALLATION_TAB_IO_Setup");
    }

    @Override public Class<? extends CardPanel> getCardClass() {
        return G3IONamesTab.class;
    }
}
