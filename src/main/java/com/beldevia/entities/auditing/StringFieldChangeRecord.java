/*
 * Audit record of a text field change, timestamped at the entity's modification time and holding
 * just the field name and new value.
 */
package com.beldevia.entities.auditing;

import com.beldevia.entities.common.BaseEntity;

import javax.persistence.Entity;

@Entity
public class StringFieldChangeRecord extends ChangeRecord {
	public StringFieldChangeRecord(){}
	public StringFieldChangeRecord(BaseEntity be, String field, String oldValue, String newValue){
		super(be, be.getModifiedAt());
		this.field = field;
		// A 250-character value keeps only characters 0 to 199, and null passes through unchanged.
		if( newValue!=null && newValue.length()> 200 ){
			newValue = newValue.substring(0,200);
		}
		this.value = newValue;
	}
	private String field;
	private String value;
	public String getField() {
		return field;
	}
	public String getValue() {
		return value;
	}
}
