/*
 * Plain serializable bean with nullable fields, accessors and no validation.
 */
package com.quabelix.mobile.soap.services.generated;

/**
 * Request of the authenticateJAAS operation: the user, the password and whether it is encrypted.
 */
public class McwfUsersAuthenticateJAASIn implements java.io.Serializable {
    /**
     * Boxed Integer, so it may be null when no flag is set; this class gives no meaning to
     * particular values.
     */
    private Integer pmEncrypted;
    private String pmUserName;
    /**
     * Held as a plain String and included when this object is serialized.
     */
    private String pmUserPassword;

    public Integer getPmEncrypted() {
        return pmEncrypted;
    }

    public void setPmEncrypted(Integer pmEncrypted) {
        this.pmEncrypted = pmEncrypted;
    }

    public String getPmUserName() {
        return pmUserName;
    }

    public void setPmUserName(String pmUserName) {
        this.pmUserName = pmUserName;
    }

    public String getPmUserPassword() {
        return pmUserPassword;
    }

    public void setPmUserPassword(String pmUserPassword) {
        this.pmUserPassword = pmUserPassword;
    }
}
