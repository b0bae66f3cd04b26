/*
 * Module repository contract: delete all modules of a tenant and list a tenant's modules for one
 * system code.
 */
package com.quabelix.auth.jpa.repositories.interfaces;

import com.quabelix.exceptions.PersistenceException;

import java.util.List;

public interface ModuloRepositorio<T> extends Repositorio<T>
{
	void deleteByInquilino(int inquilino) throws PersistenceException;

	List<T> getBySystem(int inquilino, int codigoSistema) throws PersistenceException;
}
