package com.quabelix.auth.jpa.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Sistema da proprietária do inquilino; o código vem da proprietária e se repete entre
 * inquilinos, por isso a chave é o id.
 */
@Entity
public class Sistema
{
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int id;
	private int codigo;
	/**
	 * Stamped by SistemaRepositorioJPA on adicionar; selectByInquilino and deleteByInquilino
	 * filter on it.
	 */
	private int codigoInquilino;
	private String nome;

	public int getCodigo()
	{
		return codigo;
	}

	public void setCodigo(int codigo)
	{
		this.codigo = codigo;
	}

	public void setCodigoInquilino(int codigoInquilino)
	{
		this.codigoInquilino = codigoInquilino;
	}

	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}
}
