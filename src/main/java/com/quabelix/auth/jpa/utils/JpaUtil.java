package com.quabelix.auth.jpa.utils;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Fornece EntityManagers de uma única fábrica, criada no primeiro uso.
 */
public final class JpaUtil
{
	private static EntityManagerFactory factory;

	private JpaUtil()
	{
	}

	/**
	 * Synchronized so concurrent first calls create only one factory. Each call returns a new
	 * EntityManager, which the caller closes.
	 */
	public static synchronized EntityManager getEntityManager()
	{
		// The unit name must match a persistence unit in persistence.xml.
		if (factory == null)
			factory = Persistence.createEntityManagerFactory("quabelix-auth");
		return factory.createEntityManager();
	}
}
