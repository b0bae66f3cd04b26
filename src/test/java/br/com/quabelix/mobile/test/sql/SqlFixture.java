package br.com.quabelix.mobile.test.sql;

import org.junit.rules.ExternalResource;

/**
 * Loads the test SQL fixture before a test class and removes it after.
 */
public class SqlFixture extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        try {
            // Delete first to clear rows left by an earlier run. Insert runs even if delete fails,
            // and when both fail the insert's exception is the one thrown.
            RunSqlScript.delete();
        } finally {
            RunSqlScript.insert();
        }
    }

    @Override
    protected void after() {
        try {
            RunSqlScript.delete();
        } catch (Exception ex) {
            // after() cannot throw checked exceptions, so the SQLException is wrapped.
            throw new IllegalStateException(ex);
        }
    }
}
