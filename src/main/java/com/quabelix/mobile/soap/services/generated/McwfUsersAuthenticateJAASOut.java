package com.quabelix.mobile.soap.services.generated;

/**
 * Reply of the authenticateJAAS operation; pmLogged is "-1" when the login was refused.
 */
public class McwfUsersAuthenticateJAASOut implements java.io.Serializable {
    /**
     * A string: compare it with "-1" as text to detect a refused login.
     */
    private String pmLogged;

    public String getPmLogged() {
        return pmLogged;
    }

    public void setPmLogged(String pmLogged) {
        this.pmLogged = pmLogged;
    }
}
