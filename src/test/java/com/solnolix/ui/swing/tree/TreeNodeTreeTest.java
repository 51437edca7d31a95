/*
 * Tests TreeNodeTree, which mirrors a TreeNode hierarchy into Swing nodes when a root is displayed
 * through its adapter. Node is a minimal TreeNode that records what the tree passes to
 * setCurrentNode, so the tests can see which node became current. The tests cover row layout,
 * adding beside the selection, the expand and collapse keys, deleting, refreshing after the Swing
 * nodes are changed directly, detaching the view, and scrolling into view.
 */
package com.solnolix.ui.swing.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solnolix.mvc.view.ComponentAdapter;
import com.solnolix.ui.resource.UiResource;
import com.solnolix.ui.swing.RecordingView;
import com.solnolix.util.TreeNode;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class TreeNodeTreeTest {
    /**
     * The caller's tree data.
     */
    private static class Node implements TreeNode {
        final String _name;
        final List<Node> _children;
        /**
         * Holds the last value the tree passed to this node's setCurrentNode; the tests expect a
         * node to receive itself when it becomes current.
         */
        TreeNode _current;

        Node(String name, Node... children) {
            _name = name;
            _children = new ArrayList<Node>(Arrays.asList(children));
        }

        public List<Node> getChildren() {
            return _children;
        }

        public Object getDisplayValue() {
            return _name;
        }

        /**
         * Only Apple has an icon, so the renderer check can tell it apart.
         */
        public String getIconPath() {
            return "Apple".equals(_name) ? UiResource.BOOKMARK_ICON.getValue() : null;
        }

        public void setCurrentNode(TreeNode node) {
            _current = node;
        }
    }

    /**
     * Root holds Fruit, with Apple and Pear, plus Leek: five nodes in all, rebuilt for each test
     * so changes do not carry over.
     */
    private final Node _apple = new Node("Apple");
    private final Node _fruit = new Node("Fruit", _apple, new Node("Pear"));
    private final Node _root = new Node("Root", _fruit, new Node("Leek"));
    private final RecordingView _view = new RecordingView();

    private TreeNodeTree display() {
        TreeNodeTree tree = new TreeNodeTree();
        tree.getComponentAdapter(_view).display(_root);
        return tree;
    }

    /**
     * Sends KEY_PRESSED with VK_UNDEFINED and the given character, so only handlers that look at
     * the key char can react to '+' or '-'.
     */
    private static void type(TTree tree, char key) {
        KeyEvent event = new KeyEvent(tree, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UNDEFINED, key);
        for (KeyListener listener : tree.getKeyListeners())
            listener.keyPressed(event);
    }

    /**
     * All five rows are visible after display, so the mirror starts fully expanded. The root
     * becomes current, and display plus selecting Apple give two actions. A root with only leaf
     * children shows three rows.
     */
    @Test
    public void displayMirrorsTheTreeAndSelectingMakesANodeCurrent() {
        TreeNodeTree tree = display();

        assertEquals(5, tree.getRowCount());
        assertEquals("[Root, Fruit, Apple, Pear, Leek]", Arrays.toString(new Object[]{
                label(tree, 0), label(tree, 1), label(tree, 2), label(tree, 3), label(tree, 4)}));
        assertSame(_root, _root._current);

        assertTrue(tree.selectNode(null, _apple));
        assertSame(_apple, _apple._current);
        assertEquals(2, _view.actions);
        // Apple's row renders with the 12-wide bookmark icon from getIconPath.
        assertEquals(12, ((JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree,
                tree.getSelectedNode(), true, false, true, 2, false)).getIcon().getIconWidth());

        TreeNodeTree leaves = new TreeNodeTree();
        leaves.getComponentAdapter(_view).display(new Node("Archive", new Node("2023"), new Node("2024")));
        assertEquals(3, leaves.getRowCount());
    }

    /**
     * Maps a row back to the caller's node through getNode.
     */
    private static Object label(TreeNodeTree tree, int row) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent();
        return tree.getNode(node).getDisplayValue();
    }

    /**
     * With Fruit selected, index -1 adds Plum under Fruit, selects it and mirrors Plum's own
     * child. Each later check reads the new node back at the requested index under the selected
     * node's parent; with the root row selected, Nut ends up as the root's first child.
     */
    @Test
    public void addNodeAppendsOrInsertsBesideTheSelection() {
        TreeNodeTree tree = display();
        tree.selectNode(null, _fruit);

        Node plum = new Node("Plum", new Node("Stone"));
        tree.addNode(plum, -1);
        assertSame(plum, tree.getNode(tree.getSelectedNode()));
        assertEquals(1, tree.getSelectedNode().getChildCount());
        assertSame(_fruit, tree.getNode((DefaultMutableTreeNode) tree.getSelectedNode().getParent()));

        Node fig = new Node("Fig");
        tree.addNode(fig, 0);
        assertSame(fig, tree.getNode((DefaultMutableTreeNode) tree.getSelectedNode().getParent().getChildAt(0)));

        Node kiwi = new Node("Kiwi");
        tree.addNode(kiwi, 4);
        assertSame(kiwi, tree.getNode((DefaultMutableTreeNode) tree.getSelectedNode().getParent().getChildAt(4)));

        tree.setSelectionRow(0);
        Node nut = new Node("Nut");
        tree.addNode(nut, 0);
        assertSame(nut, tree.getNode((DefaultMutableTreeNode) ((DefaultMutableTreeNode) tree.getModel().getRoot()).getChildAt(0)));
    }

    /**
     * '-' collapses and '+' expands the selected Fruit. Deleting Apple selects its parent Fruit,
     * which keeps one child. Clearing Fruit's Swing children directly and calling refreshNode
     * leaves three rows: Root, Fruit and Leek. After dettach, selecting row 0 leaves the action
     * count at four.
     */
    @Test
    public void keysExpandAndCollapseAndDeleteSelectsTheParent() {
        TreeNodeTree tree = display();
        tree.selectNode(null, _fruit);
        ComponentAdapter adapter = tree.getComponentAdapter(_view);

        type(tree, '-');
        assertFalse(tree.isExpanded());
        type(tree, '+');
        assertTrue(tree.isExpanded());

        tree.selectNode(null, _apple);
        tree.deleteNode();
        assertSame(_fruit, tree.getNode(tree.getSelectedNode()));
        assertEquals(1, tree.getSelectedNode().getChildCount());

        tree.getSelectedNode().removeAllChildren();
        tree.refreshNode();
        assertEquals(3, tree.getRowCount());

        adapter.dettach();
        tree.setSelectionRow(0);
        assertEquals(4, _view.actions);
    }

    /**
     * The shown frame is only 150×60, so row 4 starts out of view; the empty invokeAndWait lets
     * queued scrolling finish before the visible rectangle is checked.
     */
    @Test
    public void goToSelectedNodeScrollsItIntoView() throws Exception {
        TreeNodeTree tree = display();
        javax.swing.JFrame frame = new javax.swing.JFrame();
        frame.add(new javax.swing.JScrollPane(tree));
        frame.setSize(150, 60);
        frame.setVisible(true);
        try {
            tree.setSelectionRow(4);
            tree.goToSelectedNode(true);
            javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            assertTrue(tree.getVisibleRect().contains(tree.getRowBounds(4)));
        } finally {
            frame.dispose();
        }
    }
}
