/*
 * Exercises token validation through two routes: POST auth/token/validate with the token as a
 * plain-text body, and GET auth/token/{token}. Both routes must agree on accepted and rejected
 * tokens.
 */
package com.quabelix.auth.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.quabelix.rest.services.AuthService;
import com.quabelix.rest.services.ServiceTestBase;

import java.util.Date;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Response;

import org.junit.Assert;
import org.junit.Test;

public class TokenTest extends ServiceTestBase {

    private Response validate(String token) {
        return target("auth/token/validate").request().post(Entity.text(token));
    }

    @Test
    public void tokenValido() throws Exception {
        String token = token(1002);
        JsonNode info = json(validate(token));
        // Token of user 1002, who in the fixture belongs to tenant 1001 under provider 3.
        Assert.assertEquals("usuario.teste", info.get("nomeCurto").asText());
        Assert.assertEquals(1001, info.get("codigoInquilino").asInt());
        Assert.assertEquals(3, info.get("provedorAutenticacao").asInt());
        // The GET route must return exactly the same JSON as the POST.
        Assert.assertEquals(info, json(target("auth/token/" + token).request().get()));
    }

    @Test
    public void tokenRecusado() throws Exception {
        String token = token(999);
        // A token has three dot-separated parts; index 1 is the payload being swapped.
        String[] partes = token.split("\\.");
        // Same header and signature over another subject: the signature no longer matches.
        String outroUsuario = partes[0] + "." + token(1000).split("\\.")[1] + "." + partes[2];
        // Expiry set one second in the past.
        String expirado = AuthUtils.createToken("localhost", 999, new Date(System.currentTimeMillis() - 1000)).getToken();

        // Three rejected inputs: text that is not a token, a payload swapped under a kept
        // signature, and an expired token. Each must give 401 with LOGIN_ERROR_MSG on POST and 401
        // on GET.
        for (String recusado : new String[] {"lixo", outroUsuario, expirado}) {
            Response response = validate(recusado);
            Assert.assertEquals(recusado, 401, response.getStatus());
            Assert.assertEquals(AuthService.LOGIN_ERROR_MSG, response.readEntity(String.class));
            Assert.assertEquals(401, target("auth/token/" + recusado).request().get().getStatus());
        }
    }
}
