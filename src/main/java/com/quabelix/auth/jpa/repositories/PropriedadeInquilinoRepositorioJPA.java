/*
 * Repository for tenant properties, filtered and stamped on the tenant field.
 */
package com.quabelix.auth.jpa.repositories;

import com.quabelix.auth.jpa.entity.PropriedadeInquilino;
import com.quabelix.auth.jpa.repositories.interfaces.PropriedadeInquilinoRepositorio;
import com.quabelix.exceptions.PersistenceException;

import java.util.Optional;

import javax.persistence.EntityManager;

public class PropriedadeInquilinoRepositorioJPA extends RepositorioJPA<PropriedadeInquilino>
		implements PropriedadeInquilinoRepositorio<PropriedadeInquilino>
{
	public PropriedadeInquilinoRepositorioJPA(EntityManager em, int inquilinoId)
	{
		super(em, PropriedadeInquilino.class, "tenant", inquilinoId, PropriedadeInquilino::setTenant);
	}

	@Override
	public Optional<PropriedadeInquilino> getPropriedade(int inquilino, String nome) throws PersistenceException
	{
		// The final JPQL has three parameters, the third being the repository's tenant, so an
		// inquilino that differs from it matches nothing.
		return primeiro("e.tenant = ?1 AND e.nome = ?2", inquilino, nome);
	}
}
