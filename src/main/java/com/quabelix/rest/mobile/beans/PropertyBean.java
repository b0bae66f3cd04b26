/*
 * Name/value pair. The no-argument constructor serves JSON binding. The other constructor copies
 * name and value from a tenant property entity, so a null entity throws NullPointerException.
 */
package com.quabelix.rest.mobile.beans;

import com.quabelix.auth.jpa.entity.PropriedadeInquilino;

public class PropertyBean
{
	private String name;
	private String value;

	public PropertyBean()
	{
	}

	public PropertyBean(final PropriedadeInquilino propriedade)
	{
		this.name = propriedade.getNome();
		this.value = propriedade.getValor();
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
