package com.quabelix.rest.services;

/**
 * Constantes globais a serem compartilhadas entre as classes do pacote de
 * serviços.
 * 
 */
public class ServicesConsts {
	/** Nome do mapa de URLs dos servidores dos clientes. */
	public static final String SERVER_MAP_NAME = "customerServerURLs";

	/** Prefixo das propriedades de configuração. */
	public static final String PROPERTY_PREFIX = "com.quabelix.";

	/** Sufixo da propriedade de versão. */
	public static final String PROPERTY_VERSION = ".version";

	/** Sufixo da propriedade de URL dos webservices. */
	public static final String PROPERTY_WEBSERVICES_URL = ".webservices.url";

	/** Sufixo da propriedade de utilização do W3C nos webservices. */
	public static final String PROPERTY_WEBSERVICES_USE_W3C = ".webservices.url.w3c";
}
