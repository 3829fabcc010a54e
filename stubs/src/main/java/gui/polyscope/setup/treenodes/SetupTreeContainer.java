// Stand-in of the host application: the installation setup tree; selecting a node that names a card opens that card beside the tree.
package gui.polyscope.setup.treenodes;

import com.ur.injection.Builder;
import com.ur.swing.CardPanel;
import com.ur.swing.card.GetCardClass;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

@Singleton
public class SetupTreeContainer extends JPanel {
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Installation");
    private final JTree tree = new JTree(root);
    private final JPanel cardArea = new JPanel(new BorderLayout());
    private final Map<Class<?>, CardPanel> cards = new HashMap<Class<?>, CardPanel>();
    private DefaultMutableTreeNode ioNode = new DefaultMutableTreeNode("I/O");
    private CardPanel shown;

    @Inject
    public SetupTreeContainer(final Builder builder) {
        super(new BorderLayout());
        root.add(ioNode);
        ((DefaultTreeModel) tree.getModel()).reload();
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            @Override
            public void valueChanged(TreeSelectionEvent e) {
                Object node = e.getPath().getLastPathComponent();
                if (node instanceof GetCardClass) {
                    Class<? extends CardPanel> cardClass = ((GetCardClass) node).getCardClass();
                    if (!cards.containsKey(cardClass)) {
                        cards.put(cardClass, builder.get(cardClass));
                    }
                    open(cards.get(cardClass));
                }
            }
        });
        add(new JScrollPane(tree), BorderLayout.WEST);
        add(cardArea, BorderLayout.CENTER);
    }

    public void replaceTopLevelIONode(DefaultMutableTreeNode node) {
        int index = root.getIndex(ioNode);
        root.remove(ioNode);
        root.insert(node, index);
        ioNode = node;
        ((DefaultTreeModel) tree.getModel()).reload();
    }

    private void open(CardPanel card) {
        if (shown != null) {
            shown.exit();
        }
        cardArea.removeAll();
        cardArea.add(card);
        shown = card;
        card.enter(null);
        cardArea.revalidate();
        cardArea.repaint();
    }
}
