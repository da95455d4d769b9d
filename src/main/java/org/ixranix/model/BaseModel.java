package org.ixranix.model;

import org.ixranix.annotation.Column;

/**
 * Base class of every table model; carries the row id.
 */
public class BaseModel {

	/**
	 * The table's integer primary key; null until the row is saved.
	 */
	@Column(name = "_id")
	private Long id;

	public Long getId() {
		return id;
	}

	/**
	 * save returns the new id but does not set it here.
	 */
	public void setId(Long id) {
		this.id = id;
	}
}
