package com.quabelix.rest.services;

import com.quabelix.auth.jpa.utils.JpaUtil;
import com.quabelix.mobile.util.enumeracao.ErrorType;
import com.quabelix.exceptions.ProcessorException;
import com.quabelix.mobile.processors.ParametersProcessor;
import com.quabelix.mobile.util.ErrorDTO;
import com.quabelix.rest.mobile.beans.ParametersBean;
import com.quabelix.utils.log.ServerLog;

import javax.persistence.EntityManager;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

@Path("/parameters")
public class ParametersService {

	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@POST
	public Response manageParameters(ParametersBean parameters) {
		// Kept outside the try so the catch blocks and finally can reach it; it stays null if
		// getEntityManager() throws.
		EntityManager em = null;
		try {

			// Criação do gerenciador de entidades
			em = JpaUtil.getEntityManager();

			// Instância do processador de parâmetros
			ParametersProcessor processor = new ParametersProcessor(em);

			// Inicia uma transação
			em.getTransaction().begin();

			// Processa o objeto serializado e salva no banco de dados
			processor.processParameters(parameters);

			// Se houver qualquer erro, será lançada uma exceção que é tratada
			// no bloco catch abaixo
			em.getTransaction().commit();

			// Retorna a resposta de sucesso.
			return Response.ok().build();

		} catch (ProcessorException ex) {
			// Altera o status e escreva no corpo da response a mensagem
			catchException(ex, em);
			// Processor errors are treated as bad input (400); any other exception becomes 500
			// after the same rollback.
			return Response.status(Status.BAD_REQUEST)
					.entity(new ErrorDTO(ex.getMessage())).build();

		} catch (Exception ex) {
			// Altera o status e escreva no corpo da response a mensagem
			catchException(ex, em);
			return Response.status(Status.INTERNAL_SERVER_ERROR)
					.entity(new ErrorDTO(ex.getMessage())).build();

		} finally {
			// Closed on every path, including error responses, after any rollback in the catch has
			// already run.
			if (em != null && em.isOpen()) {
				em.close();
			}
		}
	}

	private static void catchException(Exception ex, EntityManager entityManager) {
		if (entityManager != null && entityManager.isOpen()) {
			try {
				// Rollback runs only on an active transaction; a failure before begin() or after
				// commit() leaves nothing to undo.
				if (entityManager.getTransaction().isActive()) {
					entityManager.getTransaction().rollback();
				}
			} catch (Exception exr) {
				ServerLog.LOGGER.severe(ErrorType.ROLLBACK.getMessage()
						+ ex.getMessage());
				exr.printStackTrace();
			}
		}
		// The original exception is logged even when rollback itself fails, so the cause of the
		// failed request is not lost behind the rollback error.
		ex.printStackTrace();
		ServerLog.LOGGER.severe(ex.getMessage());
	}

	@GET
	public Response list() {
		return Response.ok().build();
	}
}
