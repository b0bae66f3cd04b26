/*
 * Three systems with fixed codes 1 to 3 and display names. getSystems wraps values() in a
 * fixed-size list in declaration order, with a new array on every call.
 */
package com.quabelix.mobile.util.enumeracao;

import java.util.Arrays;
import java.util.List;

/**
 * Sistemas da proprietária, um por provedor de autenticação.
 */
public enum SystemType
{
	ERP(1, "ERP"),
	RH(2, "RH"),
	ACESSO(3, "Acesso");

	private final int codigo;
	private final String nome;

	private SystemType(final int codigo, final String nome)
	{
		this.codigo = codigo;
		this.nome = nome;
	}

	public int getCodigo()
	{
		return this.codigo;
	}

	public String getNome()
	{
		return this.nome;
	}

	public static List<SystemType> getSystems()
	{
		return Arrays.asList(values());
	}
}
