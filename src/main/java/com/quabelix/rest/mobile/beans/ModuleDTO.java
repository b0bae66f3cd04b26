package com.quabelix.rest.mobile.beans;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.quabelix.auth.jpa.entity.Modulo;

/**
 * The Class ModuleDTO.
 */
public class ModuleDTO
{
	/**
	 * Instantiates a new module dto.
	 * 
	 * @param modulo the modulo
	 */
	public ModuleDTO(final Modulo modulo)
	{
		// A null modulo is rejected with "modulo" as the exception message.
		if (modulo == null)
			throw new IllegalArgumentException("modulo");

		// Jackson writes these fields as codigo and nome.
		this.code = modulo.getCodigo();
		this.name = modulo.getNome();
	}

	/** The code. */
	@JsonProperty("codigo")
	public int code;

	/** The name. */
	@JsonProperty("nome")
	public String name;
}
