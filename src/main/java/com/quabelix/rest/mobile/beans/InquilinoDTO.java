package com.quabelix.rest.mobile.beans;

import com.quabelix.auth.jpa.entity.Inquilino;

public class InquilinoDTO
{
	private int codigo;
	private int codigoInquilinoSistema;

	private String nome;

	public InquilinoDTO()
	{
	}

	/**
	 * Copies code, system code and name from the entity; a null entity is rejected.
	 */
	public InquilinoDTO(final Inquilino inquilino)
	{
		if (inquilino == null)
			throw new IllegalArgumentException("inquilino");

		this.setCodigo(inquilino.getCodigo());
		this.setCodigoInquilinoSistema(inquilino.getCodigoInquilinoSistema());
		this.setNome(inquilino.getNome());

	}

	/**
	 * @return the codigo
	 */
	public int getCodigo()
	{
		return codigo;
	}

	/**
	 * @param codigo the codigo to set
	 */
	public void setCodigo(final int codigo)
	{
		this.codigo = codigo;
	}

	/**
	 * @return the codigoInquilinoSistema
	 */
	public int getCodigoInquilinoSistema()
	{
		return codigoInquilinoSistema;
	}

	/**
	 * @param codigoInquilinoSistema the codigoInquilinoSistema to set
	 */
	public void setCodigoInquilinoSistema(final int codigoInquilinoSistema)
	{
		this.codigoInquilinoSistema = codigoInquilinoSistema;
	}

	/**
	 * @return the nome
	 */
	public String getNome()
	{
		return nome;
	}

	/**
	 * @param nome the nome to set
	 */
	public void setNome(final String nome)
	{
		this.nome = nome;
	}

}
