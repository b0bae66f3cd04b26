/*
 * One user of a provisioned group, bound from JSON keys matching the getters: codigoSistema,
 * email, username and longName. codigoSistema is 0 when its key is absent.
 */
package com.quabelix.rest.mobile.beans;

public class UserBean
{
	private int codigoSistema;
	private String email;
	private String username;
	private String longName;

	public int getCodigoSistema()
	{
		return codigoSistema;
	}

	public void setCodigoSistema(int codigoSistema)
	{
		this.codigoSistema = codigoSistema;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getLongName()
	{
		return longName;
	}

	public void setLongName(String longName)
	{
		this.longName = longName;
	}
}
