/*
 * Holds a serialized signed token together with the code of the user it was issued for, which is
 * set after construction.
 */
package com.quabelix.auth.core;

/**
 * Token assinado entregue no login.
 */
public class Token
{
	private String token;
	private int codigoUsuario;

	public Token(String token)
	{
		this.token = token;
	}

	public String getToken()
	{
		return token;
	}

	public int getCodigoUsuario()
	{
		return codigoUsuario;
	}

	public void setCodigoUsuario(int codigoUsuario)
	{
		this.codigoUsuario = codigoUsuario;
	}
}
