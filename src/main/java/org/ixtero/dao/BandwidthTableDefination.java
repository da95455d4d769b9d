package org.ixtero.dao;

import org.ixranix.dao.TableDefinition;

/**
 * 
 *	Bandwidth Monitor Database Table Defination Class.
 *
 */
public class BandwidthTableDefination extends
TableDefinition<BandwidthModel> {
	
	/**
	 * Table layout is taken from BandwidthModel's annotations.
	 */
	public BandwidthTableDefination() {
		super(BandwidthModel.class);
	}
}
