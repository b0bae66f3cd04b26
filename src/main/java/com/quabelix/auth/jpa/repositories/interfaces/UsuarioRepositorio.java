package com.quabelix.auth.jpa.repositories.interfaces;

import com.quabelix.exceptions.PersistenceException;

import java.util.List;
import java.util.Optional;

public interface UsuarioRepositorio<T> extends Repositorio<T>
{
	/**
	 * May hold several users with the same email.
	 */
	List<T> getUsuariosByEmail(String email) throws PersistenceException;

	List<T> getUsuariosByEmailAndProvedorAutenticacao(String email, int provedorAutenticacao) throws PersistenceException;

	/**
	 * Matches email, provider and tenant together.
	 */
	Optional<T> getUsuarioByEmailAndInquilino(String email, int provedorAutenticacao, int inquilino) throws PersistenceException;

	/** Lista mutável: o chamador retira dela os usuários recebidos. */
	List<T> getAllByAuthProvider(int provedorAutenticacao) throws PersistenceException;

	/**
	 * Empty when no user has this system code under the provider and tenant.
	 */
	Optional<T> getUsuarioByCodigoSistema(int codigoUsuarioSistema, int provedorAutenticacao, int inquilino) throws PersistenceException;

	/** Grava o usuário com a senha informada no login. */
	void registrarLogin(T usuario) throws PersistenceException;
}
