/*
 * User repository scoped to one tenant through codigoInquilino; every lookup by email, provider or
 * system code is also limited to that tenant by RepositorioJPA.
 */
package com.quabelix.auth.jpa.repositories;

import com.quabelix.auth.jpa.entity.Usuario;
import com.quabelix.auth.jpa.repositories.interfaces.UsuarioRepositorio;
import com.quabelix.exceptions.PersistenceException;

import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;

public class UsuarioRepositorioJPA extends RepositorioJPA<Usuario> implements UsuarioRepositorio<Usuario>
{
	public UsuarioRepositorioJPA(EntityManager em, int inquilinoId)
	{
		super(em, Usuario.class, "codigoInquilino", inquilinoId, Usuario::setCodigoInquilino);
	}

	@Override
	public List<Usuario> getUsuariosByEmail(String email) throws PersistenceException
	{
		// Though it takes no tenant, results are still limited to the repository's tenant; an
		// email used in several rows returns all of them.
		return selecionar("e.email = ?1", email);
	}

	@Override
	public List<Usuario> getUsuariosByEmailAndProvedorAutenticacao(String email, int provedorAutenticacao)
			throws PersistenceException
	{
		return selecionar("e.email = ?1 AND e.provedorAutenticacao = ?2", email, provedorAutenticacao);
	}

	@Override
	public Optional<Usuario> getUsuarioByEmailAndInquilino(String email, int provedorAutenticacao, int inquilino)
			throws PersistenceException
	{
		// Returns the first match; inquilino must equal the repository's tenant, otherwise the
		// result is empty.
		return primeiro("e.email = ?1 AND e.provedorAutenticacao = ?2 AND e.codigoInquilino = ?3", email,
				provedorAutenticacao, inquilino);
	}

	@Override
	public List<Usuario> getAllByAuthProvider(int provedorAutenticacao) throws PersistenceException
	{
		// The list comes straight from getResultList without copying.
		return selecionar("e.provedorAutenticacao = ?1", provedorAutenticacao);
	}

	@Override
	public Optional<Usuario> getUsuarioByCodigoSistema(int codigoUsuarioSistema, int provedorAutenticacao,
			int inquilino) throws PersistenceException
	{
		return primeiro("e.codigoUsuarioSistema = ?1 AND e.provedorAutenticacao = ?2 AND e.codigoInquilino = ?3",
				codigoUsuarioSistema, provedorAutenticacao, inquilino);
	}

	@Override
	public void registrarLogin(Usuario usuario) throws PersistenceException
	{
		// Delegates to atualizar, so it merges the whole entity, not just the password; failures
		// come back as PersistenceException.
		atualizar(usuario);
	}
}
