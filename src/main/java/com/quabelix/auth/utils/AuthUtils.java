/*
 * Issues and checks HS256-signed JWTs whose subject is the user code and whose issuer is the host.
 * The HMAC key lives only in memory, so tokens stop verifying after a restart and separate
 * processes do not share them.
 */
package com.quabelix.auth.utils;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jose.crypto.MACVerifier;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;
import com.quabelix.auth.core.Token;

import java.security.SecureRandom;
import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Cria e valida os tokens (JWT assinado com HMAC, chave gerada na inicialização).
 */
public final class AuthUtils
{
	private static final long VALIDADE = TimeUnit.HOURS.toMillis(12);
	/**
	 * 32 random bytes, the 256 bits MACSigner needs for HS256.
	 */
	private static final byte[] CHAVE = new byte[32];

	static
	{
		new SecureRandom().nextBytes(CHAVE);
	}

	private AuthUtils()
	{
	}

	public static Token createToken(String host, int codigoUsuario) throws JOSEException
	{
		// Expiry is now plus twelve hours.
		return createToken(host, codigoUsuario, new Date(System.currentTimeMillis() + VALIDADE));
	}

	/**
	 * Package-private so an explicit expiry, such as one already past, can be given.
	 */
	static Token createToken(String host, int codigoUsuario, Date expiracao) throws JOSEException
	{
		JWTClaimsSet claims = new JWTClaimsSet.Builder()
				.subject(String.valueOf(codigoUsuario))
				.issuer(host)
				.issueTime(new Date())
				.expirationTime(expiracao)
				.build();
		SignedJWT jwt = new SignedJWT(new JWSHeader(JWSAlgorithm.HS256), claims);
		jwt.sign(new MACSigner(CHAVE));
		Token token = new Token(jwt.serialize());
		token.setCodigoUsuario(codigoUsuario);
		return token;
	}

	/**
	 * @throws ParseException para um token malformado ou cuja assinatura não confere.
	 */
	public static JWTClaimsSet decodeToken(String token) throws ParseException
	{
		SignedJWT jwt = SignedJWT.parse(token);
		try
		{
			// A wrong signature makes verify return false; it is turned into ParseException with
			// offset 0, so callers handle one exception type.
			if (!jwt.verify(new MACVerifier(CHAVE)))
				throw new ParseException("Assinatura do token inválida", 0);
		}
		catch (JOSEException ex)
		{
			throw new ParseException(ex.getMessage(), 0);
		}
		// Expiration is not compared here; the claims set, including exp, goes back to the caller.
		return jwt.getJWTClaimsSet();
	}

	public static String getSubject(String token) throws ParseException
	{
		return decodeToken(token).getSubject();
	}
}
