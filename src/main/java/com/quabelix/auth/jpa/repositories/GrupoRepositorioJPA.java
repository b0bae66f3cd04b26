/*
 * Group repository scoped to one tenant; every query runs through RepositorioJPA, which appends
 * the tenant filter.
 */
package com.quabelix.auth.jpa.repositories;

import com.quabelix.auth.jpa.entity.Grupo;
import com.quabelix.auth.jpa.repositories.interfaces.GrupoRepositorio;
import com.quabelix.exceptions.PersistenceException;

import java.util.Optional;

import javax.persistence.EntityManager;

public class GrupoRepositorioJPA extends RepositorioJPA<Grupo> implements GrupoRepositorio<Grupo>
{
	public GrupoRepositorioJPA(EntityManager em, int inquilinoId)
	{
		// Groups are stamped with and filtered on the tenant field.
		super(em, Grupo.class, "tenant", inquilinoId, Grupo::setTenant);
	}

	@Override
	public void deleteByInquilinoAndProvedor(int inquilino, int provedorAutenticacao) throws PersistenceException
	{
		// Loads and removes matching groups one by one; if inquilino differs from the repository's
		// tenant, the two tenant conditions conflict and nothing is deleted.
		excluir("e.tenant = ?1 AND e.provedorAutenticacao = ?2", inquilino, provedorAutenticacao);
	}

	@Override
	public Optional<Grupo> selectByUnique(String nome, int provedorAutenticacao, int inquilino)
			throws PersistenceException
	{
		// Returns the first match only; several rows with the same name, provider and tenant are
		// not reported.
		return primeiro("e.nome = ?1 AND e.provedorAutenticacao = ?2 AND e.tenant = ?3", nome,
				provedorAutenticacao, inquilino);
	}
}
