/*
 * Flat copy of a user record plus its tenant's name and resolved tenant code, built from a Usuario
 * or filled through setters.
 */
package com.quabelix.rest.mobile.beans;

import com.quabelix.auth.jpa.entity.Inquilino;
import com.quabelix.auth.jpa.entity.Usuario;

public class UserDTO
{
	private String nomeLongo;

	private String nomeCurto;

	private String nomeInquilino;

	private String email;

	/**
	 * Resolved by the Usuario constructor from the user's and the tenant's codes.
	 */
	private int codigoInquilino;

	private int provedorDeAutenticacao;

	private int codigoUsuarioSistema;

	public UserDTO()
	{
	}

	/**
	 * A null user throws IllegalArgumentException with "usuario" as the message.
	 */
	public UserDTO(final Usuario usuario)
	{
		if (usuario == null)
			throw new IllegalArgumentException("usuario");

		// The user's own code is the fallback when neither positive check below applies, e.g. user
		// 0 without a tenant gives 0.
		this.setCodigoInquilino(usuario.getCodigoInquilino());

		final Inquilino inquilino = usuario.getInquilino();
		// Without a tenant, nomeInquilino stays null and only the user's code is used.
		if (inquilino != null)
		{
			if (inquilino.getCodigo() > 0)
				this.setCodigoInquilino(inquilino.getCodigo());

			this.setNomeInquilino(inquilino.getNome());
		}
		// Applied last, so a positive user code wins over the tenant's. User 3 with tenant 7 gives
		// 3; user 0 with tenant 7 gives 7.
		if (usuario.getCodigoInquilino() > 0)
			this.setCodigoInquilino(usuario.getCodigoInquilino());

		this.setEmail(usuario.getEmail());
		this.setNomeCurto(usuario.getNomeCurto());
		this.setNomeLongo(usuario.getNomeLongo());
		this.setEmail(usuario.getEmail());

		// Provider and system user codes are copied as-is, without range checks.
		this.setProvedorDeAutenticacao(usuario.getProvedorAutenticacao());
		this.setCodigoUsuarioSistema(usuario.getCodigoUsuarioSistema());
	}

	public String getNomeLongo()
	{
		return nomeLongo;
	}

	public void setNomeLongo(String nomeLongo)
	{
		this.nomeLongo = nomeLongo;
	}

	public String getNomeCurto()
	{
		return nomeCurto;
	}

	public void setNomeCurto(String nomeCurto)
	{
		this.nomeCurto = nomeCurto;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getNomeInquilino()
	{
		return nomeInquilino;
	}

	public void setNomeInquilino(String nomeInquilino)
	{
		this.nomeInquilino = nomeInquilino;
	}

	public int getCodigoInquilino()
	{
		return codigoInquilino;
	}

	public void setCodigoInquilino(int codigoInquilino)
	{
		this.codigoInquilino = codigoInquilino;
	}

	/**
	 * @return the provedorDeAutenticacao
	 */
	public int getProvedorDeAutenticacao()
	{
		return provedorDeAutenticacao;
	}

	/**
	 * @param provedorDeAutenticacao the provedorDeAutenticacao to set
	 */
	public void setProvedorDeAutenticacao(int provedorDeAutenticacao)
	{
		this.provedorDeAutenticacao = provedorDeAutenticacao;
	}

	/**
	 * @return the codigoUsuarioSistema
	 */
	public int getCodigoUsuarioSistema()
	{
		return codigoUsuarioSistema;
	}

	/**
	 * @param codigoUsuarioSistema the codigoUsuarioSistema to set
	 */
	public void setCodigoUsuarioSistema(int codigoUsuarioSistema)
	{
		this.codigoUsuarioSistema = codigoUsuarioSistema;
	}
}
