/*
 * Hibernate custom type for a DBEnumeration property. setParameterValues fixes the enumeration
 * type before any value is read. After that, nullSafeGet turns a stored int back into an instance
 * from DBEnumerationManager, and nullSafeSet writes getValue or SQL NULL. Values are treated as
 * immutable, so copies and merges pass the same object through, and the cache holds only the int.
 */
package com.beldevia.entities.common.listeners;

import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationManager;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import org.hibernate.usertype.ParameterizedType;
import org.hibernate.usertype.UserType;

/**
 * Stores a DBEnumeration field as its int value. The enumeration type comes from the "dbe_type"
 * parameter, and a stored value is read back through DBEnumerationManager.
 */
public class DBEnumerationUserType implements UserType, ParameterizedType {

	private DBEnumerationType type;

	@Override
	public void setParameterValues(Properties parameters) {
		// The parameter must name a DBEnumerationType constant exactly, such as "TASK_STATE".
		// valueOf throws IllegalArgumentException for any other text, and NullPointerException if
		// the parameter is missing.
		type = DBEnumerationType.valueOf(parameters.getProperty("dbe_type"));
	}

	@Override
	public int[] sqlTypes() {
		return new int[] { Types.INTEGER };
	}

	@Override
	public Class<?> returnedClass() {
		return DBEnumeration.class;
	}

	@Override
	public boolean equals(Object x, Object y) {
		return x == y || (x != null && x.equals(y));
	}

	@Override
	public int hashCode(Object x) {
		return x.hashCode();
	}

	@Override
	public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws SQLException {
		int value = rs.getInt(names[0]);
		// getInt returns 0 for SQL NULL, so only wasNull tells a missing value apart from a stored
		// 0.
		if (rs.wasNull()) {
			return null;
		}
		return DBEnumerationManager.getEnumeration(type, value);
	}

	@Override
	public void nullSafeSet(PreparedStatement st, Object value, int index) throws SQLException {
		if (value == null) {
			st.setNull(index, Types.INTEGER);
		}
		else {
			st.setInt(index, ((DBEnumeration) value).getValue());
		}
	}

	@Override
	public Object deepCopy(Object value) {
		return value;
	}

	@Override
	public boolean isMutable() {
		// Because the type is immutable, deepCopy and replace can hand back the same instance.
		return false;
	}

	@Override
	public Serializable disassemble(Object value) {
		// The cached form is the boxed int. assemble turns it back through the manager, so a
		// cached 2 for TASK_PRIORITY becomes the priority whose value is 2.
		return value == null ? null : ((DBEnumeration) value).getValue();
	}

	@Override
	public Object assemble(Serializable cached, Object owner) {
		return cached == null ? null : DBEnumerationManager.getEnumeration(type, (Integer) cached);
	}

	@Override
	public Object replace(Object original, Object target, Object owner) {
		return original;
	}
}
