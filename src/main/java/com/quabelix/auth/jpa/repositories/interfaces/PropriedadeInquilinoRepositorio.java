/*
 * Contract for finding a tenant property by tenant and name, empty when absent.
 */
package com.quabelix.auth.jpa.repositories.interfaces;

import com.quabelix.exceptions.PersistenceException;

import java.util.Optional;

public interface PropriedadeInquilinoRepositorio<T> extends Repositorio<T>
{
	Optional<T> getPropriedade(int inquilino, String nome) throws PersistenceException;
}
