/*
 * Test helper that runs the insert.sql or delete.sql classpath script against a MySQL database
 * over JDBC with the MyBatis ScriptRunner, stopping at the first failing statement.
 */
package br.com.quabelix.mobile.test.sql;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.ibatis.jdbc.ScriptRunner;

public abstract class RunSqlScript {

	public static void insert() throws SQLException {

		// getPath turns the resource URL into a path for FileReader, so the script must be a plain
		// file, not one packed in a jar.
		final String pathScript = ClassLoader
				.getSystemResource("br/com/quabelix/mobile/test/sql/script/insert.sql")
				.getPath();

		runSQL(pathScript);
	}

	public static void delete() throws SQLException {

		final String pathScript = ClassLoader
				.getSystemResource("br/com/quabelix/mobile/test/sql/script/delete.sql")
				.getPath();

		runSQL(pathScript);
	}

	private static final void runSQL(String pathScript) throws SQLException {
		Connection con = DriverManager.getConnection(
				"jdbc:mysql://localhost:3306/seniormobile", "root", "DB_PASSWORD");
		try (Reader reader = new BufferedReader(new FileReader(pathScript))) {

			ScriptRunner sr = new ScriptRunner(con);
			sr.setStopOnError(true);
			sr.runScript(reader);
			sr.closeConnection();

		} catch (Exception ex) {

			// Any failure reading or running the script becomes an SQLException carrying the
			// script path and the cause; the finally block closes the connection either way.
			throw new SQLException(
					new StringBuilder("Failed to Execute").append(pathScript)
							.append(" The error is ").append(ex.getMessage())
							.toString(), ex);

		} finally {

			con.close();

		}
	}
}
