/*
 * Shows a hierarchy of TreeNode objects in a Swing tree by wrapping each one as the user object of
 * a DefaultMutableTreeNode under a single reused root. The component adapter, created once per
 * tree, receives values through display, which rebuilds the wrappers and expands the first level.
 * It reacts to each newly added selection by passing the selected TreeNode to setCurrentNode and
 * then calling actionOccured. The cell renderer turns wrappers back into TreeNodes through getNode
 * to draw their display value and icon, while addNode and selectNode change structure or selection
 * from outside the adapter.
 */
package com.solnolix.ui.swing.tree;

import com.solnolix.mvc.view.ComponentAdapter;
import com.solnolix.mvc.view.ComponentAdapterProvider;
import com.solnolix.mvc.view.View;
import com.solnolix.mvc.view.swing.SwingComponentAdapter;
import com.solnolix.ui.common.ImageLocator;
import com.solnolix.ui.swing.common.ImageLocatorSwing;
import com.solnolix.util.TreeNode;
import com.solnolix.util.factory.ObjectFactory;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class TreeNodeTree extends TTree implements ComponentAdapterProvider {

    private class TreeNodeTreeCellRenderer extends DefaultTreeCellRenderer {
        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

            // Wrappers holding anything other than a TreeNode, such as the initial empty-string
            // root, are drawn by the default renderer unchanged.
            TreeNode node = getNode((DefaultMutableTreeNode) value);
            if (node == null)
                return super.getTreeCellRendererComponent(tree, value, sel,
                        expanded, leaf, row, hasFocus);

            JLabel comp = (JLabel) super.getTreeCellRendererComponent(tree,
                    node.getDisplayValue(), sel, expanded, leaf, row, hasFocus);

            // The row keeps the default renderer's icon when no icon is found.
            Icon icon = TreeNodeTree.this.getIcon(node);
            if (icon != null)
                comp.setIcon(icon);

            return comp;
        }
    }

    public class TreeNodeTreeComponentAdapter extends SwingComponentAdapter implements TreeSelectionListener {
        public TreeNodeTreeComponentAdapter(View view, TreeNodeTree component) {
            super(view, component);

            component.addTreeSelectionListener(this);
        }

        @Override
        public void dettach() {
            ((TreeNodeTree) getComponent()).removeTreeSelectionListener(this);
            super.dettach();
            // Clearing the field lets the next getComponentAdapter call build a new adapter.
            _adapter = null;
        }

        /**
         * Only a TreeNode value rebuilds the tree; null or other values leave it as it is. The old
         * children are replaced by the new hierarchy before the model reloads, so the root shows
         * expanded.
         */
        public void display(Object newValue) {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) getModel()
                    .getRoot();

            if (newValue != null && newValue instanceof TreeNode) {
                TreeNode rootNode = (TreeNode) newValue;

                root.setUserObject(rootNode);

                try {
                    root.removeAllChildren();
                    displayNode(root, rootNode);

                    ((DefaultTreeModel) getModel()).reload();

                    reloadTree();
                } finally {
                    // Runs even if building fails; row 0 is the visible root, and selecting it
                    // fires valueChanged when the selection actually changes.
                    if (getRowCount() > 0)
                        setSelectionRow(0);
                }
            }
        }

        @Override
        public void valueChanged(TreeSelectionEvent event) {
            // Events where the path left the selection are ignored; only additions are handled.
            if (!event.isAddedPath())
                return;

            TreePath path = getSelectionPath();
            if (path == null)
                return;

            DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
                    .getLastPathComponent();

            TreeNode treeNode = getNode(node);

            if (treeNode != null)
                treeNode.setCurrentNode(treeNode);

            actionOccured();
        }
    }

    /**
     * May be null, in which case getIcon returns no icon for every node.
     */
    private final ImageLocator<Icon> _imageLocator = ObjectFactory.instance()
            .get(ImageLocator.class.getName(),
                    ImageLocatorSwing.class.getName(), ImageLocator.class,
                    true);

    private TreeNodeTreeComponentAdapter _adapter;

    public TreeNodeTree() {
        setRootVisible(true);
        setModel(new DefaultTreeModel(new DefaultMutableTreeNode("")));

        setCellRenderer(new TreeNodeTreeCellRenderer());
    }

    /**
     * A negative index appends to the selected node. Otherwise the new node becomes a sibling at
     * that index in the selected node's parent, or a child at that index of the root, which has no
     * parent, when the root is selected. An index at or past the child count appends at the end:
     * with 3 siblings, index 3 adds a fourth.
     */
    public void addNode(TreeNode nodeToAdd, int index) {
        TreePath path = getSelectionPath();
        if (path == null)
            return;

        DefaultMutableTreeNode treeNode = getTreeNode(path);

        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(nodeToAdd, true);

        if (index < 0)
            treeNode.add(newNode);
        else {
            if (treeNode.getParent() != null)
                treeNode = (DefaultMutableTreeNode) treeNode.getParent();

            if (index >= treeNode.getChildCount())
                index = treeNode.getChildCount();

            treeNode.insert(newNode, index);
        }

        // The target is expanded and reloaded before selection so the new wrapper has a visible
        // row to select and scroll to.
        expandPath(getTreePath(treeNode));
        ((DefaultTreeModel) getModel()).reload(treeNode);
        setSelectionPath(getTreePath(newNode));
        scrollPathToVisible(getSelectionPath());

        // Children of nodeToAdd are wrapped only after the new node has been placed and selected.
        displayNode(newNode, nodeToAdd);
    }

    /**
     * Recursively wraps the children of node depth-first in list order; a null child list counts
     * as empty.
     */
    private void displayNode(DefaultMutableTreeNode currentTreeNode, TreeNode node) {
        int count = node.getChildren() != null ? node.getChildren().size() : 0;

        for (int i = 0; i < count; i++) {
            TreeNode treeNode = node.getChildren().get(i);

            DefaultMutableTreeNode child = new DefaultMutableTreeNode(treeNode, true);
            currentTreeNode.add(child);

            displayNode(child, treeNode);
        }
    }

    @Override
    public ComponentAdapter getComponentAdapter(View view) {
        // The view passed on later calls is ignored while an adapter exists.
        if (_adapter == null)
            _adapter = new TreeNodeTreeComponentAdapter(view, this);

        return _adapter;
    }

    private Icon getIcon(TreeNode treeNode) {
        if (treeNode == null)
            return null;

        return _imageLocator != null
                ? _imageLocator.get(treeNode.getIconPath()) : null;
    }

    /**
     * Returns null for a null wrapper or one whose user object is not a TreeNode, which the
     * renderer and the listener treat as no node.
     */
    public TreeNode getNode(DefaultMutableTreeNode node) {
        return node != null && node.getUserObject() != null && node
                .getUserObject() instanceof TreeNode
                ? (TreeNode) node.getUserObject() : null;
    }

    /**
     * Expands only the root's direct children, so for root→A→B→C, B shows under A but C stays
     * hidden until B is expanded.
     */
    private void reloadTree() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) getModel().getRoot();

        if (root == null)
            return;

        int count = root.getChildCount();
        if (count <= 0)
            return;

        for (int i = 0; i < count; i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);

            expandPath(getTreePath(node));
        }
    }

    /**
     * Searches the descendants of root, not root itself, depth-first and matches by identity, not
     * equals. A null node returns true without changing the selection, and a null root means the
     * model root. On a match the wrapper is selected, expanded and scrolled to, and true stops the
     * search; false means no descendant holds node.
     */
    public boolean selectNode(DefaultMutableTreeNode root, TreeNode node) {
        if (node == null)
            return true;

        if (root == null)
            root = (DefaultMutableTreeNode) getModel().getRoot();

        int count = root.getChildCount();
        if (count == 0)
            return false;

        for (int i = 0; i < count; i++) {
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) root.getChildAt(i);

            if (node == getNode(treeNode)) {
                setSelectionPath(getTreePath(treeNode));
                expandNode();
                scrollPathToVisible(getSelectionPath());

                return true;
            }

            if (selectNode(treeNode, node))
                return true;
        }

        return false;
    }
}
