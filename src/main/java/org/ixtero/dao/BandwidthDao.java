/*
 * Binds the generic DroidDao to BandwidthModel rows, so DataManager's lookups, saves and updates
 * run against the given table definition and database.
 */
package org.ixtero.dao;

import android.database.sqlite.SQLiteDatabase;

import org.ixranix.dao.DroidDao;
import org.ixranix.dao.TableDefinition;

/**
 * Bandwidth Monitor Database Table Dao Class.
 * 
 */
public class BandwidthDao extends
		DroidDao<BandwidthModel> {

	public BandwidthDao(
			TableDefinition<BandwidthModel> tableDefinition,
			SQLiteDatabase database) {
		super(BandwidthModel.class, tableDefinition, database);
	}
}
