/*
 * Keeps an in-memory map of every stored enumeration value keyed by its id, and seeds the database
 * with a fixed set of built-in values. initialise must run first: it loads every row, persists any
 * built-in value not yet stored, and fills ENUMERATION. Every lookup, listing and
 * ensureEnumeration call reads that map, and ensureEnumeration and recordEnumeration also add to
 * it. The map lives in a static field, so all callers share one copy.
 */
package com.beldevia.entities.common.services;

import com.beldevia.entities.bugstar.Bug;
import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.Tag;
import com.beldevia.entities.common.components.DBEnumerationId;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.game.Deed;
import com.beldevia.entities.game.GameMap;
import com.beldevia.entities.game.Grid;
import com.beldevia.entities.game.Title;
import com.beldevia.entities.organisation.Component;
import com.beldevia.entities.task.services.WorkflowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.Query;

public class DBEnumerationManager {

    /**
     * Each built-in value pairs a type with a number. Within one type the numbers must be
     * distinct, because getEnumeration finds values by type and number.
     */
    public static final DBEnumeration PROJECTTYPE_BUGSTAR     = new DBEnumeration(DBEnumerationType.PROJECT_TYPE, 0, "BUGSTAR", "");

    public static final DBEnumeration PROJECTVERSION_BUGSTAR_V3= new DBEnumeration(DBEnumerationType.PROJECT_VERSION, 0, "BUGSTAR_V3", "");
    public static final DBEnumeration PROJECTVERSION_BUGSTAR_V4= new DBEnumeration(DBEnumerationType.PROJECT_VERSION, 1, "BUGSTAR_V4", "");

    /**
     * Entity-type values store the fully qualified class name as their name, so renaming one of
     * these classes changes the name expected here.
     */
    public static final DBEnumeration ENTITY_TITLE        = new DBEnumeration(DBEnumerationType.ENTITY_TYPE, 1, Title.class.getName(), "");
    public static final DBEnumeration ENTITY_GAME_MAP     = new DBEnumeration(DBEnumerationType.ENTITY_TYPE, 2, GameMap.class.getName(), "");
    public static final DBEnumeration ENTITY_DEED         = new DBEnumeration(DBEnumerationType.ENTITY_TYPE, 3, Deed.class.getName(), "");
    public static final DBEnumeration ENTITY_GRID         = new DBEnumeration(DBEnumerationType.ENTITY_TYPE, 4, Grid.class.getName(), "");
    public static final DBEnumeration ENTITY_BUG          = new DBEnumeration(DBEnumerationType.ENTITY_TYPE, 5, Bug.class.getName(), "");
    public static final DBEnumeration ENTITY_COMPONENT    = new DBEnumeration(DBEnumerationType.ENTITY_TYPE, 6, Component.class.getName(), "");

    public static final DBEnumeration FIELD_STRING        = new DBEnumeration(DBEnumerationType.FIELD_TYPE, 1, "STRING", "");
    public static final DBEnumeration FIELD_DATE          = new DBEnumeration(DBEnumerationType.FIELD_TYPE, 2, "DATE", "");
    public static final DBEnumeration FIELD_LONG          = new DBEnumeration(DBEnumerationType.FIELD_TYPE, 3, "LONG", "");
    public static final DBEnumeration FIELD_INTEGER       = new DBEnumeration(DBEnumerationType.FIELD_TYPE, 4, "INTEGER", "");
    public static final DBEnumeration FIELD_DBENUMERATION = new DBEnumeration(DBEnumerationType.FIELD_TYPE, 5, "DBENUMERATION", "");

    /**
     * initialise persists each value here that is missing from the database, and
     * createSystemEnumerations merges all of them. Task priorities run from 1 (HIGH) to 5 (WISH).
     */
    public static DBEnumeration[] SYSTEM_ENUMERATIONS = new DBEnumeration[] {
        PROJECTTYPE_BUGSTAR, 
        PROJECTVERSION_BUGSTAR_V3, 
        PROJECTVERSION_BUGSTAR_V4, 
        ENTITY_TITLE, 
        ENTITY_GAME_MAP,
        ENTITY_DEED,
        ENTITY_GRID,
        ENTITY_BUG,
        ENTITY_COMPONENT,
        FIELD_STRING,
        FIELD_DATE,
        FIELD_LONG,
        FIELD_INTEGER,
        FIELD_DBENUMERATION,
        WorkflowManager.STATE_DEV,
        WorkflowManager.STATE_DEV_RESOLVED,
        WorkflowManager.STATE_DEV_RESOLVED_LOCAL,
        WorkflowManager.STATE_TEST_MORE_INFO,
        WorkflowManager.STATE_TEST_TO_VERIFY,
        WorkflowManager.STATE_TEST_STILL_VERIFYING,
        WorkflowManager.STATE_ADMIN_WAIVED,
        WorkflowManager.STATE_ADMIN_DUPLICATE,
        WorkflowManager.STATE_ADMIN_NOT_SEEN,
        WorkflowManager.STATE_FIXED,
        WorkflowManager.STATE_WAIVED,
        WorkflowManager.STATE_DUPLICATE,
        WorkflowManager.ROLE_ADMIN,
        WorkflowManager.ROLE_DEVELOPER,
        WorkflowManager.ROLE_TESTER,
        new DBEnumeration(DBEnumerationType.TASK_PRIORITY, 1, "HIGH", ""),
        new DBEnumeration(DBEnumerationType.TASK_PRIORITY, 2, "2", ""),
        new DBEnumeration(DBEnumerationType.TASK_PRIORITY, 3, "3", ""),
        new DBEnumeration(DBEnumerationType.TASK_PRIORITY, 4, "LOW", ""),
        new DBEnumeration(DBEnumerationType.TASK_PRIORITY, 5, "WISH", ""),
        Tag.TAG_LABEL,
        Tag.TAG_GROUP,
        new DBEnumeration(DBEnumerationType.PLATFORM_TYPE, 1, "LEGACY", ""),
        new DBEnumeration(DBEnumerationType.PLATFORM_TYPE, 2, "PS3", ""),
        new DBEnumeration(DBEnumerationType.PLATFORM_TYPE, 3, "XBOX360", ""),
        new DBEnumeration(DBEnumerationType.PLATFORM_TYPE, 4, "PC", ""),
        new DBEnumeration(DBEnumerationType.BUG_CATEGORY, 1, "A", ""),
        new DBEnumeration(DBEnumerationType.BUG_CATEGORY, 2, "B", ""),
        new DBEnumeration(DBEnumerationType.BUG_CATEGORY, 3, "C", ""),
        new DBEnumeration(DBEnumerationType.BUG_CATEGORY, 4, "D", ""),
        new DBEnumeration(DBEnumerationType.BUG_CATEGORY, 5, "TASK", ""),
        new DBEnumeration(DBEnumerationType.BUG_CATEGORY, 6, "TODO", ""),
    };

    /**
     * Null until initialise runs, so any lookup before then throws NullPointerException.
     */
    public static Map<DBEnumerationId, DBEnumeration> ENUMERATION;

    /**
     * Merges all of the system enumerations into the database in a single transaction.
     */
    public static void createSystemEnumerations(final EntityManagerFactory emf) {

        // merge updates rows whose id matches and inserts the rest, all in one transaction. The
        // merged copies are dropped, so the array keeps its own instances and ENUMERATION is not
        // touched.
        EntityManager em = emf.createEntityManager();
        EntityTransaction tx = em.getTransaction();
        tx.begin();

        for (DBEnumeration e : SYSTEM_ENUMERATIONS) {
            em.merge(e);
        }

        tx.commit();
        em.close();
    }

    public static void initialise(final EntityManagerFactory emf) {
        EntityManager em = emf.createEntityManager();

        // Load the enumeration
        Query q = em.createQuery("FROM DBEnumeration");

        // Unchecked: the query returns a raw list of DBEnumeration rows.
        List<DBEnumeration> dbeList = q.getResultList();

        // The map is rebuilt from scratch on each call, so values added with recordEnumeration but
        // never stored are dropped.
        ENUMERATION = new HashMap<DBEnumerationId, DBEnumeration>();
        for (DBEnumeration e : dbeList) {
            ENUMERATION.put(e.getId(), e);
        }

        // Each missing built-in value is persisted in its own transaction, so earlier inserts stay
        // committed if a later one fails. A stored row with the same id wins over the built-in
        // copy; for example, a stored row with a different name keeps its stored name.
        for (DBEnumeration e : SYSTEM_ENUMERATIONS) {
            if (!ENUMERATION.containsKey(e.getId())) {
                EntityTransaction tx = em.getTransaction();
                tx.begin();
                em.persist(e);
                tx.commit();
                ENUMERATION.put(e.getId(), e);
            }
        }

        em.close();
    }

    public static int checkEnumeration(DBEnumerationType type, DBEnumeration enumeration) {
        
        // Enum constants compare by identity. An enumeration of the right type whose id is not in
        // the map is rejected next, so one built by hand but never stored fails here.
        if (enumeration.getType() != type)
            throw new DBEnumerationException(String.format("Enumeration is not of the correct type.  Expected %s, got %s", 
                    type.name(), enumeration.getType().name()));
        
        if (ENUMERATION.get(enumeration.getId())==null)
            throw new DBEnumerationException(String.format("Unknown enumeration value (type %s, name %s).", 
                    enumeration.getType().name(), enumeration.getName()));
        
        // Returns the plain number, which is what callers keep in place of the object.
        return enumeration.getValue();
    }
    
    /**
     * This method retrieves a DBEnumeration object from a type and a value.
     * 
     * @param type
     * @param value
     * @return the enumeration, or null for an unknown value of 0
     */

    public static DBEnumeration getEnumeration(DBEnumerationType type, int value) {
        // Value 0 means no value: with no matching entry it gives null, while any other unknown
        // value throws. For example, (TASK_PRIORITY, 0) gives null and (TASK_PRIORITY, 9) throws
        // unless such a row exists.
        DBEnumerationId id = new DBEnumerationId(type, value);
        
        DBEnumeration ret = ENUMERATION.get(id);
        if (ret == null)
            if (value == 0)
                return null; // A 0 Enumeration is just empty.
            else
                throw new DBEnumerationException(String.format("No such enumeration: type %s, value %d", type.name(), value));
        return ret;
    }
    
    /**
     * This method retrieves a DBEnumeration object from a type and a name.  
     * 
     * @param type
     * @param name
     * @return the enumeration, or null if none matches
     */

    public static DBEnumeration getEnumeration(DBEnumerationType type, String name) {
        
        // Scans in ascending value order, so if two entries share a name the lowest value wins; a
        // null name throws NullPointerException.
        for (DBEnumeration dbe : listEnumerationValues(type)) {
            if (name.equals(dbe.getName()))
                return dbe;
        }
        
        return null;
    }
    
    /**
     * This method lists the DBEnumeration objects of a type, sorted by value.
     * 
     * @param type
     */

    public static List<DBEnumeration> listEnumerationValues(DBEnumerationType type) {
        // Scans the whole map on every call and returns a fresh list the caller may change.
        List<DBEnumeration> ret = new ArrayList<DBEnumeration>();
        
        for (DBEnumeration e : ENUMERATION.values())
            if (e.getType() == type)
                ret.add(e);
        
        Collections.sort(ret, new Comparator<DBEnumeration>() {
            public int compare(DBEnumeration o1, DBEnumeration o2) {
                // Sorts ascending by value, so HIGH (1) comes before WISH (5).
                return o1.getValue() - o2.getValue();
            }
        });
        
        return ret;
    }
    
    /**
     * This method retrieves a map of DBEnumeration objects of a type, keyed by value.
     * 
     * @param type
     */

    public static Map<Integer, DBEnumeration> mapEnumerationValues(DBEnumerationType type) {
        // Each value appears once per type, because map ids combine type and value, so no entry is
        // overwritten here.
        Map<Integer, DBEnumeration> ret = new HashMap<Integer, DBEnumeration>();
        
        for (DBEnumeration e : listEnumerationValues(type))
            ret.put(e.getValue(), e);
        
        return ret;
    }
    
    /**
     * This method ensures that an enumeration value exists based on the type and name,
     * creating it with the next free value if it is missing.
     * @param emf
     * @param type
     * @param name
     * @return
     */
    public static DBEnumeration ensureEnumeration(final EntityManagerFactory emf, DBEnumerationType type, String name) {
        // Returns an existing entry if the name matches, while tracking the highest value seen. A
        // new entry gets that maximum plus one: with values 1 to 6 present it gets 7, and with
        // none of the type maxv stays 0 and it gets 1, so 0 is never assigned.
        List<DBEnumeration> lst = listEnumerationValues(type);
        
        int maxv = 0;
        for (DBEnumeration dbe : lst) {
            if (name.equals(dbe.getName()))
                return dbe;
            
            int value = dbe.getValue();
            if (value > maxv)
                maxv = value;
        }
        
        EntityManager em = emf.createEntityManager();
        EntityTransaction tx = em.getTransaction();
        DBEnumeration dbe = new DBEnumeration(type, maxv+1, name, "");
        try {
            tx.begin();
            em.persist(dbe);
            tx.commit();
        } finally {
            if (tx.isActive())
                tx.rollback();
            em.close();
        }

        // The map is updated only after the commit succeeds, so a failed persist leaves it
        // unchanged.
        ENUMERATION.put(dbe.getId(), dbe);
        
        return dbe;
    }
    
    public static void recordEnumeration(DBEnumeration dbe) {
        // Adds or replaces the entry in memory only. Nothing is written to the database, so the
        // next initialise drops it if it was never stored.
        ENUMERATION.put(dbe.getId(), dbe);
    }

}
