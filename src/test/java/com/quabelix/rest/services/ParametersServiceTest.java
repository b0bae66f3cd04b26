/*
 * Posts provisioning bodies to the parameters endpoint and checks the failures. A refused
 * proprietária file gives 400 and leaves the Inquilino and Grupo row counts unchanged. A body
 * without tenant gives 500 naming the null tenant, after which GET still answers 200.
 */
package com.quabelix.rest.services;

import com.quabelix.auth.jpa.utils.JpaUtil;

import javax.persistence.EntityManager;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Response;

import org.junit.Assert;
import org.junit.Test;

public class ParametersServiceTest extends ServiceTestBase {

    /**
     * Counts the rows of an entity through a fresh EntityManager, closed in finally. The name is
     * concatenated into JPQL, so it must be a mapped entity name.
     */
    private static long count(String entity) {
        EntityManager em = JpaUtil.getEntityManager();
        try {
            return em.createQuery("SELECT COUNT(e) FROM " + entity + " e", Long.class).getSingleResult();
        } finally {
            em.close();
        }
    }

    @Test
    public void proprietariaRecusada() throws Exception {
        // Counts are taken before the post, so equal counts afterwards show nothing was persisted.
        long inquilinos = count("Inquilino");
        long grupos = count("Grupo");
        Response response = target("parameters").request().post(Entity.json("{\"tenant\":{\"provedorAutenticacao\":1,"
                + "\"proprietaria\":\"AAEC\"},\"groups\":[{\"groupname\":\"Vendas\",\"users\":[{\"codigoSistema\":7,"
                + "\"email\":\"ana@empresa.example\",\"username\":\"ana\",\"longName\":\"Ana\"}]}],"
                + "\"properties\":[{\"name\":\"com.quabelix.ERP.webservices.url\",\"value\":\"http://localhost:9090\"}]}"));

        Assert.assertEquals(400, response.getStatus());
        Assert.assertTrue(json(response).get("message").asText().startsWith("Arquivo da proprietária recusado"));
        Assert.assertEquals(inquilinos, count("Inquilino"));
        Assert.assertEquals(grupos, count("Grupo"));
    }

    @Test
    public void semInquilino() throws Exception {
        Response response = target("parameters").request().post(Entity.json("{\"groups\":[]}"));
        Assert.assertEquals(500, response.getStatus());
        Assert.assertEquals("parametersBean.getTenant must not be null.", json(response).get("message").asText());
        // The service keeps answering GET after the failed POST.
        Assert.assertEquals(200, target("parameters").request().get().getStatus());
    }
}
