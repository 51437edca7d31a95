/*
 * Adds helpers to JTree that act on the current selection: expand, collapse, delete, refresh,
 * focus and scroll, with the + and - keys bound to expand and collapse. Selection is limited to
 * one path, so each helper starts from getSelectionPath and does nothing, or returns null or
 * false, when nothing is selected. deleteNode and refreshNode cast the model to DefaultTreeModel,
 * so a subclass must keep a model of that type.
 */
package com.solnolix.ui.swing.tree;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public abstract class TTree extends JTree {
    public TTree() {
        this(null);
    }

    public TTree(DefaultMutableTreeNode root) {
        super(root);

        setShowsRootHandles(true);
        setRowHeight(20);

        getSelectionModel().setSelectionMode(
                TreeSelectionModel.SINGLE_TREE_SELECTION);

        // Consuming the event keeps the tree's own key handling from also acting on the same key
        // press, and focus is requested back so the next key still reaches this tree.
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                switch (e.getKeyChar()) {
                    case '+':
                        e.consume();
                        expandNode();
                        requestFocusInWindow();
                        break;
                    case '-':
                        e.consume();
                        collapseNode();
                        requestFocusInWindow();
                        break;
                }
            }
        });

    }

    public void collapseNode() {
        collapsePath(getSelectionPath());
    }

    public void collapseNode(TreePath path) {
        // A null argument falls back to the selection, and the method does nothing if there is no
        // selection either.
        path = path == null ? getSelectionPath() : path;

        if (path == null) return;

        collapsePath(path);
    }

    public void deleteNode() {
        TreePath path = getSelectionPath();
        if (path == null) return;
        
        DefaultMutableTreeNode treeNode = getTreeNode(path);
        // Nodes without a user object are never removed, and neither is the root, since it has no
        // parent.
        if (treeNode.getUserObject() == null) return;

        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) treeNode.getParent();
        if (parentNode == null) return;

        parentNode.remove(treeNode);

        ((DefaultTreeModel) getModel()).reload(parentNode);

        // The parent is reloaded first so the view drops the removed child; it then becomes the
        // selection and is expanded, so after deleting B from root→A→B, A is selected.
        path = getTreePath(parentNode);

        setSelectionPath(path);
        expandPath(path);
    }

    public void expandNode() {
        expandPath(getSelectionPath());
    }

    public DefaultMutableTreeNode getSelectedNode() {
        TreePath path = getSelectionPath();
        if (path == null) return null;

        return getTreeNode(path);
    }

    public DefaultMutableTreeNode getTreeNode(TreePath path) {
        return (DefaultMutableTreeNode) path.getLastPathComponent();
    }
    
    public TreePath getTreePath(DefaultMutableTreeNode node) {        
        return new TreePath(node.getPath());
    }

    public void goToSelectedNode(final boolean scroll) {
        goToSelectedNode(true, scroll);
    }

    /**
     * Deferred with invokeLater so it runs after pending events, such as a selection change, have
     * been handled; select only requests focus and never changes which path is selected.
     */
    public void goToSelectedNode(final boolean select, final boolean scroll) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                if (select) {
                    requestFocusInWindow();
                }

                if (scroll) {
                    scrollPathToVisible(getSelectionPath());
                }
            }
        });
    }

    public boolean isExpanded() {
        TreePath path = getSelectionPath();
        if (path == null) return false;

        return isExpanded(path);
    }

    public void refreshNode() {
        TreePath path = getSelectionPath();
        if (path == null) return;

        DefaultMutableTreeNode treeNode = getTreeNode(path);

        ((DefaultTreeModel) getModel()).reload(treeNode);
    }
    
}
