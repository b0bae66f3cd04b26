/*
 * Holds Portuguese progress-log templates for tenant provisioning and for per-item processing,
 * read through getMessage.
 */
package com.quabelix.mobile.util.enumeracao;

public enum InfoType
{
	START_PROVISIONING("Iniciando provisionamento do inquilino '%s'."),
	END_PROVISIONING("Provisionamento do inquilino '%s' encerrado com sucesso."),
	/**
	 * Arguments in order are the processed item's name (%s), the tenant code (%d) and the
	 * authentication provider code (%d).
	 */
	START_PROCESS_WITH_PROVIDER("Iniciando o processamento de '%s' para o inquilino '%d' e provedor de autenticação '%d'."),
	END_PROCESS_WITH_PROVIDER("Processamento de '%s' para o inquilino '%d' e provedor de autenticação '%d' foi finalizado com sucesso."),
	/**
	 * Same as the provider variant but without the provider argument.
	 */
	START_PROCESS("Iniciando o processamento de '%s' para o inquilino '%d'."),
	END_PROCESS("Processamento de '%s' para o inquilino '%d' foi finalizado com sucesso."),
	/**
	 * Takes only the group name as its single %s argument.
	 */
	START_PROCESS_GROUPUSER("Iniciando o processamento dos gruposusuarios para grupo '%s'."),
	END_PROCESS_GROUPUSER("Processamento dos gruposusuarios para o grupo '%s' foi finalizado com sucesso.");

	private final String message;

	private InfoType(final String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return this.message;
	}
}
