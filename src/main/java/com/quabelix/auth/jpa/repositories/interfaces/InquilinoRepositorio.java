/*
 * Tenant repository contract adding a lookup by the customer code from the proprietary data.
 */
package com.quabelix.auth.jpa.repositories.interfaces;

import com.quabelix.exceptions.PersistenceException;

import java.util.Optional;

public interface InquilinoRepositorio<T> extends Repositorio<T>
{
	Optional<T> obterPorCodigoSistema(int codigoInquilinoSistema) throws PersistenceException;
}
