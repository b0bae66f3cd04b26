/*
 * Enumerates modules, each bound to a fixed integer code exposed by getCodigo, with getModules
 * returning them all in a new list.
 */
package com.quabelix.mobile.util.enumeracao;

import java.util.ArrayList;
import java.util.List;

public enum ModuleType
{
	/**
	 * Codes do not follow declaration order: the 1501 to 1510 block is declared before 1100, 1800
	 * and the rest.
	 */
	MULTINIVEL_REQUISICAO_COTACAO(1501),
	MARCACAO_DE_PONTO(1502),
	MULTINIVEL_SUPRIMENTOS(1503),
	MULTINIVEL_FINANCAS(1504),
	SEGURANCA_ESCOLA(1505),
	LIBERACAO_DE_PEDIDOS(1506),
	CENTRAL_DE_TAREFAS(1507),
	TESOURARIA_CAIXAS_CONTAS_BANCARIAS(1508),
	MERCADO_FATURAMENTO(1509),
	SUPRIMENTOS_REQUISICOES_ELETRONICAS(1510),
	GESTAO_DE_VENDAS_PEDIDOS(1100),
	FATURAMENTO(1800),
	SOLICITACAO_DE_COMPRA(2100),
	COTACAO_DE_PRECO(2200),
	ORDEM_DE_COMPRA(2300),
	REQUISICAO_ELETRONICA(2900),
	CONTAS_A_PAGAR(3200);

	private final int codigo;

	private ModuleType(final int codigo)
	{
		this.codigo = codigo;
	}

	public int getCodigo()
	{
		return this.codigo;
	}

	/**
	 * Builds a new mutable list on each call, in declaration order, so callers may change it
	 * without affecting others. Constants are listed by hand, so each new one must also be added
	 * here.
	 */
	public static List<ModuleType> getModules()
	{
		final List<ModuleType> modules = new ArrayList<ModuleType>();

		modules.add(MULTINIVEL_REQUISICAO_COTACAO);
		modules.add(MARCACAO_DE_PONTO);
		modules.add(MULTINIVEL_SUPRIMENTOS);
		modules.add(MULTINIVEL_FINANCAS);
		modules.add(SEGURANCA_ESCOLA);
		modules.add(LIBERACAO_DE_PEDIDOS);
		modules.add(CENTRAL_DE_TAREFAS);
		modules.add(TESOURARIA_CAIXAS_CONTAS_BANCARIAS);
		modules.add(MERCADO_FATURAMENTO);
		modules.add(SUPRIMENTOS_REQUISICOES_ELETRONICAS);
		modules.add(GESTAO_DE_VENDAS_PEDIDOS);
		modules.add(FATURAMENTO);
		modules.add(SOLICITACAO_DE_COMPRA);
		modules.add(COTACAO_DE_PRECO);
		modules.add(ORDEM_DE_COMPRA);
		modules.add(REQUISICAO_ELETRONICA);
		modules.add(CONTAS_A_PAGAR);

		return modules;
	}
}
