/*
 * Tests SeniorAuthentication's tenant lookup and G5 login through a JPA EntityManager. The
 * database fixture is reset once per class. Each test then gets its own manager with an open
 * transaction, which is rolled back afterwards so one test's writes never reach the next. Failure
 * cases expect exceptions whose messages contain known fragments.
 */
package com.quabelix.mobile.soap.authentication.test;

import br.com.quabelix.mobile.test.sql.RunSqlScript;

import com.quabelix.auth.enumerations.EAuthProvider;
import com.quabelix.auth.jpa.entity.Inquilino;
import com.quabelix.auth.jpa.entity.Usuario;
import com.quabelix.auth.jpa.utils.JpaUtil;
import com.quabelix.mobile.util.enumeracao.ErrorType;
import com.quabelix.mobile.soap.authentication.SeniorAuthentication;
import com.quabelix.mobile.soap.authentication.mock.TestesConsts;

import java.sql.SQLException;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SeniorAuthenticationTest {

    private EntityManager entityManager;

    @BeforeClass
    public static void beforeClass() throws Exception {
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

    @Before
    public void before() {
        // The transaction begins before each test so that after() can roll back everything the
        // test wrote.
        entityManager = JpaUtil.getEntityManager();
        entityManager.getTransaction().begin();
    }

    @After
    public void after() {
        // Rollback comes before close because a closed manager cannot hand out its transaction.
        entityManager.getTransaction().rollback();

        if (entityManager != null && entityManager.isOpen()) {
            entityManager.close();
        }
    }

    @Test
    public void getInquilinoComSucesso() throws Exception {
        // The ERP provider key combined with the seeded valid email is expected to match at least
        // one tenant.
        List<Inquilino> lista = new SeniorAuthentication(entityManager).getInquilinos(TestesConsts.EMAIL_VALIDO, EAuthProvider.ERP.getKey());

        Assert.assertFalse(lista.isEmpty());
    }

    @Test
    public void getInquilinoComEmailInvalino() throws Exception {
        List<Inquilino> lista = new SeniorAuthentication(entityManager).getInquilinos(TestesConsts.EMAIL_INVALIDO, EAuthProvider.ERP.getKey());

        Assert.assertTrue(lista.isEmpty());
    }

    @Test
    public void getInquilinoComEmailNulo() throws Exception {
        // With a null email, only a non-null list is required, whether or not it is empty.
        List<Inquilino> lista = new SeniorAuthentication(entityManager).getInquilinos(null, EAuthProvider.ERP.getKey());

        Assert.assertNotNull(lista);
    }

    @Test
    public void getInquilinoComProvedorInvalido() throws Exception {
        // Both the provider id 123 and the email are invalid, so an empty list is expected rather
        // than an exception.
        List<Inquilino> lista = new SeniorAuthentication(entityManager).getInquilinos(TestesConsts.EMAIL_INVALIDO, 123);

        Assert.assertTrue(lista.isEmpty());
    }

    @Test
    public void efetuaLoginG5ComSucesso() {
        Usuario efetuouLogin = null;
        try {
            // Any exception fails the test with its own message, which makes the cause visible in
            // the report.
            efetuouLogin = new SeniorAuthentication(entityManager).efetuarLoginG5(TestesConsts.EMAIL_VALIDO, TestesConsts.SENHA_VALIDA, EAuthProvider.ERP.getKey(), TestesConsts.INQUILINO_ID);
            Assert.assertNotNull(efetuouLogin);
        } catch (Exception ex) {
            Assert.fail(ex.getMessage());
        }
    }

    @Test
    public void efetuaLoginG5ComEmailIncorreto() {
        try {
            new SeniorAuthentication(entityManager).efetuarLoginG5(TestesConsts.EMAIL_INVALIDO, TestesConsts.SENHA_VALIDA, EAuthProvider.ERP.getKey(), TestesConsts.INQUILINO_ID);
            // Assert.fail throws AssertionError, which is an Error and not an Exception, so the
            // catch below does not swallow it.
            Assert.fail("Deveria ter lançado a exceção.");
        } catch (Exception ex) {
            Assert.assertTrue(ex.getMessage(), ex.getMessage().contains(TestesConsts.MSG_USER_NOT_FOUND));
        }
    }

	@Test
	public void tentaEfetuarLoginG5ComSenhaInvalida() throws Exception {
		try {
			new SeniorAuthentication(entityManager).efetuarLoginG5(TestesConsts.EMAIL_VALIDO, TestesConsts.SENHA_INVALIDA, EAuthProvider.ERP.getKey(), TestesConsts.INQUILINO_ID);
			Assert.fail("Deveria ter lançado a exceção.");
		} catch (Exception ex) {
			// The expected text comes from ErrorType, so the test follows any change to that
			// message.
			Assert.assertTrue(ex.getMessage(), ex.getMessage().contains(ErrorType.INVALID_PASSWORD.getMessage()));
		}
	}

	@Test
	public void tentaEfetuarLoginG5ComProvedorInvalido() {
		try {
			new SeniorAuthentication(entityManager).efetuarLoginG5(TestesConsts.EMAIL_VALIDO, TestesConsts.SENHA_VALIDA, TestesConsts.PROVEDOR_AUTH_INVALIDO, TestesConsts.INQUILINO_ID);
			Assert.fail("Deveria ter lançado a exceção.");
		} catch (Exception ex) {
			// The int and the String concatenate, so the message must contain "555 não é um
			// identificador valido".
			Assert.assertTrue(ex.getMessage(), ex.getMessage().contains(TestesConsts.PROVEDOR_AUTH_INVALIDO + TestesConsts.MSG_IDENTIFICADOR_INVALIDO));
		}
	}
}
