/*
 * Carries a user's role names and systems, which Jackson serializes as "grupos" and "sistemas".
 */
package com.quabelix.rest.mobile.beans;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class PermissionDTO.
 */
public class PermissionDTO
{
	@JsonProperty("grupos")
	private List<String> roles = new ArrayList<String>();

	@JsonProperty("sistemas")
	private List<SystemDTO> systems = new ArrayList<SystemDTO>();

	/**
	 * Returns the live list, starting empty rather than null, so callers fill it in place.
	 */
	public List<String> getRoles()
	{
		return roles;
	}

	public List<SystemDTO> getSystems()
	{
		return systems;
	}
}
