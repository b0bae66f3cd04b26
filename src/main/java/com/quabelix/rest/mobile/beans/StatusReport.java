package com.quabelix.rest.mobile.beans;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Status dos provedores de autenticação de um inquilino; addStatus pode ser chamado por várias
 * threads ao mesmo tempo.
 */
public class StatusReport
{
	private String nome;
	private int codigo;
	/**
	 * Copy-on-write, so concurrent addStatus calls need no lock and readers can iterate while
	 * others add. Each add copies the whole array.
	 */
	private final List<StatusReportProvedor> status = new CopyOnWriteArrayList<StatusReportProvedor>();

	public StatusReport(String nome, int codigo)
	{
		this.nome = nome;
		this.codigo = codigo;
	}

	public String getNome()
	{
		return nome;
	}

	public int getCodigo()
	{
		return codigo;
	}

	/**
	 * Returns the live list, not a snapshot.
	 */
	public List<StatusReportProvedor> getStatus()
	{
		return status;
	}

	public void addStatus(StatusReportProvedor statusProvedor)
	{
		status.add(statusProvedor);
	}
}
