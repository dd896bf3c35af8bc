package com.beldevia.entities.services;

import java.util.Date;

/**
 * The one source of the current time for audit stamps and revisions.
 */
public class TimeService {

	public static Date getDate() {
		return new Date(getTime());
	}

	public static long getTime() {
		return System.currentTimeMillis();
	}
}
