/*
 * Names columns after the whole path of a property, so that an embeddable used twice in one entity
 * (DataRoles in TeamRoles, ProjectRoles and AssetRoles) gets distinct columns. Column names made
 * only of digits, as in the legacy asset_data table, are quoted, since MariaDB would not take them
 * unquoted.
 */
package com.beldevia.entities.common.services;

import org.hibernate.cfg.DefaultComponentSafeNamingStrategy;

public class ComponentSafeNamingStrategy extends DefaultComponentSafeNamingStrategy {

	private static final long serialVersionUID = 1L;

	@Override
	public String columnName(String columnName) {
		String name = super.columnName(columnName);
		return name.matches("[0-9]+") ? "`" + name + "`" : name;
	}
}
