/*
 * JPA entity for a module of a Sistema within a tenant, carrying a user count and a date-only
 * expiry; only the code and name have getters.
 */
package com.quabelix.auth.jpa.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Módulo de um sistema do inquilino; como no sistema, o código vem da proprietária.
 */
@Entity
public class Modulo
{
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int id;
	private int codigo;
	/**
	 * Filled by ModuloRepositorioJPA.adicionar and used in its tenant filter, so modules of
	 * another tenant are invisible through that repository.
	 */
	private int codigoInquilino;
	private String nome;
	private int qtdUsuarios;
	/**
	 * getBySystem matches on sistema.codigo, which repeats across tenants, and so also filters on
	 * codigoInquilino.
	 */
	@ManyToOne
	private Sistema sistema;
	@Temporal(TemporalType.DATE)
	private Date dataValidade;

	public int getCodigo()
	{
		return codigo;
	}

	public void setCodigo(int codigo)
	{
		this.codigo = codigo;
	}

	public void setCodigoInquilino(int codigoInquilino)
	{
		this.codigoInquilino = codigoInquilino;
	}

	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}

	public void setQtdUsuarios(int qtdUsuarios)
	{
		this.qtdUsuarios = qtdUsuarios;
	}

	public void setSistema(Sistema sistema)
	{
		this.sistema = sistema;
	}

	public void setDataValidade(Date dataValidade)
	{
		this.dataValidade = dataValidade;
	}
}
