package nortania;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Settings dialog whose pages stand in a tree: subclasses add their pages, call finishSetup, and
 * copy between the pages and a working copy of the settings in loadFrom and saveTo.
 */
public abstract class SettingsDialog extends SettingsDialogBase
{
    private final PersistedTypeRegistry registry;
    /**
     * Pages in the order they were added; the first one is the first card shown.
     */
    private final List pages = new ArrayList();
    /**
     * Hidden root; top-level pages are its children.
     */
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    private JComponent component;

    public SettingsDialog(final String title, final InputErrorHandler errorHandler, final PersistedTypeRegistry registry)
    {
        super(errorHandler);
        Checks.checkNotNull(registry);
        this.title = title;
        this.registry = registry;
    }

    /**
     * Fills the pages from the settings; called with the working copy.
     */
    public abstract void loadFrom(Persistable settings);

    /**
     * Copies the pages into the settings; a rejected input fails with InvalidInputException.
     */
    public abstract void saveTo(Persistable settings) throws InvalidInputException;

    /**
     * Adds a page below the given one, or at the top level when parent is null.
     */
    public final PageNode addPage(final Tab page, final PageNode parent)
    {
        Checks.checkNotNull(page);
        // Pages can be added only until finishSetup has built the component.
        Checks.checkState(component == null);
        final PageNode node = new PageNode(page);
        (parent != null ? parent.treeNode : root).add(node.treeNode);
        pages.add(node);
        return node;
    }

    /**
     * Builds the page components once; with a single page no tree is shown.
     */
    public final void finishSetup()
    {
        final CardLayout cardLayout = new CardLayout();
        final JPanel cards = new JPanel(cardLayout);
        for (Iterator i = pages.iterator(); i.hasNext();)
        {
            final PageNode node = (PageNode) i.next();
            // Each card is keyed by its node's key, which the tree listener uses to show it.
            cards.add(node.page.getComponent(), node.key);
        }
        // With exactly one page the cards alone form the component, with no tree.
        if (pages.size() == 1)
        {
            component = cards;
            return;
        }
        final JTree tree = new JTree(new DefaultTreeModel(root));
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // getRowCount grows as rows expand, so this loop also opens nested pages.
        for (int row = 0; row < tree.getRowCount(); row++)
        {
            tree.expandRow(row);
        }
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(final TreeSelectionEvent e)
            {
                final TreePath path = e.getNewLeadSelectionPath();
                // A null new lead path, when the selection is cleared, keeps the current card.
                if (path != null)
                {
                    // The user object is the PageNode set in its constructor.
                    final PageNode node = (PageNode) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
                    cardLayout.show(cards, node.key);
                }
            }
        });
        // Selected after the listener is added, so the first card is shown and matches the tree.
        tree.setSelectionRow(0);
        final JScrollPane treePane = new JScrollPane(tree);
        // The tree is 160 pixels wide and takes its height from the cards.
        treePane.setPreferredSize(new Dimension(160, cards.getPreferredSize().height));
        final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePane, cards);
        split.setBorder(null);
        final JPanel panel = new JPanel(new BorderLayout());
        panel.add(split, BorderLayout.CENTER);
        component = panel;
    }

    /**
     * Null until finishSetup has run.
     */
    public final JComponent createComponent()
    {
        return component;
    }

    /**
     * The dialog then edits a working copy of the settings, which is applied when accepted.
     */
    public final void setSettings(final Persistable settings)
    {
        setup(settings, registry);
    }

    /**
     * Copies the page values into the given settings through saveTo; rejected input propagates.
     */
    public final void loadSettings(final Persistable settings) throws InvalidInputException
    {
        saveTo(settings);
    }

    /**
     * Fills the pages from the given settings through loadFrom.
     */
    public final void applyLoaded(final Persistable settings)
    {
        loadFrom(settings);
    }

    /**
     * A page and its place in the page tree.
     */
    public static final class PageNode
    {
        public final Tab page;
        private final DefaultMutableTreeNode treeNode;
        private final String key;

        PageNode(final Tab page)
        {
            this.page = page;
            this.treeNode = new DefaultMutableTreeNode(this);
            // The card key comes from the node's identity hash, not from its title.
            this.key = String.valueOf(System.identityHashCode(this));
        }

        /**
         * JTree shows this text for the node, because the tree node's user object is this
         * PageNode.
         */
        public String toString()
        {
            return page.getTitle();
        }
    }
}
