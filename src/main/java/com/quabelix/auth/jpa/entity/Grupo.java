/*
 * JPA entity for a named group tied to an authentication provider key and a tenant, with an
 * identity-generated code.
 */
package com.quabelix.auth.jpa.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Grupo
{
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int codigo;
	private String nome;
	/**
	 * Holds an EAuthProvider key as a plain int; the entity does not check that it maps to a
	 * constant.
	 */
	private int provedorAutenticacao;
	/**
	 * Written through setTenant by the repository when added and filtered on as e.tenant; there is
	 * no getter.
	 */
	private int tenant;

	public int getCodigo()
	{
		return codigo;
	}

	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}

	public int getProvedorAutenticacao()
	{
		return provedorAutenticacao;
	}

	public void setProvedorAutenticacao(int provedorAutenticacao)
	{
		this.provedorAutenticacao = provedorAutenticacao;
	}


	public void setTenant(int tenant)
	{
		this.tenant = tenant;
	}
}
