/*
 * System repository contract: delete all systems of a tenant and list them.
 */
package com.quabelix.auth.jpa.repositories.interfaces;

import com.quabelix.exceptions.PersistenceException;

import java.util.List;

public interface SistemaRepositorio<T> extends Repositorio<T>
{
	void deleteByInquilino(int inquilino) throws PersistenceException;

	List<T> selectByInquilino(int inquilino) throws PersistenceException;
}
