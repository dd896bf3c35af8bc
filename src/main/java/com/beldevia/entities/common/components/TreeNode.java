/*
 * Lets an object expose the TreeRoot that holds its child counter.
 */
package com.beldevia.entities.common.components;

public interface TreeNode {
    public TreeRoot getTreeRoot();
}
