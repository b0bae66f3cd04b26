/*
 * Base class that builds JPQL from a subclass's condition, optionally restricting it to one tenant
 * and stamping that tenant on added entities. Every query and write goes through selecionar or
 * executar, which wrap runtime JPA errors in PersistenceException.
 */
package com.quabelix.auth.jpa.repositories;

import com.quabelix.auth.jpa.repositories.interfaces.Repositorio;
import com.quabelix.exceptions.PersistenceException;

import java.util.List;
import java.util.Optional;
import java.util.function.ObjIntConsumer;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

/**
 * Base dos repositórios JPA. Com um campo de inquilino, o repositório lê só as linhas do seu
 * inquilino e grava esse inquilino no que adiciona.
 */
public abstract class RepositorioJPA<T> implements Repositorio<T>
{
	protected final EntityManager em;
	private final Class<T> classe;
	/**
	 * Name of the entity property holding the tenant; null leaves the query filter off.
	 */
	private final String campoInquilino;
	private final int inquilinoId;
	/**
	 * Setter that writes inquilinoId into new entities; null means adicionar leaves the entity
	 * unchanged.
	 */
	private final ObjIntConsumer<T> carimbo;

	protected RepositorioJPA(EntityManager em, Class<T> classe, String campoInquilino, int inquilinoId,
			ObjIntConsumer<T> carimbo)
	{
		this.em = em;
		this.classe = classe;
		this.campoInquilino = campoInquilino;
		this.inquilinoId = inquilinoId;
		this.carimbo = carimbo;
	}

	/**
	 * Entidades que atendem à condição (parâmetros ?1, ?2, ... na ordem dos valores), dentro do
	 * inquilino do repositório.
	 */
	protected List<T> selecionar(String condicao, Object... valores) throws PersistenceException
	{
		// The entity is addressed by its simple class name and the condition is pasted in as text,
		// so values go through valores rather than concatenation.
		String jpql = "SELECT e FROM " + classe.getSimpleName() + " e WHERE " + condicao;
		// The tenant parameter takes the next free index; two values give ?1 and ?2, with ?3 for
		// the tenant.
		if (campoInquilino != null)
			jpql += " AND e." + campoInquilino + " = ?" + (valores.length + 1);
		try
		{
			TypedQuery<T> query = em.createQuery(jpql, classe);
			// Positional parameters start at 1, so valores[0] binds ?1.
			for (int i = 0; i < valores.length; i++)
				query.setParameter(i + 1, valores[i]);
			if (campoInquilino != null)
				query.setParameter(valores.length + 1, inquilinoId);
			return query.getResultList();
		}
		catch (RuntimeException ex)
		{
			// Both query syntax errors and execution errors surface as PersistenceException
			// carrying the original cause.
			throw new PersistenceException(ex.getMessage(), ex);
		}
	}

	protected Optional<T> primeiro(String condicao, Object... valores) throws PersistenceException
	{
		// Loads the whole result list and keeps the first; no ordering is given, so with several
		// matches the row chosen is up to the database.
		return selecionar(condicao, valores).stream().findFirst();
	}

	protected void excluir(String condicao, Object... valores) throws PersistenceException
	{
		// Each entity is removed in its own executar call; a failure stops the loop after the
		// earlier removals.
		for (T entidade : selecionar(condicao, valores))
			remover(entidade);
	}

	@Override
	public void adicionar(T entidade) throws PersistenceException
	{
		// Overwrites whatever tenant the caller set on the entity.
		if (carimbo != null)
			carimbo.accept(entidade, inquilinoId);
		executar(() -> em.persist(entidade));
	}

	@Override
	public void atualizar(T entidade) throws PersistenceException
	{
		executar(() -> em.merge(entidade));
	}

	@Override
	public void remover(T entidade) throws PersistenceException
	{
		// remove needs a managed instance, so a detached entity is merged first and its managed
		// copy removed.
		executar(() -> em.remove(em.contains(entidade) ? entidade : em.merge(entidade)));
	}

	@Override
	public Optional<T> obterPorId(int id) throws PersistenceException
	{
		// Looks up by a property named id, within the repository's tenant.
		return primeiro("e.id = ?1", id);
	}

	@Override
	public List<T> obterTodos() throws PersistenceException
	{
		// The always-true condition lets selecionar add the tenant filter with its usual AND.
		return selecionar("1 = 1");
	}

	/**
	 * Runnable allows no checked exceptions, so only runtime failures from JPA are caught and
	 * wrapped.
	 */
	private static void executar(Runnable operacao) throws PersistenceException
	{
		try
		{
			operacao.run();
		}
		catch (RuntimeException ex)
		{
			throw new PersistenceException(ex.getMessage(), ex);
		}
	}
}
