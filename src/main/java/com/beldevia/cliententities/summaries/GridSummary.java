/*
 * Summary of a grid that adds the grid's name to the id that BaseSummary copies from it.
 */
package com.beldevia.cliententities.summaries;

import com.beldevia.entities.game.Grid;

public class GridSummary extends BaseSummary{

	private String name;

	public GridSummary(){}

	public GridSummary(Grid grid){
		super(grid);
		name = grid.getName();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
