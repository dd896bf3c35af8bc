/*
 * Stores a per-root child counter; each getNextChildPosition call increments it and returns the
 * new count as a top-level position.
 */
package com.beldevia.entities.common.components;

import javax.persistence.Embeddable;
import javax.persistence.MappedSuperclass;

@Embeddable
@MappedSuperclass
public class TreeRoot {

	private short nextChild;

	public short getNextChild() {
		return nextChild;
	}

	public void setNextChild(short nextChild) {
		this.nextChild = nextChild;
	}
	
    public String getNextChildPosition() {
        short next = getNextChild();
        next++;
        setNextChild(next);
        // The first call on a fresh root returns 00001.
        return String.format("%05x", next);
    }

}
