package com.quabelix.rest.mobile.beans;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.quabelix.auth.jpa.entity.Sistema;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class SystemDTO.
 */
public class SystemDTO
{
	/**
	 * Instantiates a new system dto.
	 */
	public SystemDTO()
	{

	}

	/**
	 * Instantiates a new system dto.
	 * 
	 * @param code the code
	 * @param name the name
	 */
	public SystemDTO(final int code, final String name)
	{
		this();
		this.code = code;
		this.name = name;
	}

	/**
	 * Instantiates a new system dto.
	 * 
	 * @param sistema the sistema
	 */
	public SystemDTO(final Sistema sistema)
	{
		// Rejects a null entity before copying code and name.
		this();
		if (sistema == null)
			throw new IllegalArgumentException("sistema");

		this.code = sistema.getCodigo();
		this.name = sistema.getNome();
	}

	/** The code. */
	@JsonProperty("codigo")
	public int code;

	/** The name. */
	@JsonProperty("nome")
	public String name;

	/** The modules. */
	@JsonProperty("modulos")
	private List<ModuleDTO> modules = new ArrayList<ModuleDTO>();

	/**
	 * Gets the modules.
	 * 
	 * @return the modules
	 */
	public List<ModuleDTO> getModules()
	{
		return modules;
	}
}
