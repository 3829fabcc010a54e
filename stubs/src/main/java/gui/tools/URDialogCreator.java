// Stand-in of the host application: shows a message to the user; without a display it prints it.
package gui.tools;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public final class URDialogCreator {
    private URDialogCreator() {}

    public static void showMessageDialog(String message) {
        System.out.println("Dialog: " + message);
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(null, message);
        }
    }
}
