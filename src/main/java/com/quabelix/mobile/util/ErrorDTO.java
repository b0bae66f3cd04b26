/*
 * Body of error responses, holding a status code and a message. The one-argument constructor
 * leaves status at 0.
 */
package com.quabelix.mobile.util;

/**
 * Corpo das respostas de erro.
 */
public class ErrorDTO
{
	private int status;
	private String message;

	public ErrorDTO(String message)
	{
		this.message = message;
	}

	public ErrorDTO(int status, String message)
	{
		this.status = status;
		this.message = message;
	}

	public int getStatus()
	{
		return status;
	}

	public String getMessage()
	{
		return message;
	}
}
