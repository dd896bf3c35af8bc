/*
 * Adds the node's own dotted position to TreeRoot's child counter, so a node takes its position
 * from a parent's counter and hands out positions to its children.
 */
package com.beldevia.entities.common.components;

import javax.persistence.Embeddable;

/**
 * Embeddable tree position data, stored with the owning entity.
 */

@Embeddable
public class TreeData extends TreeRoot {
	private String treePosition;

	/**
	 * @return the treePosition
	 */
	public String getTreePosition() {
		return treePosition;
	}

	/**
	 * @param treePosition the treePosition to set
	 */
	public void setTreePosition(String treePosition) {
		this.treePosition = treePosition;
	}
	
	public void setChildPosition(TreeRoot root) {
	    setTreePosition(root.getNextChildPosition());
	}
	
    public String getNextChildPosition() {
        String ourPosition = getTreePosition();
        short next = getNextChild();
        next++;
        setNextChild(next);
        // With position 00001 and counter 1, this returns 00001.002 and leaves the counter at 2.
        return String.format("%s.%03x", ourPosition, next);
    }
	
}
