/*
 * Lists the categories of stored enumeration values, each tied to a fixed integer code. A static
 * reverse map turns a stored code back into its constant.
 */
package com.beldevia.entities.common.components;

import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration of the different types of DBEnumeration.
 */


public enum DBEnumerationType {
    TEST            (-1),

    ENTITY_TYPE     (1),
    FIELD_TYPE      (2),
   
    PROJECT_TYPE 	(100),
    PROJECT_VERSION (101),

    TASK_STATE      (200),
    TASK_PRIORITY   (201),
    TASK_ROLE       (202),

    TAG_TYPE        (220),
    
    USER_DEPARTMENT	(300),
    USER_JOB_TITLE 	(301),
    
    DEED_TYPE       (400),
    
    PLATFORM_TYPE   (420),
    PLATFORM_VARIANT(421),
    
    BUG_CATEGORY    (500),
    
    STATISTICS_TITLE       (1000),
    STATISTICS_MAP         (1001),
    STATISTICS_PLATFORM    (1002), 
    STATISTICS_GAME_TIME   (1003), 
    STATISTICS_GAME_STATE  (1004), 
    STATISTICS_DIRECTION   (1005), 
    STATISTICS_STATISTIC   (1006), 
    STATISTICS_STATISTIC_TYPE(1007),
    STATISTICS_OBJECT_TYPE (1008),
    
    STATISTICS_POOL_NAME   (1010),
    STATISTICS_POOL_MEMORY_TYPE   (1011),
    STATISTICS_POOL_COUNT   (1012),
    STATISTICS_STORE_NAME   (1013),
    STATISTICS_STORE_MEMORY_TYPE (1014);

    private final int typenum;
    
    /**
     * The static block fills this once, after all constants exist, so getEnum returns null for a
     * code no constant uses. Codes must stay distinct, because a duplicate would overwrite the
     * earlier entry in the map.
     */
    private static final Map<Integer, DBEnumerationType> typevals = new HashMap<Integer, DBEnumerationType>();
    
    static {
    	for (DBEnumerationType t : values()) {
    		typevals.put(t.getNumber(), t);
    	}
    }
    
    DBEnumerationType(int typenum) {
        this.typenum = typenum;
    }
    
    public int getNumber() {
        return typenum;
    }
    
    public static DBEnumerationType getEnum(int typeval) {
    	return typevals.get(typeval);
    }
}
