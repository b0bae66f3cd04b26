/*
 * Turns a TenantBean's proprietary bytes into IProprietaryData and builds an unsaved Inquilino
 * from that data, so reading comes before creating.
 */
package com.quabelix.auth.jpa.service;

import com.quabelix.auth.jpa.entity.Inquilino;
import com.quabelix.beans.TenantBean;
import com.quabelix.exceptions.ProcessorException;
import com.quabelix.proprietary.security.IProprietaryData;
import com.quabelix.proprietary.security.ProprietaryReader;

import java.security.GeneralSecurityException;
import java.util.Date;

/**
 * Lê o arquivo da proprietária do inquilino e cria o inquilino a partir dele.
 */
public final class ProprietariaProvider
{
	private ProprietariaProvider()
	{
	}

	public static IProprietaryData getProprietariaTenant(TenantBean tenant) throws ProcessorException
	{
		try
		{
			return ProprietaryReader.read(tenant.getProprietaria());
		}
		catch (GeneralSecurityException ex)
		{
			// Only the message is kept, not the cause, when a security failure from the reader
			// becomes a ProcessorException.
			throw new ProcessorException("Arquivo da proprietária recusado: " + ex.getMessage());
		}
	}

	/**
	 * Novo inquilino, ainda não gravado.
	 */
	public static Inquilino criarInquilino(IProprietaryData proprietaryData)
	{
		Inquilino inquilino = new Inquilino();
		inquilino.setNome(proprietaryData.getCustomerName());
		inquilino.setCodigoInquilinoSistema(proprietaryData.getCustomerCode());
		inquilino.setProprietariaId(proprietaryData.getFileId());
		// Records the current moment as the file date; the entity keeps only the date part.
		inquilino.setDataProprietaria(new Date());
		// New tenants start active; the raw file bytes are not copied into proprietaria.
		inquilino.setAtivo(true);
		return inquilino;
	}
}
