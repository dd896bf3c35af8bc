/*
 * Hibernate listener that writes audit records into the same session as the change it observes. On
 * insert, a contained entity yields a ContainedEntityChangeRecord against its container, and any
 * other BaseEntity yields a plain ChangeRecord. On update, each changed property is matched to a
 * declared field, skipped if marked IgnoreFieldChange, converted by getLongValue, and stored as a
 * NumericFieldChangeRecord when the numbers differ.
 */
package com.beldevia.entities.auditing.listeners;

import com.beldevia.entities.auditing.ChangeRecord;
import com.beldevia.entities.auditing.ContainedEntityChangeRecord;
import com.beldevia.entities.auditing.NumericFieldChangeRecord;
import com.beldevia.entities.common.BaseContainedEntity;
import com.beldevia.entities.common.BaseEntity;

import java.lang.reflect.Field;
import java.util.Date;

import org.hibernate.Session;
import org.hibernate.cfg.Configuration;
import org.hibernate.event.Initializable;
import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostDeleteEventListener;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostInsertEventListener;
import org.hibernate.event.PostUpdateEvent;
import org.hibernate.event.PostUpdateEventListener;
import org.hibernate.persister.entity.EntityPersister;

public class FieldChangeEventListener implements PostInsertEventListener,
		PostUpdateEventListener, PostDeleteEventListener, Initializable {

	private static final long serialVersionUID = 1L;

	@Override
	public void onPostInsert(PostInsertEvent event) {
		Object entity = event.getEntity();
		// This branch is tested first, so an entity matching both types never reaches the
		// BaseEntity branch.
		if( entity instanceof BaseContainedEntity ){
			Session session = event.getSession();
			BaseContainedEntity bce = (BaseContainedEntity) entity;
			Long beid = bce.getContainer().getId();
			// The container is loaded through the session by id, so the record takes the
			// container's id and version from the session's copy.
			BaseEntity be = (BaseEntity) session.get(BaseEntity.class,beid);
			ChangeRecord cr = new ContainedEntityChangeRecord(be,bce);
			session.persist(cr);
		}
		else if( entity instanceof BaseEntity ) {
			BaseEntity be = (BaseEntity) entity;
			Session session = event.getSession();
			ChangeRecord cr = new ChangeRecord(be,be.getCreatedAt());
			session.persist(cr);
		}
	}

	@Override
	public void onPostUpdate(PostUpdateEvent event) {
		Object entity = event.getEntity();
		if( entity instanceof BaseEntity ){
			BaseEntity be = (BaseEntity) entity;
			
			EntityPersister persister = event.getPersister();
	        Class<?> cls = entity.getClass();
	        // Property names, old state and new state are parallel arrays read with the same index
	        // i.
	        String [] propnm = persister.getPropertyNames();
	        Object [] oldv = event.getOldState();
	        Object [] newv = event.getState();

	        Session session = event.getSession();
	        for( int i=0; i<propnm.length; i++ ){
	        	if( oldv[i] == newv[i] ){
	        		continue;
	        	}
	        	// When the old value is null and the new one is not, the equals test is skipped
	        	// and the property counts as changed.
	        	if( oldv[i]!=null ){
	        		if( !oldv[i].equals(newv[i]) ){
				        // do not ignore this one
		        	} else {
			        	continue;
		        	}
	        	}
	        	// look up the declared field in the class hierarchy
	        	Class<?> icls = cls;
	        	Field fld = null;
	        	// The search goes on after a match, so if several classes declare the name, the
	        	// field from the highest class below Object wins.
	        	do {
		        	try{
		        		fld = icls.getDeclaredField(propnm[i]);
		        	} catch (NoSuchFieldException ex){
		        	}
		        	icls = icls.getSuperclass();
	        	} while( icls != Object.class );
	        	// Properties that match no declared field are not audited.
	        	if( fld==null ) continue;
	        	
	        	if( fld.isAnnotationPresent(IgnoreFieldChange.class)) continue;
	
	        	Long olv = getLongValue(oldv[i]);
	        	Long nlv = getLongValue(newv[i]);
	        	// Neither side converts to a number, for example two Strings, and such changes
	        	// produce no record.
	        	if( olv == null && nlv == null ) {
	        		String osv = null;
	        		if( oldv[i]!=null ){
	        			osv = oldv[i].toString();
	        		}
	        		String nsv = null;
	        		if( newv[i]!=null ){
	        			nsv = newv[i].toString();
	        		}
	        		if( osv!=null && osv.equals(nsv) ){
	        			continue;
	        		}
	        		// string-based change records are not kept
	        		continue;
	        	}
	        	// Equal numeric forms (a Timestamp and a Date, two instances of one entity) are no change.
	        	if( olv != null && olv.equals(nlv) ){
	        		continue;
	        	}
		        // An int going from 3 to 5 stores 3 and 5, and a reference going from entity id 7
		        // to null stores 7 and null.
		        ChangeRecord cr = new NumericFieldChangeRecord(be,propnm[i],olv,nlv);
		        session.persist(cr);
	        }
		}
		
	}

	@Override
	public void onPostDelete(PostDeleteEvent event) {
	}

	@Override
	public void initialize(Configuration cfg) {
	}
	
	/**
	 * @param obj
	 * @return value of field if could be converted to number, otherwise
	 * returns null (for Strings)
	 */
    public static Long getLongValue(Object obj) {
        if( obj == null ) {
            return null;
        }
        if( obj instanceof Long ) {
            return (Long) obj;
        }
        if( obj instanceof Integer ) {
            return ((Integer) obj).longValue();
        }
        if( obj instanceof Short ) {
            return ((Short) obj).longValue();
        }
        if( obj instanceof Byte ) {
            return ((Byte) obj).longValue();
        }
        if( obj instanceof Boolean ) {
            // True becomes 1 and false becomes 0.
            return ((Boolean) obj).booleanValue() ? 1L : 0L;
        }
        if( obj instanceof BaseEntity ) {
        	// if it is a base entity - store an ID of the referenced object!
        	return ((BaseEntity)obj).getId();
        }
        // Dates, including java.sql.Timestamp, become epoch milliseconds, so a Timestamp and a
        // Date for the same instant compare equal.
        if( obj instanceof Date ){
        	return ((Date)obj).getTime();
        }
        // Any other type, such as String or Double, yields null.
        return null;
    }

}
