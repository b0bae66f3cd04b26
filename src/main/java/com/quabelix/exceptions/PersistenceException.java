/*
 * Checked exception for repository failures; the two-argument form keeps the JPA cause.
 */
package com.quabelix.exceptions;

public class PersistenceException extends Exception
{
	public PersistenceException(String message)
	{
		super(message);
	}

	public PersistenceException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
