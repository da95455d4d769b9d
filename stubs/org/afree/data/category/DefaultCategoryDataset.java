/*
 * Stand-in for the chart library's category dataset, which can't be had here: it keeps the
 * values added to it, series and categories in the order they first came.
 */
package org.afree.data.category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultCategoryDataset implements CategoryDataset {

	private List<String> rowKeys = new ArrayList<String>();

	private List<String> columnKeys = new ArrayList<String>();

	private Map<List<String>, Double> values = new HashMap<List<String>, Double>();

	public void addValue(double value, String rowKey, String columnKey) {
		if (!rowKeys.contains(rowKey)) {
			rowKeys.add(rowKey);
		}
		if (!columnKeys.contains(columnKey)) {
			columnKeys.add(columnKey);
		}
		values.put(List.of(rowKey, columnKey), value);
	}

	@Override
	public int getRowCount() {
		return rowKeys.size();
	}

	@Override
	public int getColumnCount() {
		return columnKeys.size();
	}

	@Override
	public double getValue(int row, int column) {
		// A missing value gives 0 here, unlike the library's null.
		Double value = values.get(List.of(rowKeys.get(row), columnKeys.get(column)));
		return value == null ? 0 : value;
	}
}
