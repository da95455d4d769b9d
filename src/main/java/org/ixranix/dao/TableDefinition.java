package org.ixranix.dao;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.ixranix.annotation.Column;
import org.ixranix.annotation.Table;

/**
 * Table of a model class, read from its @Table and @Column annotations, inherited fields
 * included.
 */
public class TableDefinition<T> {

	public static final String ID_COLUMN = "_id";

	private String tableName;

	private List<Field> fields = new ArrayList<Field>();

	public TableDefinition(Class<T> classReference) {
		// The class must carry @Table. Without it getAnnotation returns null and this line throws.
		tableName = classReference.getAnnotation(Table.class).name();
		// A class's own fields come before its superclasses' fields, so BaseModel's _id is listed
		// last.
		for (Class<?> type = classReference; type != null; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					// Private fields are opened here once, so DroidDao can read and set them
					// later.
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
	}

	public String getTableName() {
		return tableName;
	}

	public List<Field> getFields() {
		return fields;
	}

	/**
	 * Create statement: _id is the integer primary key, Long fields are integers and the rest
	 * text.
	 */
	public String getCreateQuery() {
		StringBuilder query = new StringBuilder("create table " + tableName + " (");
		for (int i = 0; i < fields.size(); i++) {
			String name = fields.get(i).getAnnotation(Column.class).name();
			// Example: fields name then _id give "create table t (name text, _id integer primary
			// key autoincrement)".
			query.append(i == 0 ? "" : ", ").append(name);
			if (name.equals(ID_COLUMN)) {
				query.append(" integer primary key autoincrement");
			} else {
				query.append(fields.get(i).getType() == Long.class ? " integer" : " text");
			}
		}
		return query.append(")").toString();
	}

	public String getDropQuery() {
		return "drop table if exists " + tableName;
	}
}
