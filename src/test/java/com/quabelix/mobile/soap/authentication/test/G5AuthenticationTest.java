/*
 * Exercises G5Authentication.login against the ERP endpoint, expecting true only for the
 * unmodified valid mock user at the correct URL. Each failing case changes one input (a null user,
 * the encryption flag, the user name, the password, the URL) and expects false rather than an
 * exception. The database fixture is reset once before the class and cleared after it.
 */
package com.quabelix.mobile.soap.authentication.test;

import br.com.quabelix.mobile.test.sql.RunSqlScript;

import com.quabelix.mobile.soap.authentication.G5Authentication;
import com.quabelix.mobile.soap.authentication.mock.McwfUsersAuthenticateJAASInMock;
import com.quabelix.mobile.soap.authentication.mock.TestesConsts;
import com.quabelix.mobile.soap.services.generated.McwfUsersAuthenticateJAASIn;

import java.sql.SQLException;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class G5AuthenticationTest {

    @BeforeClass
    public static void beforeClass() throws Exception {
        // The delete runs inside try and the insert inside finally, so fresh data is inserted even
        // if the delete fails. That delete failure still propagates after the insert unless the
        // insert throws too.
        try {
            RunSqlScript.delete();
        } finally {
            RunSqlScript.insert();
        }
    }

    @AfterClass
    public static void afterClass() throws SQLException {
        RunSqlScript.delete();
    }

    @Test
    public void loginG5ComSucesso() {
        // The mock starts with the valid user, the valid password and an encryption flag of 0.
        McwfUsersAuthenticateJAASIn usuario = new McwfUsersAuthenticateJAASInMock();

        G5Authentication authentication = new G5Authentication();
        Assert.assertTrue(authentication.login(usuario, TestesConsts.URL_SERVIDOR_ERP));
    }

    @Test
    public void tentaLoginG5ComUsuarioNulo() {
        G5Authentication authentication = new G5Authentication();
        Assert.assertFalse(authentication.login(null, TestesConsts.URL_SERVIDOR_ERP));
    }

    @Test
    public void tentaLoginG5ComEncryptedInvalido() {
        McwfUsersAuthenticateJAASIn usuario = new McwfUsersAuthenticateJAASInMock();
        // Changing only the encryption flag from 0 to 1 must make the login fail.
        usuario.setPmEncrypted(1);

        G5Authentication authentication = new G5Authentication();
        Assert.assertFalse(authentication.login(usuario, TestesConsts.URL_SERVIDOR_ERP));
    }

    @Test
    public void tentaLoginG5UsuarioInesistente() {
        McwfUsersAuthenticateJAASIn usuario = new McwfUsersAuthenticateJAASInMock();
        usuario.setPmUserName("inesistente");

        G5Authentication authentication = new G5Authentication();
        Assert.assertFalse(authentication.login(usuario, TestesConsts.URL_SERVIDOR_ERP));
    }

    @Test
    public void tentaLoginG5SenhaInvalida() {
        McwfUsersAuthenticateJAASIn usuario = new McwfUsersAuthenticateJAASInMock();
        usuario.setPmUserPassword("1234");

        G5Authentication authentication = new G5Authentication();
        Assert.assertFalse(authentication.login(usuario, TestesConsts.URL_SERVIDOR_ERP));
    }

    @Test
    public void tentaLoginG5UrlIncorreta() {
        McwfUsersAuthenticateJAASIn usuario = new McwfUsersAuthenticateJAASInMock();

        G5Authentication authentication = new G5Authentication();
        // Nothing is expected to listen at this port, so the connection failure must produce false
        // rather than an exception.
        Assert.assertFalse(authentication.login(usuario, "http://localhost:1234"));
    }

    @Test
    public void tentaLoginG5UrlNula() {
        McwfUsersAuthenticateJAASIn usuario = new McwfUsersAuthenticateJAASInMock();

        G5Authentication authentication = new G5Authentication();
        // A null URL must also yield false instead of throwing.
        Assert.assertFalse(authentication.login(usuario, null));
    }
}
