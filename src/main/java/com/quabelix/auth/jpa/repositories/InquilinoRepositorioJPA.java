/*
 * Tenant repository with no tenant field: queries span all tenants and adicionar stamps nothing.
 */
package com.quabelix.auth.jpa.repositories;

import com.quabelix.auth.jpa.entity.Inquilino;
import com.quabelix.auth.jpa.repositories.interfaces.InquilinoRepositorio;
import com.quabelix.exceptions.PersistenceException;

import java.util.Optional;

import javax.persistence.EntityManager;

/**
 * Repositório de inquilinos; não é restrito a um inquilino.
 */
public class InquilinoRepositorioJPA extends RepositorioJPA<Inquilino> implements InquilinoRepositorio<Inquilino>
{
	public InquilinoRepositorioJPA(EntityManager em)
	{
		// A null field name and a null carimbo switch off both filter and stamping, leaving the 0
		// id unused.
		super(em, Inquilino.class, null, 0, null);
	}

	@Override
	public Optional<Inquilino> obterPorCodigoSistema(int codigoInquilinoSistema) throws PersistenceException
	{
		// First tenant with that customer code, or empty.
		return primeiro("e.codigoInquilinoSistema = ?1", codigoInquilinoSistema);
	}
}
