/*
 * Request-property keys under which the metrics filters pass per-request timing and event data.
 */
package com.quabelix.rest.metrics;

public abstract class MetricsConsts
{
	public static final String TIME_CONTEXT = "metrics.timeContext";
	public static final String EVENT_CONTEXT = "metrics.eventContext";
}
