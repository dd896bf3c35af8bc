/*
 * Caches the search fields and result columns stored for the bug entity, loaded by initialise
 * through a short-lived EntityManager, and serves them from static maps. Search fields are keyed
 * by search key and result columns by search selector, and columns that have a default position
 * are also kept in a list in default-position order. Every other method reads or writes these
 * maps, so initialise must run first, because the maps are null until then.
 */
package com.beldevia.entities.bugstar.v4.services;

import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.search.ResultColumn;
import com.beldevia.entities.search.SearchField;
import com.beldevia.search.criteria.services.CriteriaException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;

public class BugstarSearchFieldManager {
	
	private static Map<String, SearchField> fields;
	private static Map<String, ResultColumn> columns;
	private static ArrayList<ResultColumn> defaultColumns;
	
	public static void initialise(EntityManagerFactory emf) {
		EntityManager em = emf.createEntityManager();
		try {
			Query query;
		
			// Load all search fields for Bugs
			query = em.createQuery("FROM SearchField WHERE target = :target");
			// Duplicate search keys are not rejected; a later row replaces an earlier one in the
			// map.
			query.setParameter("target",DBEnumerationManager.ENTITY_BUG);
			List<SearchField> searchFields = query.getResultList();
			fields = new HashMap<String, SearchField>();
			for (SearchField field : searchFields) {
				fields.put(field.getSearchKey(), field);
			}
		
			// Load all result columns for Bugs
			query = em.createQuery("FROM ResultColumn WHERE target = :target ORDER BY defaultPosition");
			query.setParameter("target",DBEnumerationManager.ENTITY_BUG);
			columns = new HashMap<String, ResultColumn>();
			defaultColumns = new ArrayList<ResultColumn>();
			// The query's ORDER BY makes defaultColumns come out sorted by default position;
			// columns with no default position are left out of that list but can still be looked
			// up by selector.
			for (ResultColumn column : (List<ResultColumn>)query.getResultList()) {
				columns.put(column.getSearchSelector(), column);
				if (column.getDefaultPosition() != null) {
					defaultColumns.add(column);
				}
			}
		
		} finally {
			// Closing in finally releases the manager even if a query throws; the cached entities
			// are detached from then on.
			em.close();
		}
	}
	
	public static List<ResultColumn> getDefaultColumns() {
		return defaultColumns;
	}
	
	public static SearchField getSearchField(String searchKey) {
		SearchField searchField = fields.get(searchKey);
		if (searchField == null) {
			// An unknown key is an error rather than a null result, so callers such as
			// realiseValue fail on a bad criterion field.
			throw new CriteriaException("No SearchField found for key "+searchKey);
		}
		return searchField;
	}
	
	public static void putSearchField(SearchField searchField) {
		// Replaces any existing field with the same search key.
		fields.put(searchField.getSearchKey(), searchField);
	}
	
	public static ResultColumn getResultColumn(String searchSelector) {
		ResultColumn resultColumn = columns.get(searchSelector);
		if (resultColumn == null) {
			throw new CriteriaException("No ResultColumn found for field "+searchSelector);
		}
		return resultColumn;
	}
	
	public static void putResultColumn(ResultColumn resultColumn) {
		columns.put(resultColumn.getSearchSelector(), resultColumn);
	}
}
