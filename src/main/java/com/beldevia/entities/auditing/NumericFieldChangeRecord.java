/*
 * Audit record of one field whose old and new values were reduced to Long numbers, timestamped at
 * the entity's modification time. Either value may be null.
 */
package com.beldevia.entities.auditing;

import com.beldevia.entities.common.BaseEntity;

import javax.persistence.Entity;

@Entity
public class NumericFieldChangeRecord extends ChangeRecord {
	private String field;
	private Long oldValue;
	private Long newValue;
	public NumericFieldChangeRecord(){}
	public NumericFieldChangeRecord(BaseEntity be, String field, Long oldValue, Long newValue){
		super(be, be.getModifiedAt());
		this.field = field;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}
	public String getField() {
		return field;
	}
	public Long getOldValue() {
		return oldValue;
	}
	public Long getNewValue() {
		return newValue;
	}
	
}
