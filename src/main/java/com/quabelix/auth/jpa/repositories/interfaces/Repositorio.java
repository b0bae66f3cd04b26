/*
 * Generic contract for adding, updating, removing and reading entities, with every failure
 * reported as the checked PersistenceException; single reads return Optional and bulk reads a
 * List.
 */
package com.quabelix.auth.jpa.repositories.interfaces;

import com.quabelix.exceptions.PersistenceException;

import java.util.List;
import java.util.Optional;

/**
 * Operações comuns aos repositórios.
 */
public interface Repositorio<T>
{
	void adicionar(T entidade) throws PersistenceException;

	void atualizar(T entidade) throws PersistenceException;

	void remover(T entidade) throws PersistenceException;

	Optional<T> obterPorId(int id) throws PersistenceException;

	List<T> obterTodos() throws PersistenceException;
}
