package com.quabelix.rest.mobile.beans;

/**
 * Classe que armazena informação de roteamento do 
 * token
 */
public class TokenInfo
{
	private String nomeCurto;
	private int codigoInquilino;
	private int provedorAutenticacao;

	/**
	 * All three values are stored as given, with no validation.
	 */
	public TokenInfo(String nomeCurto, int codigoInquilino, int provedorAutenticacao)
	{
		super();
		this.nomeCurto = nomeCurto;
		this.codigoInquilino = codigoInquilino;
		this.provedorAutenticacao = provedorAutenticacao;
	}

	/**
	 * @return the nomeCurto
	 */
	public String getNomeCurto()
	{
		return nomeCurto;
	}

	/**
	 * @param nomeCurto the nomeCurto to set
	 */
	public void setNomeCurto(String nomeCurto)
	{
		this.nomeCurto = nomeCurto;
	}

	/**
	 * @return the codigoInquilino
	 */
	public int getCodigoInquilino()
	{
		return codigoInquilino;
	}

	/**
	 * @param codigoInquilino the codigoInquilino to set
	 */
	public void setCodigoInquilino(int codigoInquilino)
	{
		this.codigoInquilino = codigoInquilino;
	}

	/**
	 * @return the provedorAutenticacao
	 */
	public int getProvedorAutenticacao()
	{
		return provedorAutenticacao;
	}

	/**
	 * @param provedorAutenticacao the provedorAutenticacao to set
	 */
	public void setProvedorAutenticacao(int provedorAutenticacao)
	{
		this.provedorAutenticacao = provedorAutenticacao;
	}
}
