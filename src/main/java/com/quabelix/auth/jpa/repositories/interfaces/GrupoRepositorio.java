/*
 * Group repository contract adding bulk deletion by tenant and provider and a lookup by name,
 * provider and tenant.
 */
package com.quabelix.auth.jpa.repositories.interfaces;

import com.quabelix.exceptions.PersistenceException;

import java.util.Optional;

public interface GrupoRepositorio<T> extends Repositorio<T>
{
	void deleteByInquilinoAndProvedor(int inquilino, int provedorAutenticacao) throws PersistenceException;

	Optional<T> selectByUnique(String nome, int provedorAutenticacao, int inquilino) throws PersistenceException;
}
