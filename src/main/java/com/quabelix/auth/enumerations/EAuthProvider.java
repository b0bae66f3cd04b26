/*
 * Maps each authentication provider to a fixed integer key and resolves keys back to constants by
 * scanning values().
 */
package com.quabelix.auth.enumerations;

import java.util.Arrays;
import java.util.List;

/**
 * Provedores de autenticação; a chave 0 significa "nenhum".
 */
public enum EAuthProvider
{
	ERP(1),
	RH(2),
	ACESSO(3);

	private final int key;

	private EAuthProvider(final int key)
	{
		this.key = key;
	}

	public int getKey()
	{
		return this.key;
	}

	public static List<EAuthProvider> getProvedores()
	{
		return Arrays.asList(values());
	}

	public static EAuthProvider getResource(final int key)
	{
		for (EAuthProvider provedor : values())
		{
			if (provedor.key == key)
				return provedor;
		}
		// Any key without a constant, including 0, ends here with IllegalArgumentException.
		throw new IllegalArgumentException(key + " não é um identificador valido");
	}
}
