/*
 * Replaces the generated request's accessors with local fields. The fields default to the valid
 * test user, the valid password and an encryption flag of 0, so a new instance forms a valid login
 * that tests alter one field at a time.
 */
package com.quabelix.mobile.soap.authentication.mock;

import com.quabelix.mobile.soap.services.generated.McwfUsersAuthenticateJAASIn;

public class McwfUsersAuthenticateJAASInMock extends McwfUsersAuthenticateJAASIn {

	/**
	 * Because the field is a primitive int, passing null to setPmEncrypted throws
	 * NullPointerException on unboxing.
	 */
	private int pmEncrypted = 0;
	private String pmUserName = TestesConsts.USER_VALIDO;
	private String pmUserPassword = TestesConsts.SENHA_VALIDA;

	@Override
	public Integer getPmEncrypted() {
		return pmEncrypted;
	}

	@Override
	public String getPmUserName() {
		return pmUserName;
	}

	@Override
	public String getPmUserPassword() {
		return pmUserPassword;
	}

	@Override
	public void setPmEncrypted(Integer pmEncrypted) {
		this.pmEncrypted = pmEncrypted;
	}

	@Override
	public void setPmUserName(String pmUserName) {
		this.pmUserName = pmUserName;
	}

	@Override
	public void setPmUserPassword(String pmUserPassword) {
		this.pmUserPassword = pmUserPassword;
	}
}
