/*
 * JPA entity for a user account within a tenant: email, password, short and long names, the
 * provider key, the user's code in the provider's system and a last-change timestamp. The tenant
 * appears twice: codigoInquilino is persisted and filtered on by UsuarioRepositorioJPA, while
 * inquilino is transient.
 */
package com.quabelix.auth.jpa.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
public class Usuario
{
	/**
	 * Generated by the database on persist; GrupoUsuarioRepositorioJPA.obterPorUsuario matches
	 * e.usuario.codigo against it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int codigo;
	/**
	 * Overwritten by UsuarioRepositorioJPA.adicionar with the repository's tenant, whatever was
	 * set before.
	 */
	private int codigoInquilino;
	/** Não persistido: informado no login ({@code inquilino.codigo}) ou preenchido pelo serviço. */
	@Transient
	private Inquilino inquilino;
	private String email;
	/**
	 * Stored as given; registrarLogin persists whatever value it holds through merge.
	 */
	private String senha;
	private String nomeCurto;
	private String nomeLongo;
	private int provedorAutenticacao;
	/**
	 * With provider and tenant it identifies a user in getUsuarioByCodigoSistema, which returns
	 * the first match.
	 */
	private int codigoUsuarioSistema;
	/**
	 * Full timestamp, unlike the date-only fields of Inquilino and Modulo.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataAlteracao;

	public int getCodigo()
	{
		return codigo;
	}

	public void setCodigo(int codigo)
	{
		this.codigo = codigo;
	}

	public int getCodigoInquilino()
	{
		return codigoInquilino;
	}

	public void setCodigoInquilino(int codigoInquilino)
	{
		this.codigoInquilino = codigoInquilino;
	}

	public Inquilino getInquilino()
	{
		return inquilino;
	}

	public void setInquilino(Inquilino inquilino)
	{
		this.inquilino = inquilino;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getSenha()
	{
		return senha;
	}

	public void setSenha(String senha)
	{
		this.senha = senha;
	}

	public String getNomeCurto()
	{
		return nomeCurto;
	}

	public void setNomeCurto(String nomeCurto)
	{
		this.nomeCurto = nomeCurto;
	}

	public String getNomeLongo()
	{
		return nomeLongo;
	}

	public void setNomeLongo(String nomeLongo)
	{
		this.nomeLongo = nomeLongo;
	}

	public int getProvedorAutenticacao()
	{
		return provedorAutenticacao;
	}

	public void setProvedorAutenticacao(int provedorAutenticacao)
	{
		this.provedorAutenticacao = provedorAutenticacao;
	}

	public int getCodigoUsuarioSistema()
	{
		return codigoUsuarioSistema;
	}

	public void setCodigoUsuarioSistema(int codigoUsuarioSistema)
	{
		this.codigoUsuarioSistema = codigoUsuarioSistema;
	}

	public Date getDataAlteracao()
	{
		return dataAlteracao;
	}

	public void setDataAlteracao(Date dataAlteracao)
	{
		this.dataAlteracao = dataAlteracao;
	}
}
