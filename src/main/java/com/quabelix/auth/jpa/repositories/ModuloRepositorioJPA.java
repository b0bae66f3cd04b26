/*
 * Module repository scoped to one tenant through codigoInquilino.
 */
package com.quabelix.auth.jpa.repositories;

import com.quabelix.auth.jpa.entity.Modulo;
import com.quabelix.auth.jpa.repositories.interfaces.ModuloRepositorio;
import com.quabelix.exceptions.PersistenceException;

import java.util.List;

import javax.persistence.EntityManager;

public class ModuloRepositorioJPA extends RepositorioJPA<Modulo> implements ModuloRepositorio<Modulo>
{
	public ModuloRepositorioJPA(EntityManager em, int inquilinoId)
	{
		super(em, Modulo.class, "codigoInquilino", inquilinoId, Modulo::setCodigoInquilino);
	}

	@Override
	public void deleteByInquilino(int inquilino) throws PersistenceException
	{
		// For a tenant other than the repository's, the added filter also requires the
		// repository's own, so nothing matches.
		excluir("e.codigoInquilino = ?1", inquilino);
	}

	@Override
	public List<Modulo> getBySystem(int inquilino, int codigoSistema) throws PersistenceException
	{
		// Example: for a repository of tenant 5, getBySystem(5, 2) binds ?1 = 5, ?2 = 2 and ?3 =
		// 5.
		return selecionar("e.codigoInquilino = ?1 AND e.sistema.codigo = ?2", inquilino, codigoSistema);
	}
}
