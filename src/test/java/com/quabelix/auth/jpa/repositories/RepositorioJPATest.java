/*
 * Checks that the JPA repositories limit reads to the tenant code given to their constructor. All
 * work runs inside a single transaction that is rolled back, so the fixture stays unchanged for
 * other tests.
 */
package com.quabelix.auth.jpa.repositories;

import br.com.quabelix.mobile.test.sql.SqlFixture;

import com.quabelix.auth.jpa.entity.PropriedadeInquilino;
import com.quabelix.auth.jpa.utils.JpaUtil;

import javax.persistence.EntityManager;

import org.junit.Assert;
import org.junit.ClassRule;
import org.junit.Test;

public class RepositorioJPATest {

    @ClassRule
    public static final SqlFixture FIXTURE = new SqlFixture();

    @Test
    public void repositorioLeEGravaSoNoSeuInquilino() throws Exception {
        EntityManager em = JpaUtil.getEntityManager();
        em.getTransaction().begin();
        try {
            PropriedadeInquilino propriedade = new PropriedadeInquilino();
            propriedade.setNome("com.quabelix.app.idioma");
            propriedade.setValor("pt");
            // The property is added through a repository scoped to tenant 1000, then read back
            // through repositories scoped to different tenants.
            new PropriedadeInquilinoRepositorioJPA(em, 1000).adicionar(propriedade);

            Assert.assertTrue(new PropriedadeInquilinoRepositorioJPA(em, 1000).getPropriedade(1000, "com.quabelix.app.idioma").isPresent());
            // The lookup asks for tenant 1000, but the repository is scoped to 999 and finds
            // nothing. The constructor's tenant restricts results, whatever tenant is passed as an
            // argument.
            Assert.assertFalse(new PropriedadeInquilinoRepositorioJPA(em, 999).getPropriedade(1000, "com.quabelix.app.idioma").isPresent());
            // User 999 is visible from tenant 999 but not from tenant 1000.
            Assert.assertTrue(new UsuarioRepositorioJPA(em, 999).obterPorId(999).isPresent());
            Assert.assertFalse(new UsuarioRepositorioJPA(em, 1000).obterPorId(999).isPresent());
            // Exactly one user with this e-mail belongs to tenant 1000.
            Assert.assertEquals(1, new UsuarioRepositorioJPA(em, 1000).getUsuariosByEmail("usuario@empresa.example").size());
        } finally {
            // The rollback runs even when an assertion fails, so the added property never reaches
            // the database.
            em.getTransaction().rollback();
            em.close();
        }
    }
}
