/*
 * Supplies one shared, lazily built tenant entity with fixed test values for authentication tests.
 * Both the singleton and its tenant are created on first request and then reused, so any change a
 * test makes to the returned entity is seen by later callers.
 */
package com.quabelix.mobile.soap.authentication.mock;

import com.quabelix.auth.jpa.entity.Inquilino;

import java.sql.Date;

import org.joda.time.LocalDate;

public class InquilinoMock {

	private static InquilinoMock instance;

	private Inquilino inquilinoValido;

	private InquilinoMock() {}

	public static InquilinoMock getInstance() {
		if(instance == null){
			instance = new InquilinoMock();
		}

		return instance;
	}

	public Inquilino getInquilinoValido() {
		if(inquilinoValido == null){
			inquilinoValido = new Inquilino();
			inquilinoValido.setCodigo(TestesConsts.INQUILINO_ID);
			inquilinoValido.setAtivo(true);
			inquilinoValido.setCodigoInquilinoSistema(5824);
			inquilinoValido.setNome("Inquilino de Teste");
			inquilinoValido.setProprietaria(new byte[0]);
			inquilinoValido.setProprietariaId(String.valueOf(Integer.MAX_VALUE));
			// The date is midnight of the current day in the default time zone, converted to
			// milliseconds for java.sql.Date.
			inquilinoValido.setDataProprietaria(new Date(new LocalDate().toDateTimeAtStartOfDay().getMillis()));
		}

		return inquilinoValido;
	}
}
