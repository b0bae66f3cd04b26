/*
 * JPA entity for a tenant: its name, the customer code from the proprietary data, an active flag,
 * and the raw proprietary file with its id and the date it was recorded.
 */
package com.quabelix.auth.jpa.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class Inquilino
{
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int codigo;
	private String nome;
	/**
	 * Customer code from the proprietary data; InquilinoRepositorioJPA.obterPorCodigoSistema looks
	 * tenants up by it and returns the first match.
	 */
	private int codigoInquilinoSistema;
	private boolean ativo;
	/**
	 * Stored as a large object; ProprietariaProvider.criarInquilino leaves it null.
	 */
	@Lob
	private byte[] proprietaria;
	private String proprietariaId;
	/**
	 * Date precision only, so the time of day from new Date() in criarInquilino is dropped when
	 * persisted.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataProprietaria;

	public int getCodigo()
	{
		return codigo;
	}

	public void setCodigo(int codigo)
	{
		this.codigo = codigo;
	}

	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}

	public int getCodigoInquilinoSistema()
	{
		return codigoInquilinoSistema;
	}

	public void setCodigoInquilinoSistema(int codigoInquilinoSistema)
	{
		this.codigoInquilinoSistema = codigoInquilinoSistema;
	}

	public boolean isAtivo()
	{
		return ativo;
	}

	public void setAtivo(boolean ativo)
	{
		this.ativo = ativo;
	}

	public byte[] getProprietaria()
	{
		return proprietaria;
	}

	public void setProprietaria(byte[] proprietaria)
	{
		this.proprietaria = proprietaria;
	}

	public String getProprietariaId()
	{
		return proprietariaId;
	}

	public void setProprietariaId(String proprietariaId)
	{
		this.proprietariaId = proprietariaId;
	}

	public Date getDataProprietaria()
	{
		return dataProprietaria;
	}

	public void setDataProprietaria(Date dataProprietaria)
	{
		this.dataProprietaria = dataProprietaria;
	}
}
