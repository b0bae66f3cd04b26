/*
 * Drives the AuthService endpoints end to end through ServiceTestBase. Covered: tenant lookup by
 * e-mail, user and permission reads that take a token in the Authorization header, tenant-scoped
 * properties, login per authentication provider with its error messages, the provider status
 * report (including concurrent calls), and the usage event printed to standard output. Expected
 * codes and names come from the SQL fixture.
 */
package com.quabelix.rest.services;

import com.fasterxml.jackson.databind.JsonNode;
import com.quabelix.auth.jpa.entity.Usuario;
import com.quabelix.auth.jpa.utils.JpaUtil;
import com.quabelix.mobile.soap.authentication.mock.TestesConsts;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.persistence.EntityManager;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Response;

import org.junit.Assert;
import org.junit.Test;

public class AuthServiceTest extends ServiceTestBase {

    /**
     * The final %s is raw JSON placed inside the object, so it must be empty or start with a
     * comma. For example, with provider 1 and extra ,"inquilino":{"codigo":999} the body ends in
     * "provedorAutenticacao":1,"inquilino":{"codigo":999}}.
     */
    private static final String LOGIN = "{\"email\":\"%s\",\"senha\":\"%s\",\"provedorAutenticacao\":%d%s}";

    private Response login(String email, String senha, int provedor, String extra) {
        return target("auth").request().post(Entity.json(String.format(LOGIN, email, senha, provedor, extra)));
    }

    /**
     * The token goes in the Authorization header as it is, with no scheme prefix.
     */
    private Response get(String path, String token) {
        return target(path).request().header("Authorization", token).get();
    }

    @Test
    public void inquilinosDoEmail() throws Exception {
        Response all = target("auth/inquilinos").queryParam("email", TestesConsts.EMAIL_VALIDO).request().get();
        // The valid e-mail belongs to three tenants. Adding provAuth=2 narrows the list to one,
        // named Inquilino RH.
        Assert.assertEquals(3, json(all).size());
        JsonNode rh = json(target("auth/inquilinos").queryParam("email", TestesConsts.EMAIL_VALIDO)
                .queryParam("provAuth", 2).request().get());
        Assert.assertEquals(1, rh.size());
        Assert.assertEquals("Inquilino RH", rh.get(0).get("nome").asText());

        Response unknown = target("auth/inquilinos").queryParam("email", TestesConsts.EMAIL_INVALIDO).request().get();
        // An unknown e-mail gives 404, and a missing email parameter gives 400, each with its own
        // message.
        Assert.assertEquals(404, unknown.getStatus());
        Assert.assertEquals(AuthService.MSG_INQUILINOS_NOT_FOUND, unknown.readEntity(String.class));
        Response none = target("auth/inquilinos").request().get();
        Assert.assertEquals(400, none.getStatus());
        Assert.assertEquals(AuthService.MSG_EMAIL_NAO_INFORMADO, none.readEntity(String.class));
    }

    @Test
    public void usuarioPorId() throws Exception {
        JsonNode usuario = json(get("auth/usuario/999", token(999)));
        Assert.assertEquals("Inquilino de Teste", usuario.get("nomeInquilino").asText());
        Assert.assertEquals("usuario.teste", usuario.get("nomeCurto").asText());
        // User 999's token cannot read user 1000 (403). A request without a token gets 400.
        Assert.assertEquals(403, get("auth/usuario/1000", token(999)).getStatus());
        Assert.assertEquals(400, target("auth/usuario/999").request().get().getStatus());
    }

    @Test
    public void usuarioAutenticado() throws Exception {
        // Without an id, the token's own user is returned: tenant 1000 under provider 2.
        JsonNode usuario = json(get("auth/usuario", token(1000)));
        Assert.assertEquals(1000, usuario.get("codigoInquilino").asInt());
        Assert.assertEquals("Inquilino RH", usuario.get("nomeInquilino").asText());
        Assert.assertEquals(2, usuario.get("provedorDeAutenticacao").asInt());
    }

    @Test
    public void permissoes() throws Exception {
        JsonNode permissoes = json(get("auth/usuario/permissoes", token(999)));
        // User 999 is in Administradores, and the first system is ERP with module 1501 first. User
        // 1000 has no groups.
        Assert.assertEquals("[\"Administradores\"]", permissoes.get("grupos").toString());
        JsonNode sistema = permissoes.get("sistemas").get(0);
        Assert.assertEquals("ERP", sistema.get("nome").asText());
        Assert.assertEquals(1501, sistema.get("modulos").get(0).get("codigo").asInt());
        Assert.assertEquals("[]", json(get("auth/usuario/permissoes", token(1000))).get("grupos").toString());
    }

    @Test
    public void propriedade() throws Exception {
        JsonNode propriedade = json(get("auth/propriedades/com.quabelix.app.tema", token(999)));
        // The property's value comes back under the key value.
        Assert.assertEquals("escuro", propriedade.get("value").asText());
        // The property belongs to tenant 999, so the user of tenant 1000 does not see it.
        Assert.assertEquals(404, get("auth/propriedades/com.quabelix.app.tema", token(1000)).getStatus());
    }

    @Test
    public void loginPorProvedor() throws Exception {
        // The provider 1 login names tenant 999 explicitly. The provider 2 and 3 logins give no
        // tenant and still resolve users 1000 and 1002.
        Response erp = login(TestesConsts.EMAIL_VALIDO, TestesConsts.SENHA_VALIDA, 1, ",\"inquilino\":{\"codigo\":999}");
        Assert.assertEquals(200, erp.getStatus());
        Assert.assertEquals(999, json(erp).get("codigoUsuario").asInt());
        Assert.assertEquals(1000, json(login(TestesConsts.EMAIL_VALIDO, TestesConsts.SENHA_VALIDA, 2, "")).get("codigoUsuario").asInt());
        Assert.assertEquals(1002, json(login("acesso@empresa.example", TestesConsts.SENHA_VALIDA, 3, "")).get("codigoUsuario").asInt());

        EntityManager em = JpaUtil.getEntityManager();
        try {
            // After the Acesso login, user 1002's stored password is expected to equal the
            // password just used.
            Assert.assertEquals(TestesConsts.SENHA_VALIDA, em.find(Usuario.class, 1002).getSenha());
        } finally {
            em.close();
        }
    }

    @Test
    public void loginRecusado() throws Exception {
        // Order of checks: wrong password gives 401; a missing e-mail gives MSG_EMAIL_REQUIRED;
        // provider 0 gives MSG_AUTHPROVIDER_REQUIRED; tenant 5, which is not one of the user's
        // tenants, gives 401.
        Response senha = login("acesso@empresa.example", TestesConsts.SENHA_INVALIDA, 3, "");
        Assert.assertEquals(401, senha.getStatus());
        Assert.assertEquals(AuthService.LOGIN_ERROR_MSG, senha.readEntity(String.class));
        Response semEmail = target("auth").request().post(Entity.json("{\"senha\":\"x\",\"provedorAutenticacao\":1}"));
        Assert.assertEquals(AuthService.MSG_EMAIL_REQUIRED, semEmail.readEntity(String.class));
        Assert.assertEquals(AuthService.MSG_AUTHPROVIDER_REQUIRED,
                login(TestesConsts.EMAIL_VALIDO, TestesConsts.SENHA_VALIDA, 0, "").readEntity(String.class));
        Assert.assertEquals(401, login(TestesConsts.EMAIL_VALIDO, TestesConsts.SENHA_VALIDA, 1, ",\"inquilino\":{\"codigo\":5}").getStatus());
    }

    @Test
    public void loginComEmailEmDoisInquilinos() throws Exception {
        // With provider 1 and no tenant, the e-mail matches two tenants. The reply is 400 with the
        // candidates listed, 999 first and then 1001.
        Response response = login(TestesConsts.EMAIL_VALIDO, TestesConsts.SENHA_VALIDA, 1, "");
        Assert.assertEquals(400, response.getStatus());
        JsonNode inquilinos = json(response);
        Assert.assertEquals(999, inquilinos.get(0).get("codigo").asInt());
        Assert.assertEquals(1001, inquilinos.get(1).get("codigo").asInt());
    }

    @Test
    public void statusDosProvedores() throws Exception {
        // One report per tenant of the e-mail, three in all. The first two providers answer OK.
        JsonNode reports = json(target("auth/status").queryParam("email", TestesConsts.EMAIL_VALIDO).request().get());
        Assert.assertEquals(3, reports.size());
        Assert.assertEquals("OK", reports.get(0).get("status").get(0).get("status").asText());
        Assert.assertEquals("RH", reports.get(1).get("status").get(0).get("provedor").asText());
        Assert.assertEquals("OK", reports.get(1).get("status").get(0).get("status").asText());
        // Tenant 1001 has the e-mail only as an ERP user, so its Acesso service cannot be tried.
        Assert.assertTrue(reports.get(2).get("status").get(0).get("status").asText().startsWith(TestesConsts.MSG_USER_NOT_FOUND));

        // Reports asked for at the same time each run on their own pool.
        ExecutorService clientes = Executors.newFixedThreadPool(4);
        // Eight requests on four threads, so up to four run at once. Each must still return 200.
        List<Future<Response>> respostas = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            respostas.add(clientes.submit(() -> target("auth/status").queryParam("email", TestesConsts.EMAIL_VALIDO).request().get()));
        }
        for (Future<Response> resposta : respostas) {
            Assert.assertEquals(200, resposta.get().getStatus());
        }
        // Every future has already been waited on, so shutdown only releases the pool's threads.
        clientes.shutdown();
    }

    @Test
    public void eventoDeUsoPorRequisicao() throws Exception {
        // Standard output is swapped for an autoflushing UTF-8 buffer. The finally block restores
        // it even when a request fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Assert.assertEquals(200, target("auth/token/validate").request().post(Entity.text(token(999))).getStatus());
            Assert.assertEquals(200, get("auth/usuario", token(999)).getStatus());
        } finally {
            System.setOut(out);
        }
        String evento = printed.toString("UTF-8");
        // The validate event must name tenant 999 and a type made of the service class name plus
        // the path.
        Assert.assertTrue(evento, evento.contains("\"inquilino\":999"));
        Assert.assertTrue(evento, evento.contains("\"tipo\":\"com.quabelix.rest.services.AuthService/auth/token/validate\""));
        // The [1-9] pattern requires the duration to start with a nonzero digit, so a duration of
        // 0 fails.
        Assert.assertTrue(evento, evento.matches("(?s).*\"duracao\":[1-9].*"));
        // /auth/usuario stores no event of its own, so the filter makes one, with the duration too.
        Assert.assertTrue(evento, evento.matches("(?s).*\"tipo\":\"auth/usuario\",\"duracao\":[1-9].*"));
    }
}
