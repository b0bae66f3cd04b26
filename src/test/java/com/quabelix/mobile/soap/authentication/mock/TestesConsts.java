/*
 * Holds the fixed values shared by the authentication tests: the ERP WSDL location, valid and
 * invalid credentials and ids, the expected error-message fragments, and REST paths and parameter
 * names.
 */
package com.quabelix.mobile.soap.authentication.mock;

/**
 * Consts utilizadas nos testes
 */
public final class TestesConsts {

	private TestesConsts(){}

	/**
	 * Points at a locally running WSDL endpoint, so the tests that use it need that server to be
	 * up.
	 */
	public static final String URL_SERVIDOR_ERP = "http://localhost:9090/g5-senior-services/sapiens_SyncMCWFUsers?wsdl";

	/**
	 * Used as a provider id that the login code is expected to reject.
	 */
	public static final int PROVEDOR_AUTH_INVALIDO = 555;

	public static final int INQUILINO_ID = 999;

	public static final String EMAIL_VALIDO = "usuario@empresa.example";
	public static final String EMAIL_INVALIDO = "asdasd@empresa.example";

	public static final String SENHA_VALIDA = "<senha>";
	public static final String SENHA_INVALIDA = "asdas";

	public static final String USER_VALIDO = "usuario.teste";
	public static final int USER_ID = 999;

	/**
	 * Tests append this suffix to a number, so 555 becomes "555 não é um identificador valido".
	 */
	public static final String MSG_IDENTIFICADOR_INVALIDO = " não é um identificador valido";
	public static final String MSG_FALHA_INESPERADA = "Falha inesperada! ";
	public static final String MSG_SENHA_INVALIDA = "Senha inválida";
	public static final String MSG_USER_NOT_FOUND = "Nenhum usuário encontrado para o email";

	// Endpoints
	public static final String PATH_AUTH_SERVICE = "/auth";

	public static final String PATH_GET_USER = "/usuario";
	public static final String PATH_TOKEN = "/token/validate";
	public static final String PATH_INQUILINOS = "/inquilinos";

	public static final String PARAM_PROV_AUTH = "provAuth";
	public static final String PARAM_EMAIL = "email";
}
