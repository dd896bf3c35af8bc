/*
 * serialise chooses a kind tag from the value's runtime class. deserialise splits the text at the
 * first '=' and the next ':' and rebuilds the value for that tag. DBEnumeration values are stored
 * as a type number and a value and are read back through DBEnumerationManager. Parameters stay as
 * unresolved CriteriaParameter objects in both directions.
 */
package com.beldevia.search.criteria.services;

import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.search.criteria.RSGCriterion;

import java.util.Date;

/**
 * Turns criteria into the text that saved searches and reports store, and back. The text is
 * "field=Kind:value", for example "number=Integer:42" or "owner=Parameter:thisUser".
 */
public class CriteriaManager {

	public static String serialise(RSGCriterion criterion) {
		if (criterion == null) {
			return null;
		}
		Object value = criterion.getValue();
		String text;
		// Checked first, so a parameter is stored by its name and not as a value.
		if (value instanceof CriteriaParameter) {
			text = "Parameter:" + ((CriteriaParameter) value).getName();
		}
		else if (value instanceof DBEnumeration) {
			DBEnumeration e = (DBEnumeration) value;
			// The type number and the value are joined by a comma, and deserialise splits them
			// again in that order.
			text = "DBEnumeration:" + e.getType().getNumber() + "," + e.getValue();
		}
		else if (value instanceof Date) {
			// Stored as milliseconds since the epoch, so a date keeps its exact instant.
			text = "Date:" + ((Date) value).getTime();
		}
		else if (value instanceof String || value instanceof Integer || value instanceof Long) {
			// getSimpleName yields exactly the tags String, Integer and Long that deserialise
			// matches.
			text = value.getClass().getSimpleName() + ":" + value;
		}
		else {
			// A null value also ends up here, and the message then shows null as the class.
			throw new CriteriaException("Cannot store a criterion value of %s.", value == null ? null : value.getClass().getName());
		}
		return criterion.getField() + "=" + text;
	}

	public static RSGCriterion deserialise(String text) {
		if (text == null) {
			return null;
		}
		int equals = text.indexOf('=');
		// The colon is searched for only after the '=', so a field name may contain ':'. A value
		// may contain ':' or '=' because only the first of each is used.
		int colon = text.indexOf(':', equals + 1);
		// Both are checked because, when there is no '=', the colon search starts at 0 and can
		// still find one.
		if (equals < 0 || colon < 0) {
			throw new CriteriaException("Malformed criterion %s.", text);
		}
		String kind = text.substring(equals + 1, colon);
		String v = text.substring(colon + 1);
		Object value;
		if (kind.equals("Parameter")) {
			value = new CriteriaParameter(v);
		}
		else if (kind.equals("DBEnumeration")) {
			// A missing part throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
			// NumberFormatException, not CriteriaException.
			String[] key = v.split(",");
			value = DBEnumerationManager.getEnumeration(DBEnumerationType.getEnum(Integer.parseInt(key[0])), Integer.parseInt(key[1]));
		}
		else if (kind.equals("Date")) {
			value = new Date(Long.parseLong(v));
		}
		else if (kind.equals("String")) {
			value = v;
		}
		else if (kind.equals("Integer")) {
			value = Integer.valueOf(v);
		}
		else if (kind.equals("Long")) {
			value = Long.valueOf(v);
		}
		else {
			throw new CriteriaException("Malformed criterion %s.", text);
		}
		// The field is everything before the first '='.
		return new RSGCriterion(text.substring(0, equals), value);
	}
}
