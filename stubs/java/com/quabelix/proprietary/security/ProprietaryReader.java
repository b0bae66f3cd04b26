/*
 * Stand-in for the licence ("proprietária") file reader, which is the maker's and cannot be had.
 * A licence file carries the maker's signature, which this stand-in cannot verify, so it refuses
 * every file. There is no key, setting or hook that lets a file through.
 */
package com.quabelix.proprietary.security;

import java.security.GeneralSecurityException;
import java.security.SignatureException;

public final class ProprietaryReader
{
	private ProprietaryReader()
	{
	}

	public static IProprietaryData read(byte[] file) throws GeneralSecurityException
	{
		if (file == null || file.length == 0)
			throw new SignatureException("arquivo vazio");
		throw new SignatureException("a assinatura do arquivo não pode ser verificada");
	}
}
