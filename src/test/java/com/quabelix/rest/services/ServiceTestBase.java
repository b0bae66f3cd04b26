/*
 * Base for the REST tests: serves the application from a Grizzly web container under servlet path
 * /api. The class rule is inherited, so each subclass test class reloads the SQL fixture before it
 * runs and deletes it after. Helpers create user tokens and parse response bodies as JSON.
 */
package com.quabelix.rest.services;

import br.com.quabelix.mobile.test.sql.SqlFixture;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quabelix.auth.utils.AuthUtils;
import com.quabelix.rest.config.JerseyResourcesInitializer;

import javax.ws.rs.core.Response;

import org.glassfish.jersey.servlet.ServletContainer;
import org.glassfish.jersey.test.DeploymentContext;
import org.glassfish.jersey.test.JerseyTest;
import org.glassfish.jersey.test.ServletDeploymentContext;
import org.glassfish.jersey.test.grizzly.GrizzlyWebTestContainerFactory;
import org.glassfish.jersey.test.spi.TestContainerFactory;
import org.junit.ClassRule;

/**
 * Serves the application as deployed (Jersey's servlet in front of JerseyResourcesInitializer) on
 * the test SQL fixture.
 */
public abstract class ServiceTestBase extends JerseyTest {

    @ClassRule
    public static final SqlFixture FIXTURE = new SqlFixture();

    @Override
    protected TestContainerFactory getTestContainerFactory() {
        // The servlet deployment context below needs a Grizzly web container rather than a plain
        // HTTP one.
        return new GrizzlyWebTestContainerFactory();
    }

    @Override
    protected DeploymentContext configureDeployment() {
        return ServletDeploymentContext.forServlet(new ServletContainer(new JerseyResourcesInitializer()))
                .servletPath("/api").build();
    }

    protected static String token(int codigoUsuario) throws Exception {
        // Signs a token for host localhost and the given user code.
        return AuthUtils.createToken("localhost", codigoUsuario).getToken();
    }

    protected static JsonNode json(Response response) throws Exception {
        // The body is read as a String and then parsed as a Jackson tree, so arrays and objects
        // can both be inspected.
        return new ObjectMapper().readTree(response.readEntity(String.class));
    }
}
