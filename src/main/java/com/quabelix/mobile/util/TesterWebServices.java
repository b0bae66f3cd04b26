/*
 * Probes every tenant against every authentication provider by attempting a login with a fixed
 * invalid password on a pooled thread, recording a status and the elapsed time. All provider
 * results for one tenant go into a single shared StatusReport. That report is added to the
 * returned list after waiting on the tenant's last submitted task. The pool is then shut down and
 * drained before returning.
 */
package com.quabelix.mobile.util;

import com.quabelix.auth.enumerations.EAuthProvider;
import com.quabelix.auth.jpa.entity.Inquilino;
import com.quabelix.mobile.soap.authentication.SeniorAuthentication;
import com.quabelix.mobile.util.exceptions.AuthenticationException;
import com.quabelix.rest.mobile.beans.StatusReport;
import com.quabelix.rest.mobile.beans.StatusReportProvedor;
import com.quabelix.utils.log.ServerLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.ws.rs.core.Response;

public final class TesterWebServices
{
	public static ArrayList<StatusReport> callLoginG5(final String email, final SeniorAuthentication authentication, final List<Inquilino> inquilinos)
	{
		final ArrayList<StatusReport> resultado = new ArrayList<StatusReport>();

		final ExecutorService executor = Executors.newCachedThreadPool();

		for (final Inquilino inquilino : inquilinos)
		{
			Future<StatusReport> futureReport = null;
			final StatusReport report = new StatusReport(inquilino.getNome(), inquilino.getCodigo());

			for (final EAuthProvider provedor : EAuthProvider.getProvedores())
			{
				String url;

				try
				{
					url = authentication.getUrl(inquilino, provedor.getKey());
				}
				catch (final Exception ex)
				{
					// A provider whose URL cannot be resolved for this tenant is skipped and gets
					// no status entry.
					continue;
				}

				final Callable<StatusReport> workerReport = new Callable<StatusReport>()
				{
					@Override
					public StatusReport call() throws Exception
					{
						final long inicio = System.nanoTime();
						final StatusReportProvedor reportProvedor = new StatusReportProvedor();

						reportProvedor.setProvedor(provedor);
						reportProvedor.setUrl(url);

						try
						{
							authentication.efetuarLoginG5(email, "invalidPassword", provedor.getKey(), inquilino.getCodigo());
						}
						catch (final AuthenticationException ex)
						{
							// An AuthenticationException counts as OK. Any other failure is
							// recorded with its message and BAD_REQUEST.
							reportProvedor.setStatus(Response.Status.OK.toString());
						}
						catch (final Exception ex)
						{
							reportProvedor.setStatus(ex.getMessage() + ". : " + Response.Status.BAD_REQUEST);
						}

						// Nanoseconds to seconds: 1,500,000,000 ns gives 1.5.
						final double tempo = (System.nanoTime() - inicio) / 1000000000D;
						reportProvedor.setTempo(tempo);

						report.addStatus(reportProvedor);

						return report;
					}
				};
				futureReport = executor.submit(workerReport);
			}

			// Still null when every provider was skipped, so that tenant adds no report.
			if (futureReport != null)
			{
				try
				{
					// Blocks only on the last task submitted for this tenant. A failure is logged
					// and the tenant's report is left out.
					resultado.add(futureReport.get());
				}
				catch (InterruptedException | ExecutionException ex)
				{
					ServerLog.LOGGER.severe(ex.getMessage());
				}
			}
		}

		executor.shutdown();

		// Spins until every submitted task has finished before the list is returned.
		while (executor.isTerminated() == false)
		{

		}

		return resultado;
	}
}
