/*
 * Checked exception whose message comes from an ErrorType, optionally with a cause or extra text.
 */
package com.quabelix.mobile.util.exceptions;

import com.quabelix.mobile.util.enumeracao.ErrorType;

public class AuthenticationException extends Exception
{
	public AuthenticationException(ErrorType errorType)
	{
		super(errorType.getMessage());
	}

	public AuthenticationException(ErrorType errorType, Exception exception)
	{
		super(errorType.getMessage(), exception);
	}

	/**
	 * Extra text follows a '#' separator: INVALID_PASSWORD with "x" gives "Senha inválida#x".
	 */
	public AuthenticationException(ErrorType errorType, String mensagem)
	{
		super(errorType.getMessage() + "#" + mensagem);
	}
}
