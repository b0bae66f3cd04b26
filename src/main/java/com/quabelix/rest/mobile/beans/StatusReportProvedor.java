/*
 * Mutable bean filled in by the status check: the provider checked, the URL tried, a status text
 * (OK on success in the tests) and tempo. tempo is 0.0 and the other fields null until set.
 */
package com.quabelix.rest.mobile.beans;

import com.quabelix.auth.enumerations.EAuthProvider;

/**
 * Status de um provedor de autenticação: URL, resultado e tempo em segundos.
 */
public class StatusReportProvedor
{
	private EAuthProvider provedor;
	private String url;
	private String status;
	private double tempo;

	public EAuthProvider getProvedor()
	{
		return provedor;
	}

	public void setProvedor(EAuthProvider provedor)
	{
		this.provedor = provedor;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public double getTempo()
	{
		return tempo;
	}

	public void setTempo(double tempo)
	{
		this.tempo = tempo;
	}
}
