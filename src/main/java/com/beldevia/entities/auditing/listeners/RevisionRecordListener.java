/*
 * Envers revision listener that casts each new revision to RevisionRecord and fills in the current
 * identity from IdentityManager and the time from TimeService.
 */
package com.beldevia.entities.auditing.listeners;

import com.beldevia.entities.auditing.RevisionRecord;
import com.beldevia.entities.services.IdentityManager;
import com.beldevia.entities.services.TimeService;

import org.hibernate.envers.RevisionListener;

public class RevisionRecordListener implements RevisionListener {

	@Override
	public void newRevision(Object rev) {
		RevisionRecord myRev = (RevisionRecord) rev;
		myRev.setModifiedBy(IdentityManager.getManager().whoAmI());
		myRev.setTimestamp(TimeService.getTime());
	}

}
