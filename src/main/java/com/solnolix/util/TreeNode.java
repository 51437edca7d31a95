package com.solnolix.util;

import java.util.List;

/**
 * A node of the caller's tree data, as a tree control shows it. The library's caller implements it.
 */
public interface TreeNode {
    /**
     * @return the child nodes, or null when there are none.
     */
    List<? extends TreeNode> getChildren();

    /**
     * @return what the tree shows for the node.
     */
    Object getDisplayValue();

    /**
     * @return the class-path name of the node's icon, or null.
     */
    String getIconPath();

    /**
     * Called when the user selects a node.
     *
     * @param node - the node that became current.
     */
    void setCurrentNode(TreeNode node);
}
