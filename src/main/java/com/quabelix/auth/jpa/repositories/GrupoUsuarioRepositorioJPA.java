/*
 * Group membership repository for one tenant, filtering and stamping on the tenant field.
 */
package com.quabelix.auth.jpa.repositories;

import com.quabelix.auth.jpa.entity.GrupoUsuario;
import com.quabelix.auth.jpa.repositories.interfaces.GrupoUsuarioRepositorio;
import com.quabelix.exceptions.PersistenceException;

import java.util.List;

import javax.persistence.EntityManager;

public class GrupoUsuarioRepositorioJPA extends RepositorioJPA<GrupoUsuario>
		implements GrupoUsuarioRepositorio<GrupoUsuario>
{
	public GrupoUsuarioRepositorioJPA(EntityManager em, int inquilinoId)
	{
		super(em, GrupoUsuario.class, "tenant", inquilinoId, GrupoUsuario::setTenant);
	}

	@Override
	public void deleteByInquilinoAndProvedor(int inquilino, int provedorAutenticacao) throws PersistenceException
	{
		// Navigates through e.grupo, so memberships are picked by their group's provider; each row
		// is removed individually.
		excluir("e.tenant = ?1 AND e.grupo.provedorAutenticacao = ?2", inquilino, provedorAutenticacao);
	}

	@Override
	public List<GrupoUsuario> obterPorUsuario(int codigoUsuario) throws PersistenceException
	{
		// Only memberships in the repository's tenant come back, since selecionar adds the tenant
		// as parameter ?2.
		return selecionar("e.usuario.codigo = ?1", codigoUsuario);
	}
}
