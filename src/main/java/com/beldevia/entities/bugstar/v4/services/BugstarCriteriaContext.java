package com.beldevia.entities.bugstar.v4.services;

import com.beldevia.entities.services.IdentityManager;
import com.beldevia.search.criteria.services.CriteriaContext;
import com.beldevia.search.criteria.services.CriteriaException;
import com.beldevia.search.criteria.services.CriteriaParameter;

/**
 * Supports run-time resolution for parameters in Criteria objects for Bugstar.
 *
 */
public class BugstarCriteriaContext implements CriteriaContext {
	/**
	 * Parameter names that may appear in stored criteria. Any other name fails in
	 * resolveParameter.
	 */
	public static final String THIS_USER = "thisUser";
	public static final String THIS_PROJECT = "thisProject";
	
	private Long projectId;
	
	/**
	 * @param projectId id of the project the criteria are evaluated in
	 */
	public BugstarCriteriaContext (Long projectId) {
		this.projectId = projectId;
	}

	/**
	 * Resolve search parameters which only become relevant at run-time.
	 */
	public Object resolveParameter(CriteriaParameter param) {
		String name = param.getName();
		
		// thisUser - turns into the identity of the logged in user.
		if (THIS_USER.equals(name)) {
			// Resolved on each call, so the same criteria give different results for different
			// logged-in users.
			return IdentityManager.getManager().whoAmI().getId();
		}
		
		// thisProject - turns into the id of the current project.
		if (THIS_PROJECT.equals(name)) {
			return projectId;
		}
		
		// Any other parameter name is unknown.
		throw new CriteriaException("Unknown criterion parameter %s.", name);
	}

	/**
	 * Ensures a criterion value can be handled by the criterion's target field.  If the value is a parameter
	 * it is resolved first.  The search field is then asked to validate the value, possibly converting it,
	 * and the result is returned.
	 */
	@Override
	public Object realiseValue(String field, Object value) {
		// Parameters must be resolved before validation, because the search field validates
		// concrete values, not placeholders.
		if (value instanceof CriteriaParameter) {
			value = resolveParameter((CriteriaParameter)value);
		}
				
		// Throws CriteriaException when the field has no registered SearchField.
		value = BugstarSearchFieldManager.getSearchField(field).validateValue(value);
		
		return value;
	}

}
