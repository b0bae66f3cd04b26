/*
 * Checked exception for processing failures, built from a message or a cause.
 */
package com.quabelix.exceptions;

public class ProcessorException extends Exception
{
	public ProcessorException(String message)
	{
		super(message);
	}

	public ProcessorException(Throwable cause)
	{
		super(cause);
	}
}
