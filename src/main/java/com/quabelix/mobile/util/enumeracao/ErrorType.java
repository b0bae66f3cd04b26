package com.quabelix.mobile.util.enumeracao;

public enum ErrorType
{
	/**
	 * Both placeholders are %d, so formatting needs integer arguments.
	 */
	EMPTY_GROUPS("Não foram enviados grupos de usuário para o inquilino '%d' e provedor de autenticação '%d'."),
	MODULE_NOT_FOUND("Não foi possível obter os dados do módulo '%d'.");

	private final String message;

	private ErrorType(final String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return this.message;
	}
}
