/*
 * Membership repository contract: bulk deletion by tenant and provider, and listing by user code.
 */
package com.quabelix.auth.jpa.repositories.interfaces;

import com.quabelix.exceptions.PersistenceException;

import java.util.List;

public interface GrupoUsuarioRepositorio<T> extends Repositorio<T>
{
	void deleteByInquilinoAndProvedor(int inquilino, int provedorAutenticacao) throws PersistenceException;

	List<T> obterPorUsuario(int codigoUsuario) throws PersistenceException;
}
