/*
 * Holds the fixed DBEnumeration instances that workflow code compares against: twelve TASK_STATE
 * constants and three TASK_ROLE constants, each built once as a static field. Each one is made
 * from its type, a number and a name, plus a final argument that is the same for all of them.
 */
package com.beldevia.entities.task.services;

import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.DBEnumerationType;

/**
 * The built-in states and roles of the task workflow. Values start at 1, since 0 means no value.
 */
public class WorkflowManager {

	/**
	 * States are numbered 1 to 12 in order with no gaps. The DEV, TEST and ADMIN prefixes group
	 * them by stage, and FIXED, WAIVED and DUPLICATE come last.
	 */
	public static final DBEnumeration STATE_DEV                   = new DBEnumeration(DBEnumerationType.TASK_STATE, 1, "DEV", "");
	public static final DBEnumeration STATE_DEV_RESOLVED          = new DBEnumeration(DBEnumerationType.TASK_STATE, 2, "DEV_RESOLVED", "");
	public static final DBEnumeration STATE_DEV_RESOLVED_LOCAL    = new DBEnumeration(DBEnumerationType.TASK_STATE, 3, "DEV_RESOLVED_LOCAL", "");
	public static final DBEnumeration STATE_TEST_MORE_INFO        = new DBEnumeration(DBEnumerationType.TASK_STATE, 4, "TEST_MORE_INFO", "");
	public static final DBEnumeration STATE_TEST_TO_VERIFY        = new DBEnumeration(DBEnumerationType.TASK_STATE, 5, "TEST_TO_VERIFY", "");
	public static final DBEnumeration STATE_TEST_STILL_VERIFYING  = new DBEnumeration(DBEnumerationType.TASK_STATE, 6, "TEST_STILL_VERIFYING", "");
	/**
	 * ADMIN_WAIVED and ADMIN_DUPLICATE (7 and 8) are separate values from WAIVED and DUPLICATE (11
	 * and 12), so code that checks one does not match the other.
	 */
	public static final DBEnumeration STATE_ADMIN_WAIVED          = new DBEnumeration(DBEnumerationType.TASK_STATE, 7, "ADMIN_WAIVED", "");
	public static final DBEnumeration STATE_ADMIN_DUPLICATE       = new DBEnumeration(DBEnumerationType.TASK_STATE, 8, "ADMIN_DUPLICATE", "");
	public static final DBEnumeration STATE_ADMIN_NOT_SEEN        = new DBEnumeration(DBEnumerationType.TASK_STATE, 9, "ADMIN_NOT_SEEN", "");
	public static final DBEnumeration STATE_FIXED                 = new DBEnumeration(DBEnumerationType.TASK_STATE, 10, "FIXED", "");
	public static final DBEnumeration STATE_WAIVED                = new DBEnumeration(DBEnumerationType.TASK_STATE, 11, "WAIVED", "");
	public static final DBEnumeration STATE_DUPLICATE             = new DBEnumeration(DBEnumerationType.TASK_STATE, 12, "DUPLICATE", "");

	/**
	 * Roles belong to TASK_ROLE, a separate type, so reusing the numbers 1 to 3 does not clash
	 * with the states. Task.setActor passes each role to checkEnumeration with TASK_ROLE before
	 * using it.
	 */
	public static final DBEnumeration ROLE_ADMIN                  = new DBEnumeration(DBEnumerationType.TASK_ROLE, 1, "ADMIN", "");
	public static final DBEnumeration ROLE_DEVELOPER              = new DBEnumeration(DBEnumerationType.TASK_ROLE, 2, "DEVELOPER", "");
	public static final DBEnumeration ROLE_TESTER                 = new DBEnumeration(DBEnumerationType.TASK_ROLE, 3, "TESTER", "");
}
