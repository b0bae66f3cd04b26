/*
 * Repository for the Sistema rows of one tenant, filtered and stamped on codigoInquilino.
 */
package com.quabelix.auth.jpa.repositories;

import com.quabelix.auth.jpa.entity.Sistema;
import com.quabelix.auth.jpa.repositories.interfaces.SistemaRepositorio;
import com.quabelix.exceptions.PersistenceException;

import java.util.List;

import javax.persistence.EntityManager;

public class SistemaRepositorioJPA extends RepositorioJPA<Sistema> implements SistemaRepositorio<Sistema>
{
	public SistemaRepositorioJPA(EntityManager em, int inquilinoId)
	{
		super(em, Sistema.class, "codigoInquilino", inquilinoId, Sistema::setCodigoInquilino);
	}

	@Override
	public void deleteByInquilino(int inquilino) throws PersistenceException
	{
		// Deletes row by row through remover; for a different tenant the added filter makes the
		// result empty.
		excluir("e.codigoInquilino = ?1", inquilino);
	}

	@Override
	public List<Sistema> selectByInquilino(int inquilino) throws PersistenceException
	{
		// Example: for a repository of tenant 4, selectByInquilino(4) binds ?1 = 4 and ?2 = 4.
		return selecionar("e.codigoInquilino = ?1", inquilino);
	}
}
