package org.ixranix.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.ixranix.annotation.Column;
import org.ixranix.model.BaseModel;

/**
 * Reads and writes rows of one table as model objects, by the @Column names of their fields.
 */
public class DroidDao<T extends BaseModel> {

	private Class<T> classReference;

	private TableDefinition<T> tableDefinition;

	private SQLiteDatabase database;

	public DroidDao(Class<T> classReference, TableDefinition<T> tableDefinition,
			SQLiteDatabase database) {
		this.classReference = classReference;
		this.tableDefinition = tableDefinition;
		this.database = database;
	}

	/**
	 * Inserts the object's columns and returns the new row id.
	 */
	public long save(T object) throws IllegalAccessException {
		// insertOrThrow throws SQLException on failure instead of returning -1.
		return database.insertOrThrow(tableDefinition.getTableName(), null, toValues(object));
	}

	/**
	 * Writes the object's columns to the row with the given id.
	 */
	public int update(T object, Long id) throws IllegalAccessException {
		// Returns the number of rows changed, which is 0 when no row has that id.
		return database.update(tableDefinition.getTableName(), toValues(object),
				TableDefinition.ID_COLUMN + " = ?", new String[] { String.valueOf(id) });
	}

	/**
	 * First row that matches, or null; the arguments are those of SQLiteDatabase.query.
	 */
	public T getByClause(String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		List<T> rows = getAllbyClause(selection, selectionArgs, groupBy, having, orderBy);
		// Every matching row is read before the first one is kept.
		return rows.isEmpty() ? null : rows.get(0);
	}

	public List<T> getAllbyClause(String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return toList(database.query(tableDefinition.getTableName(), null, selection,
				selectionArgs, groupBy, having, orderBy));
	}

	public List<T> getAllbyRawQuery(String sql, String[] selectionArgs) {
		return toList(database.rawQuery(sql, selectionArgs));
	}

	private ContentValues toValues(T object) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field field : tableDefinition.getFields()) {
			Object value = field.get(object);
			// A new object has no id yet, and the database gives it one.
			if (value != null) {
				// Every value is stored as its toString text. A null field is left out, so an
				// update keeps that column's old value.
				values.put(field.getAnnotation(Column.class).name(), value.toString());
			}
		}
		return values;
	}

	/**
	 * Each row becomes a T; columns that no field names are passed over.
	 */
	private List<T> toList(Cursor cursor) {
		List<T> rows = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				// Each model needs a no-argument constructor, or the reflective failure surfaces
				// as IllegalStateException.
				T object = classReference.getDeclaredConstructor().newInstance();
				for (Field field : tableDefinition.getFields()) {
					int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
					if (index < 0 || cursor.isNull(index)) {
						continue;
					}
					// Only Long fields are read as numbers. Every other field is set from text, so
					// it must accept a String.
					field.set(object, field.getType() == Long.class ? (Object) cursor.getLong(index)
							: cursor.getString(index));
				}
				rows.add(object);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			// The cursor is closed even when building an object fails.
			cursor.close();
		}
		return rows;
	}
}
