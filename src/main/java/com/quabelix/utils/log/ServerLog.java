/*
 * One shared java.util.logging Logger named com.quabelix. The private constructor blocks
 * instances.
 */
package com.quabelix.utils.log;

import java.util.logging.Logger;

/**
 * Log do servidor.
 */
public final class ServerLog
{
	public static final Logger LOGGER = Logger.getLogger("com.quabelix");

	private ServerLog()
	{
	}
}
