/*
 * JPA entity holding one named string property of a tenant, found by tenant and name through
 * PropriedadeInquilinoRepositorioJPA.
 */
package com.quabelix.auth.jpa.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class PropriedadeInquilino
{
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int id;
	private String nome;
	private String valor;
	/**
	 * Set by the repository on add and never read back from Java.
	 */
	private int tenant;

	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}

	public String getValor()
	{
		return valor;
	}

	public void setValor(String valor)
	{
		this.valor = valor;
	}

	public void setTenant(int tenant)
	{
		this.tenant = tenant;
	}
}
