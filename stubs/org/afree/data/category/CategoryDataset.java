/*
 * Stand-in for the chart library's category dataset, which can't be had here: a table of values
 * with a row for each series and a column for each category.
 */
package org.afree.data.category;

public interface CategoryDataset {

	int getRowCount();

	int getColumnCount();

	/**
	 * @return the value of that series and category, 0 where none was given
	 */
	double getValue(int row, int column);
}
