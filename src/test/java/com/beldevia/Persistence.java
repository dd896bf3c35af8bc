package com.beldevia;

import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.organisation.User;
import com.beldevia.entities.services.IdentityManager;

import java.util.function.Consumer;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

/**
 * The library's persistence unit, booted once for all tests on a freshly created schema, with the
 * enumerations initialised and a current user set, as a caller would do. A test that acts as
 * another user sets the default one back when it ends.
 */
public class Persistence {

	private static EntityManagerFactory emf;
	private static User user;

	public static synchronized EntityManagerFactory emf() {
		if (emf == null) {
			emf = javax.persistence.Persistence.createEntityManagerFactory("beldevia");
			DBEnumerationManager.initialise(emf);
			IdentityManager.getManager().setCurrentUser(null);
			User u = new User();
			u.setUsername("tester");
			u.setPassword("secret");
			u.setForename("Test");
			u.setSurname("User");
			user = inTransaction(em -> { em.persist(u); return u; });
			IdentityManager.getManager().setCurrentUser(user);
		}
		return emf;
	}

	public static User user() {
		emf();
		return user;
	}

	/** Runs work in its own entity manager and committed transaction, and returns its result. */
	public static <T> T inTransaction(Function<EntityManager, T> work) {
		EntityManager em = emf().createEntityManager();
		try {
			em.getTransaction().begin();
			T result = work.apply(em);
			em.getTransaction().commit();
			return result;
		}
		finally {
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			em.close();
		}
	}

	public static void run(Consumer<EntityManager> work) {
		inTransaction(em -> { work.accept(em); return null; });
	}
}
