/*
 * Serves the JAX-RS resource under /auth: login, lookups of the signed-in user, their permissions,
 * tenant properties, tenants by email, token checks and a login status report. Endpoints that need
 * a caller take the Authorization header and turn its subject into an integer user code through
 * getAuthenticatedUserCode. Each endpoint that touches the database gets its own EntityManager
 * from JpaUtil. It finds the user by trying every tenant's user repository in turn. On failure it
 * calls catchException, which rolls back and closes that manager. Several endpoints also store an
 * EventoGenerico on the request for metrics, and set its tenant only on success.
 */
package com.quabelix.rest.services;

import com.nimbusds.jwt.JWTClaimsSet;
import com.quabelix.auth.core.Token;
import com.quabelix.auth.jpa.entity.GrupoUsuario;
import com.quabelix.auth.jpa.entity.Inquilino;
import com.quabelix.auth.jpa.entity.Modulo;
import com.quabelix.auth.jpa.entity.PropriedadeInquilino;
import com.quabelix.auth.jpa.entity.Sistema;
import com.quabelix.auth.jpa.entity.Usuario;
import com.quabelix.auth.jpa.repositories.GrupoUsuarioRepositorioJPA;
import com.quabelix.auth.jpa.repositories.InquilinoRepositorioJPA;
import com.quabelix.auth.jpa.repositories.ModuloRepositorioJPA;
import com.quabelix.auth.jpa.repositories.PropriedadeInquilinoRepositorioJPA;
import com.quabelix.auth.jpa.repositories.SistemaRepositorioJPA;
import com.quabelix.auth.jpa.repositories.UsuarioRepositorioJPA;
import com.quabelix.auth.jpa.repositories.interfaces.InquilinoRepositorio;
import com.quabelix.auth.jpa.repositories.interfaces.UsuarioRepositorio;
import com.quabelix.auth.jpa.utils.JpaUtil;
import com.quabelix.auth.utils.AuthUtils;
import com.quabelix.mobile.util.enumeracao.ErrorType;
import com.quabelix.events.EventoGenerico;
import com.quabelix.mobile.soap.authentication.SeniorAuthentication;
import com.quabelix.mobile.util.ErrorDTO;
import com.quabelix.mobile.util.TesterWebServices;
import com.quabelix.mobile.util.exceptions.AuthenticationException;
import com.quabelix.rest.metrics.MetricsConsts;
import com.quabelix.rest.mobile.beans.InquilinoDTO;
import com.quabelix.rest.mobile.beans.ModuleDTO;
import com.quabelix.rest.mobile.beans.PermissionDTO;
import com.quabelix.rest.mobile.beans.PropertyBean;
import com.quabelix.rest.mobile.beans.StatusReport;
import com.quabelix.rest.mobile.beans.SystemDTO;
import com.quabelix.rest.mobile.beans.TokenInfo;
import com.quabelix.rest.mobile.beans.UserDTO;
import com.quabelix.utils.log.ServerLog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.joda.time.DateTime;

/**
 *
 * Serviço de autenticação.
 */

@Path("/auth")
public class AuthService {

	/**
	 * JSON error bodies kept as literal strings. Login sends LOGIN_ERROR_MSG both when the email
	 * has no tenant and when the credentials are rejected, so those two cases give the caller the
	 * same body.
	 */
	public static final String LOGIN_ERROR_MSG = "{ \"error\": \"Usuário/senha inválidos\" } ";
	public static final String MSG_INQUILINOS_NOT_FOUND = "{ \"error\": \"E-mail informado não pertence a nenhum inquilino\" } ";
	/**
	 * Holds one %s that login fills with the requested tenant code. For example, code 7 gives
	 * "...com o código '7'.".
	 */
	public static final String MSG_INQUILINOS_NOT_FOUND_BY_ID = "{ \"error\": \"Não foi possível localizar o inquilino com o código '%s'.\" } ";
	public static final String MSG_EMAIL_NAO_INFORMADO = "{ \"error\": \"E-mail do usuário não foi informado\" } ";
	public static final String MSG_AUTH_FAILED ="{ \"error\": \"Não foi possível autenticar-se.\" } ";
	public static final String MSG_EMAIL_REQUIRED = "{ \"error\": \"E-mail do usuário é obrigatório.\" } "; 
	public static final String MSG_AUTHPROVIDER_REQUIRED = "{ \"error\": \"Provedor de autenticação é obrigatório.\" } ";
	
	@Context
	UriInfo uriInfo;

	@Context
	HttpServletRequest request;

	/**
	 * Autentica o usuário e retorna informações do token.
	 *
	 * @param usuario Usuário.
	 *
	 * @return Response object.
	 */
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@POST
	public Response login(@Valid Usuario usuario, @Context HttpServletRequest req) {
		
		// The event is named by the class's canonical name followed by the request's path info. It
		// is stored under MetricsConsts.EVENT_CONTEXT so code reading that attribute can find it.
		// Its tenant is set only once login has succeeded.
		EventoGenerico evento = new EventoGenerico(this.getClass().getCanonicalName() + req.getPathInfo());
        req.setAttribute(MetricsConsts.EVENT_CONTEXT, evento);
			
		// These checks run before any EntityManager is obtained, so their early returns have
		// nothing to release.
		if (usuario == null || usuario.getEmail() == null) {
			ServerLog.LOGGER.warning(Response.Status.UNAUTHORIZED + " - email não informado!");
			return Response.status(Response.Status.UNAUTHORIZED).
					entity(AuthService.MSG_EMAIL_REQUIRED).build();
		}

		// A provider code of 0 counts as not given and is rejected before any lookup.
		if (usuario.getProvedorAutenticacao() == 0)
		{
			ServerLog.LOGGER.warning(Response.Status.UNAUTHORIZED + " - provedor de autenticação não informado!");
			return Response.status(Response.Status.UNAUTHORIZED).
					entity(AuthService.MSG_AUTHPROVIDER_REQUIRED).build();
		}
		
		Inquilino inquilino = null;
		// The manager is obtained before the try, so the finally block closes it on every path,
		// including the early returns inside the try.
		EntityManager em = JpaUtil.getEntityManager();
		try {
			SeniorAuthentication authentication = new SeniorAuthentication(em);
			// Tenant code 0 means no tenant was chosen. That is the case when the request has no
			// tenant object, or one whose code is 0.
			int inquilinoId = 0;
			if (usuario.getInquilino() != null)
				inquilinoId = usuario.getInquilino().getCodigo();
			
			// Não encontrou o inquilino no login. Deve buscar o inquilino pelo email
			if (inquilinoId == 0)
			{
				// With no tenant given, tenants are found by email and provider. An empty list
				// gives 401 with the same body as a wrong password. Two or more give 400 with the
				// tenant DTOs. The client can then resend the login with one of those codes, which
				// takes the else branch below.
				List<Inquilino> inquilinos = authentication.getInquilinos(usuario.getEmail(), usuario.getProvedorAutenticacao());

				if (inquilinos.isEmpty()) {
					ServerLog.LOGGER.warning(String.format(Response.Status.UNAUTHORIZED +
							" - email '%s' não pertence a um inquilino. Provedor de Autenticação: %s.", usuario.getEmail(), usuario.getProvedorAutenticacao()));
					return Response.status(Response.Status.UNAUTHORIZED).
							entity(AuthService.LOGIN_ERROR_MSG).build();
				} else if (inquilinos.size() != 1) {
					List<InquilinoDTO> dtos = new ArrayList<>();
					for (Inquilino i : inquilinos) {
						dtos.add(new InquilinoDTO(i));
					}
					ServerLog.LOGGER.info(Response.Status.BAD_REQUEST + " - encontrou em mais de um inquilino.");
					return Response.status(Response.Status.BAD_REQUEST).entity(dtos).build();
				}

				inquilino = inquilinos.get(0);
			}
			else
			{
				// ID do Inquilino informado. Obtém instancia do inquilino
				InquilinoRepositorio<Inquilino> repositorio = new InquilinoRepositorioJPA(em);
				// Direct lookup by the given code. An unknown code returns 401 with the code
				// formatted into the message.
				Optional<Inquilino>	inquilinoOpt = repositorio.obterPorId(inquilinoId);
				if (!inquilinoOpt.isPresent()) {
					ServerLog.LOGGER.warning(Response.Status.UNAUTHORIZED + " - inquilino não encontrado!");
					return Response.status(Response.Status.UNAUTHORIZED).
							entity(String.format(AuthService.MSG_INQUILINOS_NOT_FOUND_BY_ID,inquilinoId)).build();
				}
				inquilino = inquilinoOpt.get();
			}

			// Efetua o login
			int codigoInquilino = inquilino.getCodigo();
			// Credentials are checked against the resolved tenant only. A null result means they
			// were rejected, while an AuthenticationException is handled by the first catch.
			Usuario loggedUser = authentication.efetuarLoginG5(usuario.getEmail(), usuario.getSenha(), usuario.getProvedorAutenticacao(),codigoInquilino);

			if (loggedUser == null) {
				ServerLog.LOGGER.severe(Response.Status.UNAUTHORIZED + " - Não foi possível se autenticar!");
				return Response.status(Response.Status.UNAUTHORIZED).
						entity(AuthService.LOGIN_ERROR_MSG).build();
			}
			int codigoLoggedUser = loggedUser.getCodigo();
			// Autenticado. Cria o Token
			Token token = AuthUtils.createToken(req.getRemoteHost(),codigoLoggedUser);
			token.setCodigoUsuario(codigoLoggedUser);
			evento.setInquilino(codigoInquilino);
			
			// A transaction is opened only here, so the lookups above run without one. If
			// registrarLogin or commit throws, catchException rolls this transaction back.
			em.getTransaction().begin();
			// This repository is scoped by the logged user's own tenant code, not by the tenant
			// resolved above.
			UsuarioRepositorio<Usuario> repositorioUsuario = new UsuarioRepositorioJPA(em, loggedUser.getCodigoInquilino());

			// Salva a senha informada no login e registra o acesso
			loggedUser.setSenha(usuario.getSenha());
			repositorioUsuario.registrarLogin(loggedUser);
			em.getTransaction().commit();

			return Response.ok().entity(token).build();

		} catch (AuthenticationException ex) {
			ServerLog.LOGGER.severe(Response.Status.UNAUTHORIZED +
					" - Não foi possível se autenticar! Motivo: " + ex.getMessage());

			catchException(ex, em);

			return Response.status(Response.Status.UNAUTHORIZED).
					entity(AuthService.LOGIN_ERROR_MSG).build();
		}
		catch (Exception ex) {
			ServerLog.LOGGER.severe(Response.Status.UNAUTHORIZED +
					" - Não foi possível se autenticar! Motivo: " + ex.getMessage());

			catchException(ex, em);

			return Response.status(Response.Status.UNAUTHORIZED).
					entity(AuthService.MSG_AUTH_FAILED).build();
		} finally {
			// The isOpen check is needed because catchException may already have closed the
			// manager.
			if (em != null && em.isOpen()) {
				em.close();
			}
		}
	}
	
	/**
	 * Retorna as informações do usuário informado, desde que seja o usuário autenticado.
	 *
	 * @param codigoUsuario codigo do Usuario.
	 *
	 * @return Response object.
	 */
	@Path("/usuario/{id}")
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public Response getUsuario(@PathParam("id") int codigoUsuario, @Context HttpServletRequest req,
			@HeaderParam("Authorization") String token) {
		
		// The token is checked before any database access. A missing or unparseable header gives
		// 400. A path id that differs from the token subject gives 403; for example, subject 12
		// asking for /usuario/15 is refused.
		try {
			int codigoUsuarioAutenticado = getAuthenticatedUserCode(token);

			if (codigoUsuarioAutenticado != codigoUsuario) {
				return Response.status(Response.Status.FORBIDDEN)
						.entity(new ErrorDTO(Response.Status.FORBIDDEN.getStatusCode(),
								String.format("Não é permitido consultar informações de um usuário diferente (%s) do autenticado (%s).",
										codigoUsuario, codigoUsuarioAutenticado)))
						.build();
			}
		} catch (RuntimeException runtimeException) {
			// getAuthenticatedUserCode reports every header problem as a RuntimeException, and its
			// message becomes the ErrorDTO text.
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(new ErrorDTO(Response.Status.BAD_REQUEST.getStatusCode(),
							runtimeException.getMessage()))
					.build();
		}

		// The metrics event is created only after the caller passes the ownership check, so 400
		// and 403 answers carry no event.
		EventoGenerico evento = new EventoGenerico(this.getClass().getCanonicalName() + req.getPathInfo());
        req.setAttribute(MetricsConsts.EVENT_CONTEXT, evento);

		EntityManager entityManager = null;
		try {

			entityManager = JpaUtil.getEntityManager();

			entityManager.getTransaction().begin();

			InquilinoRepositorio<Inquilino> repositorioInquilino = new InquilinoRepositorioJPA(
					entityManager);
			// User codes are looked up across every tenant, each through a repository scoped to
			// that tenant. The first tenant, in the order obterTodos returns them, that holds the
			// id supplies the user.
			List<Inquilino> todosInquilinos = repositorioInquilino.obterTodos();

			Usuario usuario = null;
			for (Inquilino inquilino : todosInquilinos) {
				UsuarioRepositorio<Usuario> repositorio =
						new UsuarioRepositorioJPA(entityManager, inquilino.getCodigo());

				Optional<Usuario> usuarioOpt = repositorio.obterPorId(codigoUsuario);
				if (usuarioOpt.isPresent()) {
					usuario = usuarioOpt.get();
					break;
				}
			}

			if (usuario == null) {
				ServerLog.LOGGER.warning(Response.Status.NOT_FOUND + " - usuário não encontrado!");
				return Response.status(Response.Status.NOT_FOUND).build();
			}

			if (usuario.getCodigo() != codigoUsuario) {
				return Response.status(Response.Status.FORBIDDEN).build();
			}

			// The user's tenant is attached before the DTO is built. If that tenant is not found,
			// the user is returned without one.
			Optional<Inquilino> inquilinoOpt = repositorioInquilino.obterPorId(usuario.getCodigoInquilino());

			if (inquilinoOpt.isPresent()) {
				usuario.setInquilino(inquilinoOpt.get());
			}

			UserDTO usuarioResumido = new UserDTO(usuario);
			evento.setInquilino(usuario.getCodigoInquilino());
			return Response.ok().entity(usuarioResumido).build();

		} catch (Exception ex) {

			// Any failure rolls back and closes the manager, and the caller gets 404 without a
			// body.
			catchException(ex, entityManager);
			ServerLog.LOGGER.warning(Response.Status.NOT_FOUND + " - usuário não encontrado!");
			return Response.status(Response.Status.NOT_FOUND).build();

		} finally {
			// The transaction here only reads. It is committed on the success path and on the
			// early 404, and skipped when catchException has already closed the manager.
			if (entityManager != null && entityManager.isOpen()) {
				entityManager.getTransaction().commit();
				entityManager.close();
			}
		}
	}

	/**
	 * Returns the user named by the token's subject, with no id in the path and no metrics event.
	 * The tenant code and name come from the tenant whose repository found the user, not from a
	 * second lookup.
	 */
	@Path("/usuario")
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public Response getUsuarioAutenticado(@HeaderParam("Authorization") String token) {
		int codigoUsuario;
		try {
			codigoUsuario = getAuthenticatedUserCode(token);
		} catch (RuntimeException runtimeException) {
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(new ErrorDTO(Response.Status.BAD_REQUEST.getStatusCode(),
							runtimeException.getMessage()))
					.build();
		}

		EntityManager entityManager = null;
		Inquilino inquilino = null;
		try {
			entityManager = JpaUtil.getEntityManager();
			entityManager.getTransaction().begin();

			InquilinoRepositorio<Inquilino> repositorioInquilino = new InquilinoRepositorioJPA(
					entityManager);
			List<Inquilino> todosInquilinos = repositorioInquilino.obterTodos();

			Usuario usuario = null;
			// The tenant is remembered along with the user so its code and name can be copied onto
			// the DTO below.
			for (Inquilino inq : todosInquilinos) {
				UsuarioRepositorio<Usuario> repositorio = new UsuarioRepositorioJPA(entityManager,
						inq.getCodigo());

				Optional<Usuario> usuarioOpt = repositorio.obterPorId(codigoUsuario);
				if (usuarioOpt.isPresent()) {
					usuario = usuarioOpt.get();
					inquilino = inq;
					break;
				}
			}

			// Either missing value gives 404 with an ErrorDTO body, unlike the bodiless 404 of
			// getUsuario.
			if (usuario == null || inquilino == null) {
				ServerLog.LOGGER.warning(Response.Status.NOT_FOUND + " - usuário não encontrado!");
				return Response.status(Response.Status.NOT_FOUND)
						.entity(new ErrorDTO("Usuário não encontrado!"))
						.build();
			}

			if (usuario.getCodigo() != codigoUsuario) {
				return Response.status(Response.Status.FORBIDDEN).build();
			}

			UserDTO userDto = new UserDTO(usuario);
			userDto.setCodigoInquilino(inquilino.getCodigo());
			userDto.setNomeInquilino(inquilino.getNome());

			return Response.ok().entity(userDto).build();

		} catch (Exception ex) {

			catchException(ex, entityManager);
			ServerLog.LOGGER.warning(Response.Status.NOT_FOUND + " - usuário não encontrado!");
			ex.printStackTrace();
			return Response.status(Response.Status.NOT_FOUND)
					.entity(new ErrorDTO("Usuário não encontrado!"))
					.build();

		} finally {
			if (entityManager != null && entityManager.isOpen()) {
				entityManager.getTransaction().commit();
				entityManager.close();

			}
		}
	}
	
	/**
	 * Retorna os grupos e os sistemas/módulos do usuário autenticado.
	 *
	 * @param token Token do usuário.
	 *
	 * @return Response object.
	 */
	@Path("/usuario/permissoes")
	@GET
	@Produces(MediaType.APPLICATION_JSON + "; charset=UTF-8")
	public Response getUsuarioPermissoes(@HeaderParam("Authorization") String token) {
		int codigoUsuario;
		try {
			codigoUsuario = getAuthenticatedUserCode(token);
		} catch (RuntimeException runtimeException) {
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(new ErrorDTO(Response.Status.BAD_REQUEST.getStatusCode(),
							runtimeException.getMessage()))
					.build();
		}

		// No transaction is begun in this method, so the finally block only closes the manager.
		EntityManager entityManager = JpaUtil.getEntityManager();
		try {
			InquilinoRepositorio<Inquilino> repositorioInquilino = new InquilinoRepositorioJPA(
					entityManager);
			List<Inquilino> todosInquilinos = repositorioInquilino.obterTodos();

			Usuario usuario = null;
			for (Inquilino inquilino : todosInquilinos) {
				UsuarioRepositorio<Usuario> repositorio = new UsuarioRepositorioJPA(entityManager,
						inquilino.getCodigo());

				Optional<Usuario> usuarioOpt = repositorio.obterPorId(codigoUsuario);
				if (usuarioOpt.isPresent()) {
					usuario = usuarioOpt.get();
					break;
				}
			}

			if (usuario == null) {
				ServerLog.LOGGER.warning(Response.Status.NOT_FOUND + " - usuário não encontrado!");
				return Response.status(Response.Status.NOT_FOUND).build();
			}

			if (usuario.getCodigo() != codigoUsuario) {
				return Response.status(Response.Status.FORBIDDEN).build();
			}

			// Roles are the names of the groups the user belongs to within their tenant. Systems
			// are every system listed for that tenant, each with its modules. The system list
			// therefore does not depend on which user of the tenant asks.
			PermissionDTO permissoes = new PermissionDTO();

			GrupoUsuarioRepositorioJPA grupoUsuarioRepositorio = new GrupoUsuarioRepositorioJPA(
					entityManager, usuario.getCodigoInquilino());

			List<GrupoUsuario> gruposUsuarios = grupoUsuarioRepositorio
					.obterPorUsuario(codigoUsuario);

			// A null group or system list leaves the matching DTO list empty rather than failing.
			if (gruposUsuarios != null) {
				for (GrupoUsuario grupoUsuario : gruposUsuarios) {
					permissoes.getRoles().add(grupoUsuario.getGrupo().getNome());
				}
			}

			ModuloRepositorioJPA moduloRepositorio = new ModuloRepositorioJPA(entityManager,
					usuario.getCodigoInquilino());
			SistemaRepositorioJPA sistemaRepositorio = new SistemaRepositorioJPA(entityManager,
					usuario.getCodigoInquilino());
			List<Sistema> sistemas = sistemaRepositorio.selectByInquilino(usuario.getCodigoInquilino());

			if (sistemas != null) {
				for (Sistema sistema : sistemas) {
					SystemDTO systemdto = new SystemDTO(sistema);

					// Modules are fetched with one repository call per system, scoped to the
					// user's tenant.
					List<Modulo> modulos = moduloRepositorio.getBySystem(
							usuario.getCodigoInquilino(), sistema.getCodigo());

					if (modulos != null) {
						for (Modulo modulo : modulos) {
							systemdto.getModules().add(new ModuleDTO(modulo));
						}
					}

					permissoes.getSystems().add(systemdto);
				}
			}

			return Response.ok().entity(permissoes).build();

		} catch (Exception ex) {

			catchException(ex, entityManager);
			ServerLog.LOGGER.warning(Response.Status.NOT_FOUND + " - usuário não encontrado!");
			return Response.status(Response.Status.NOT_FOUND).build();

		} finally {
			if (entityManager != null && entityManager.isOpen()) {
				entityManager.close();
			}
		}
	}

	/**
	 * Obtém a lista de inquilinos a partir do email informado.
	 *
	 * @param email - Email do usuário
	 *
	 * @return Response object.
	 */
	@Path("/inquilinos")
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public Response getInquilinos(@QueryParam("email") String email, @QueryParam("provAuth") int provAuth, @Context HttpServletRequest req) {

		// A lookup endpoint with no token: it lists tenants for an email, optionally filtered by
		// provider.
		EventoGenerico evento = new EventoGenerico(this.getClass().getCanonicalName() + req.getPathInfo());
        req.setAttribute(MetricsConsts.EVENT_CONTEXT, evento);

		EntityManager entityManager = null;
		try {
			entityManager = JpaUtil.getEntityManager();
			// The transaction begins before the email check, so the early 400 return still reaches
			// the commit in the finally block.
			entityManager.getTransaction().begin();

			SeniorAuthentication authentication = new SeniorAuthentication(entityManager);
			List<Inquilino> inquilinos = null;

			// Verifica o email
			if ((email == null) || (email.length() == 0)) {
				ServerLog.LOGGER.warning(Response.Status.BAD_REQUEST +
						" - email do usuário não foi informado!");
				return Response.status(Response.Status.BAD_REQUEST).
						entity(AuthService.MSG_EMAIL_NAO_INFORMADO).build();
			}

			try {
				// An absent provAuth query parameter binds to 0 for an int. Zero or a negative
				// value falls back to the lookup by email alone.
				if (provAuth > 0)
					inquilinos = authentication.getInquilinos(email, provAuth);
				else
					inquilinos = authentication.getInquilinos(email);
			} catch (Exception ex) {
				ServerLog.LOGGER.warning(Response.Status.NOT_FOUND +
						" - email informado não pertence a nenhum inquilino!");
				return Response.status(Response.Status.NOT_FOUND).
						entity(AuthService.MSG_INQUILINOS_NOT_FOUND).build();
			}

			if (inquilinos.isEmpty()) {
				ServerLog.LOGGER.warning(Response.Status.NOT_FOUND +
						" - email informado não pertence a nenhum inquilino!");
				return Response.status(Response.Status.NOT_FOUND).
						entity(AuthService.MSG_INQUILINOS_NOT_FOUND).build();
			}

			List<InquilinoDTO> dtos = new ArrayList<>();
			for (Inquilino item : inquilinos)
			{
				dtos.add(new InquilinoDTO(item));
			}

			return Response.status(Response.Status.OK).entity(dtos).build();

		} catch (Exception ex) {

			catchException(ex, entityManager);
			return Response.status(Response.Status.NOT_FOUND).
					entity(AuthService.MSG_INQUILINOS_NOT_FOUND).build();

		} finally {
			if (entityManager != null && entityManager.isOpen()) {
				entityManager.getTransaction().commit();
				entityManager.close();
			}
		}
	}


	/**
	 * Valida o token.
	 * @param token token do usuário
	 * @return TokenInfo
	 */
	@Path("/token/validate")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	public Response validateToken(String token, @Context HttpServletRequest req) { 
		
		EventoGenerico evento = new EventoGenerico(this.getClass().getCanonicalName() + req.getPathInfo());
        req.setAttribute(MetricsConsts.EVENT_CONTEXT, evento);

		JWTClaimsSet claimSet = null;
		try{
			// Only a ParseException from decoding gives 401 here. No database work starts until
			// the token has decoded and passed the expiry check.
			claimSet = AuthUtils.decodeToken(token);
		}catch(ParseException ex){
			ServerLog.LOGGER.severe(Response.Status.UNAUTHORIZED + " - " + ex.getMessage());
			return Response.status(Response.Status.UNAUTHORIZED).
					entity(AuthService.LOGIN_ERROR_MSG).build();
		}
		
		DateTime expirationTime = new DateTime(claimSet.getExpirationTime());
		
		// The expiry claim is compared with the current time. For example, a token that expired at
		// 10:00 and is checked at 10:05 gets 401.
		if (expirationTime.isBefore(DateTime.now())){
			ServerLog.LOGGER.warning(Response.Status.UNAUTHORIZED + " - token expirado!");
			return Response.status(Response.Status.UNAUTHORIZED).
					entity(AuthService.LOGIN_ERROR_MSG).build();
		}
		
		Usuario usuario = null;
		EntityManager entityManager = null;
		
		try {

			entityManager = JpaUtil.getEntityManager();

			entityManager.getTransaction().begin();

			InquilinoRepositorio<Inquilino> repositorioInquilino = new InquilinoRepositorioJPA(
					entityManager);
			List<Inquilino> todosInquilinos = repositorioInquilino.obterTodos();

			for (Inquilino inquilino : todosInquilinos) {
				UsuarioRepositorio<Usuario> repositorio =
						new UsuarioRepositorioJPA(entityManager, inquilino.getCodigo());

				// The subject is parsed as an integer user code. A non-numeric subject throws
				// NumberFormatException, which the outer catch turns into 401.
				Optional<Usuario> opt = repositorio.obterPorId(Integer.parseInt(claimSet.getSubject()));

				if (opt.isPresent()) {
					usuario = opt.get();
					break;
				}
			}

			// Returning inside the try still runs the finally block, which commits and closes
			// before the response goes out.
			if (usuario == null) {
				ServerLog.LOGGER.severe(Response.Status.UNAUTHORIZED + " - User is null");
				return Response.status(Response.Status.UNAUTHORIZED).
						entity(AuthService.LOGIN_ERROR_MSG).build();
			}

		} catch (Exception ex) {

			catchException(ex, entityManager);
			ServerLog.LOGGER.severe(Response.Status.UNAUTHORIZED + " - " + ex.getMessage());
			return Response.status(Response.Status.UNAUTHORIZED).
					entity(AuthService.LOGIN_ERROR_MSG).build();

		} finally {
			if (entityManager != null && entityManager.isOpen()) {
				entityManager.getTransaction().commit();
				entityManager.close();
			}
		}

		// Built after the finally block. usuario cannot be null here because every path that
		// leaves it null has already returned.
		TokenInfo info = new TokenInfo(usuario.getNomeCurto(), usuario.getCodigoInquilino(), usuario.getProvedorAutenticacao());
		evento.setInquilino(usuario.getCodigoInquilino());
		return Response.ok().entity(info).build();
	}
	
	
	/**
	 * Retorna as informações do token.
	 *
	 * @param token Token.
	 *
	 * @return Response object.
	 */
	@Path("/token/{token}")
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public Response getToken(@PathParam("token") String token) {

		// Same checks as validateToken, but the token comes from the path, no metrics event is set
		// and the TokenInfo is built inside the try.
		JWTClaimsSet claimSet = null;
		try{
			claimSet = AuthUtils.decodeToken(token);
		}catch(ParseException ex){
			ServerLog.LOGGER.severe(Response.Status.UNAUTHORIZED + " - " + ex.getMessage());
			return Response.status(Response.Status.UNAUTHORIZED).
					entity(AuthService.LOGIN_ERROR_MSG).build();
		}
		
		DateTime expirationTime = new DateTime(claimSet.getExpirationTime());
		
		if (expirationTime.isBefore(DateTime.now())){
			ServerLog.LOGGER.warning(Response.Status.UNAUTHORIZED + " - token expirado!");
			return Response.status(Response.Status.UNAUTHORIZED).
					entity(AuthService.LOGIN_ERROR_MSG).build();
		}
		
		Usuario usuario = null;
		EntityManager entityManager = null;
		
		try {
			
			entityManager = JpaUtil.getEntityManager();

			entityManager.getTransaction().begin();

			InquilinoRepositorio<Inquilino> repositorioInquilino = new InquilinoRepositorioJPA(
					entityManager);
			List<Inquilino> todosInquilinos = repositorioInquilino.obterTodos();

			for (Inquilino inquilino : todosInquilinos) {
				UsuarioRepositorio<Usuario> repositorio =
						new UsuarioRepositorioJPA(entityManager, inquilino.getCodigo());

				Optional<Usuario> opt = repositorio.obterPorId(Integer.parseInt(claimSet.getSubject()));

				if (opt.isPresent()) {
					usuario = opt.get();
					break;
				}
			}

			if (usuario == null) {
				ServerLog.LOGGER.severe(Response.Status.UNAUTHORIZED + " - User is null");
				return Response.status(Response.Status.UNAUTHORIZED).
						entity(AuthService.LOGIN_ERROR_MSG).build();
			}
			
			TokenInfo info = new TokenInfo(usuario.getNomeCurto(), usuario.getCodigoInquilino(), usuario.getProvedorAutenticacao());
			return Response.ok().entity(info).build();

		} catch (Exception ex) {

			catchException(ex, entityManager);
			ServerLog.LOGGER.severe(Response.Status.UNAUTHORIZED + " - " + ex.getMessage());
			return Response.status(Response.Status.UNAUTHORIZED).
					entity(AuthService.LOGIN_ERROR_MSG).build();

		} finally {
			if (entityManager != null && entityManager.isOpen()) {
				entityManager.getTransaction().commit();
				entityManager.close();
			}
		}
	}
	
	/**
	 * Reads one property of the caller's tenant by key. An unknown user gives 401, a missing key
	 * gives 404, and any failure gives 401.
	 */
	@Path("/propriedades/{key}")
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public Response getPropriedade(@PathParam("key") String key, @HeaderParam("Authorization") String token)
	{

		int codigoUsuario;
		try {
			codigoUsuario = getAuthenticatedUserCode(token);
		} catch (RuntimeException runtimeException) {
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(new ErrorDTO(Response.Status.BAD_REQUEST.getStatusCode(),
							runtimeException.getMessage()))
					.build();
		}

		Usuario usuario = null;
		EntityManager entityManager = null;
		try {
			entityManager = JpaUtil.getEntityManager();

			entityManager.getTransaction().begin();

			InquilinoRepositorio<Inquilino> repositorioInquilino = new InquilinoRepositorioJPA(
					entityManager);
			List<Inquilino> todosInquilinos = repositorioInquilino.obterTodos();

			for (Inquilino inquilino : todosInquilinos) {
				UsuarioRepositorio<Usuario> repositorio =
						new UsuarioRepositorioJPA(entityManager, inquilino.getCodigo());

				Optional<Usuario> opt = repositorio.obterPorId(codigoUsuario);

				if (opt.isPresent()) {
					usuario = opt.get();
					break;
				}
			}

			if (usuario == null) {
				ServerLog.LOGGER.severe(Response.Status.UNAUTHORIZED + " - User is null");
				return Response.status(Response.Status.UNAUTHORIZED).
						entity(AuthService.LOGIN_ERROR_MSG).build();
			}

			PropriedadeInquilinoRepositorioJPA propriedadeInquilinoRepositorio = new PropriedadeInquilinoRepositorioJPA(entityManager, usuario.getCodigoInquilino());
			// The tenant code is passed both to the repository constructor and to the query. Both
			// come from the user found for the token.
			Optional<PropriedadeInquilino> propriedade = propriedadeInquilinoRepositorio.getPropriedade(usuario.getCodigoInquilino(), key);

			if (!propriedade.isPresent())
				return Response.status(Response.Status.NOT_FOUND).build();

			return Response.ok().entity(new PropertyBean(propriedade.get())).build();

		} catch (Exception ex) {

			catchException(ex, entityManager);
			ServerLog.LOGGER.severe(Response.Status.UNAUTHORIZED + " - " + ex.getMessage());
			return Response.status(Response.Status.UNAUTHORIZED).
					entity(AuthService.LOGIN_ERROR_MSG).build();

		} finally {
			if (entityManager != null && entityManager.isOpen()) {
				entityManager.getTransaction().commit();
				entityManager.close();
			}
		}
	}

	/**
	 * Testa o login nos inquilinos do email informado e retorna o relatório de status.
	 *
	 * @param email Email
	 *
	 * @return Response object.
	 */
	@Path("/status")
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public Response getStatus(@QueryParam("email") String email){
		
		EntityManager entityManager = null;
		
		try {
			
			entityManager = JpaUtil.getEntityManager();

			SeniorAuthentication authentication = new SeniorAuthentication(entityManager);
			List<Inquilino> inquilinos;
			
			try{
				// A failed lookup answers 404 with the exception's own message as the ErrorDTO
				// text.
				inquilinos = authentication.getInquilinos(email);
			}catch(Exception exception){
				ServerLog.LOGGER.severe(Response.Status.NOT_FOUND + exception.getMessage());
				return Response.status(Response.Status.NOT_FOUND).entity(new ErrorDTO(exception.getMessage())).build();
			}
			
			if (inquilinos.isEmpty()){
				// The error type's message is formatted with the requested email.
				return Response.status(Response.Status.NOT_FOUND).
						entity(new ErrorDTO(String.format(ErrorType.TENANT_NOT_FOUND_FOR_EMAIL.getMessage(), email))).build();
			}		
			ArrayList<StatusReport> resultado = TesterWebServices.callLoginG5(email, authentication, inquilinos);
			return Response.status(Response.Status.OK).entity(resultado).build();
			
		} catch (Exception ex) {

			catchException(ex, entityManager);
			return Response.status(Response.Status.NOT_FOUND). 
					   entity(new ErrorDTO(String.format(ErrorType.TENANT_NOT_FOUND_FOR_EMAIL.getMessage(), email))).build();

		} finally {
			if (entityManager != null && entityManager.isOpen()) {
				entityManager.close();
			}
		}
	
	}

	/**
	 * Called from every catch that holds a manager. It rolls back an active transaction and closes
	 * the manager. The callers' finally blocks then see it closed and skip their commit and close.
	 * A failure during rollback or close is logged with the ROLLBACK message followed by the
	 * original exception's message. The original exception is always printed and logged.
	 */
	private static void catchException(Exception ex, EntityManager entityManager) {
		if (entityManager != null && entityManager.isOpen()) {
			try {
				// Rolls back only when a transaction is active, since JPA throws
				// IllegalStateException on rollback of an inactive transaction. This covers
				// getStatus and getUsuarioPermissoes, which never begin one.
				if (entityManager.getTransaction().isActive())
					entityManager.getTransaction().rollback();
				entityManager.close();
			} catch (Exception exr) {
				ServerLog.LOGGER.severe(ErrorType.ROLLBACK.getMessage() + ex.getMessage());
				exr.printStackTrace();
			}
		}
		ex.printStackTrace();
		ServerLog.LOGGER.severe(ex.getMessage());
	}
	
	/**
	 * The whole header value is handed to AuthUtils.getSubject, and the subject is parsed as an
	 * int. Every failure surfaces as a RuntimeException, including NumberFormatException from a
	 * non-numeric subject, which callers turn into 400 with the message.
	 */
	private static int getAuthenticatedUserCode(String token) {
		// A header made only of whitespace counts as missing, the same as null.
		if (token == null || token.trim().length() <= 0) {
			// %1$s is filled with HttpHeaders.AUTHORIZATION, the header name "Authorization".
			String errorMessage = String.format("Header '%1$s' não encontrado na requisição.", HttpHeaders.AUTHORIZATION);
			ServerLog.LOGGER.warning(Response.Status.BAD_REQUEST + " - " + errorMessage);
			throw new RuntimeException(errorMessage);
		}

		try {
			return Integer.parseInt(AuthUtils.getSubject(token));
		} catch (ParseException e) {
			// The parse failure is rethrown unchecked so callers need only one RuntimeException
			// catch for every header problem.
			String errorMessage = "Não foi possível obter informações a partir do token. Motivo: " + e.getMessage();
			ServerLog.LOGGER.warning(Response.Status.BAD_REQUEST + " - " + errorMessage);
			throw new RuntimeException(errorMessage);
		}
	}
}
