package com.beldevia.entities.services;

import com.beldevia.entities.organisation.User;

/**
 * Knows the user on whose behalf the current thread works. The caller sets that user, for example
 * once it has authenticated a request; until then whoAmI gives null.
 */
public class IdentityManager {

	private static final IdentityManager manager = new IdentityManager();

	private final ThreadLocal<User> currentUser = new ThreadLocal<User>();

	public static IdentityManager getManager() {
		return manager;
	}

	public User whoAmI() {
		return currentUser.get();
	}

	public void setCurrentUser(User user) {
		currentUser.set(user);
	}
}
