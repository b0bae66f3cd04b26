package com.quabelix.beans;

/**
 * Inquilino a provisionar: o provedor de autenticação e o arquivo da proprietária (base64 no
 * JSON).
 */
public class TenantBean
{
	/**
	 * 0 when the JSON omits it, a key EAuthProvider.getResource rejects.
	 */
	private int provedorAutenticacao;
	private byte[] proprietaria;

	public int getProvedorAutenticacao()
	{
		return provedorAutenticacao;
	}

	public void setProvedorAutenticacao(int provedorAutenticacao)
	{
		this.provedorAutenticacao = provedorAutenticacao;
	}

	/**
	 * Returns the array itself, not a copy.
	 */
	public byte[] getProprietaria()
	{
		return proprietaria;
	}

	public void setProprietaria(byte[] proprietaria)
	{
		this.proprietaria = proprietaria;
	}
}
