/*
 * Tests the sign-in clients against external endpoints. The generated proxy must report pmLogged
 * per password, Acesso logins must not leave a connection open each, and SeniorAuthentication must
 * build its service path per provider from tenant properties. The last case points tenant URLs at
 * an in-process HTTP server inside a transaction that is rolled back.
 */
package com.quabelix.mobile.soap.authentication.test;

import br.com.quabelix.mobile.test.sql.SqlFixture;

import com.quabelix.auth.enumerations.EAuthProvider;
import com.quabelix.auth.jpa.entity.PropriedadeInquilino;
import com.quabelix.auth.jpa.repositories.PropriedadeInquilinoRepositorioJPA;
import com.quabelix.auth.jpa.utils.JpaUtil;
import com.quabelix.mobile.soap.authentication.AcessoAuthentication;
import com.quabelix.mobile.soap.authentication.SeniorAuthentication;
import com.quabelix.mobile.soap.authentication.mock.McwfUsersAuthenticateJAASInMock;
import com.quabelix.mobile.soap.authentication.mock.TestesConsts;
import com.quabelix.mobile.soap.services.generated.McwfUsersAuthenticateJAASIn;
import com.quabelix.mobile.soap.services.generated.Sapiens_SyncMCWFUsersProxy;
import com.quabelix.mobile.util.exceptions.AuthenticationException;
import com.sun.management.UnixOperatingSystemMXBean;
import com.sun.net.httpserver.HttpServer;

import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.Assert;
import org.junit.ClassRule;
import org.junit.Test;

public class SignInRulesTest {

    @ClassRule
    public static final SqlFixture FIXTURE = new SqlFixture();

    @Test
    public void clienteGeradoChamaOEndpointInformado() throws Exception {
        McwfUsersAuthenticateJAASIn usuario = new McwfUsersAuthenticateJAASInMock();
        Sapiens_SyncMCWFUsersProxy proxy = new Sapiens_SyncMCWFUsersProxy(TestesConsts.URL_SERVIDOR_ERP);
        // Empty user and password with encryption 0 go in the header arguments. Valid mock
        // credentials give pmLogged 1; after the password on the same input object is made
        // invalid, the result is -1.
        Assert.assertEquals("1", proxy.authenticateJAAS("", "", 0, usuario).getPmLogged());
        usuario.setPmUserPassword(TestesConsts.SENHA_INVALIDA);
        Assert.assertEquals("-1", proxy.authenticateJAAS("", "", 0, usuario).getPmLogged());
    }

    @Test
    public void loginAcessoFechaAConexao() throws Exception {
        McwfUsersAuthenticateJAASIn usuario = new McwfUsersAuthenticateJAASInMock();
        // Needs an Acesso service listening on localhost port 9090.
        String url = "http://localhost:9090" + AcessoAuthentication.WS_AUTH_ACESSO;
        // The cast only succeeds on JVMs whose platform bean implements UnixOperatingSystemMXBean;
        // elsewhere it throws ClassCastException.
        UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        // The first login runs before the count is taken, so descriptors opened once (classes,
        // pools) are not counted.
        Assert.assertTrue(new AcessoAuthentication().login(usuario, url));
        long abertos = os.getOpenFileDescriptorCount();
        // Five more logins must add fewer than five descriptors in total, i.e. fewer than one per
        // login.
        for (int i = 0; i < 5; i++) {
            Assert.assertTrue(new AcessoAuthentication().login(usuario, url));
        }
        // Each login left its connection open before the client was closed.
        Assert.assertTrue(os.getOpenFileDescriptorCount() < abertos + 5);
    }

    /** Points the tenant's provider URL at a local server that records the paths it is asked for. */
    @Test
    public void urlMontadaPorProvedor() throws Exception {
        List<String> paths = new ArrayList<>();
        // Port 0 picks a free port. The handler records each path and answers 401 with no body
        // (length -1), so every login must fail with AuthenticationException.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        EntityManager em = JpaUtil.getEntityManager();
        em.getTransaction().begin();
        try {
            PropriedadeInquilinoRepositorioJPA erp = new PropriedadeInquilinoRepositorioJPA(em, 999);
            // Points tenant 999's ERP URL at the local server. get() throws NoSuchElementException
            // if the fixture lacks this property.
            erp.getPropriedade(999, "com.quabelix.ERP.webservices.url").get().setValor(url);
            PropriedadeInquilino w3c = new PropriedadeInquilino();
            // Adds the w3c property set to false for tenant 999. The expected ERP path asserted
            // below is the one produced with this setting.
            w3c.setNome("com.quabelix.ERP.webservices.url.w3c");
            w3c.setValor("false");
            erp.adicionar(w3c);
            // Points tenant 1000's RH URL at the same server.
            new PropriedadeInquilinoRepositorioJPA(em, 1000).getPropriedade(1000, "com.quabelix.RH.webservices.url").get().setValor(url);

            SeniorAuthentication authentication = new SeniorAuthentication(em);
            // Each pair is a provider key and a tenant code: ERP with 999, RH with 1000.
            for (int[] login : new int[][] {{EAuthProvider.ERP.getKey(), 999}, {EAuthProvider.RH.getKey(), 1000}}) {
                try {
                    authentication.efetuarLoginG5(TestesConsts.EMAIL_VALIDO, TestesConsts.SENHA_VALIDA, login[0], login[1]);
                    // Reached only if a login succeeds against a server that answers 401 to
                    // everything.
                    Assert.fail("Deveria ter lançado a exceção.");
                } catch (AuthenticationException expected) {
                }
            }
            // Paths are recorded in login order, ERP then RH, showing that each provider gets its
            // own service path.
            Assert.assertEquals("[/g5-senior-services/sapiens/SyncMCWFUsers, /g5-senior-services/ronda_SyncMCWFUsers]", paths.toString());
        } finally {
            // The rollback undoes the URL changes and the added property. stop(0) closes the
            // server without waiting.
            em.getTransaction().rollback();
            em.close();
            server.stop(0);
        }
    }
}
