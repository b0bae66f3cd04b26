/*
 * Holds Portuguese error message templates, read through getMessage. The %d slots take integer
 * codes and the %s slots take text.
 */
package com.quabelix.mobile.util.enumeracao;

public enum ErrorType
{
	EMPTY_GROUPS("Não foram enviados grupos de usuário para o inquilino '%d' e provedor de autenticação '%d'."),
	MODULE_NOT_FOUND("Não foi possível obter os dados do módulo '%d'."),
	/**
	 * Ends with a colon and has no placeholder, so detail is appended after it.
	 */
	ROLLBACK("Não foi possível desfazer a transação: "),
	TENANT_NOT_FOUND_FOR_EMAIL("Não foi possível localizar o inquilino do e-mail '%s'."),
	TENANT_NOT_FOUND_FOR_ID("Não foi possível localizar o inquilino com o código '%d'."),
	PROPERTY_NOT_FOUND("Propriedade '%s' não encontrada para o inquilino '%d'."),
	INVALID_PASSWORD("Senha inválida");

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
