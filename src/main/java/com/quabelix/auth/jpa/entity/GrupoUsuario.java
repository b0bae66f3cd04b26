/*
 * JPA entity linking one Grupo to one Usuario within a tenant, each side a many-to-one reference.
 */
package com.quabelix.auth.jpa.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class GrupoUsuario
{
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int id;
	@ManyToOne
	private Grupo grupo;
	@ManyToOne
	private Usuario usuario;
	/**
	 * Written by the repository's carimbo on add and queried as e.tenant, but not readable from
	 * Java.
	 */
	private int tenant;

	public Grupo getGrupo()
	{
		return grupo;
	}

	public void setGrupo(Grupo grupo)
	{
		this.grupo = grupo;
	}

	public Usuario getUsuario()
	{
		return usuario;
	}

	public void setUsuario(Usuario usuario)
	{
		this.usuario = usuario;
	}

	public void setTenant(int tenant)
	{
		this.tenant = tenant;
	}
}
