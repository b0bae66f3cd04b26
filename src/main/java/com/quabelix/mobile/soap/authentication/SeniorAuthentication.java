package com.quabelix.mobile.soap.authentication;

import com.quabelix.auth.enumerations.EAuthProvider;
import com.quabelix.auth.jpa.entity.Inquilino;
import com.quabelix.auth.jpa.entity.PropriedadeInquilino;
import com.quabelix.auth.jpa.entity.Usuario;
import com.quabelix.auth.jpa.repositories.InquilinoRepositorioJPA;
import com.quabelix.auth.jpa.repositories.PropriedadeInquilinoRepositorioJPA;
import com.quabelix.auth.jpa.repositories.UsuarioRepositorioJPA;
import com.quabelix.auth.jpa.repositories.interfaces.InquilinoRepositorio;
import com.quabelix.auth.jpa.repositories.interfaces.PropriedadeInquilinoRepositorio;
import com.quabelix.auth.jpa.repositories.interfaces.UsuarioRepositorio;
import com.quabelix.mobile.util.enumeracao.ErrorType;
import com.quabelix.events.EventServiceFactory;
import com.quabelix.events.EventoGenerico;
import com.quabelix.events.IEventService;
import com.quabelix.exceptions.PersistenceException;
import com.quabelix.mobile.soap.services.generated.McwfUsersAuthenticateJAASIn;
import com.quabelix.mobile.util.exceptions.AuthenticationException;
import com.quabelix.rest.services.ServicesConsts;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;

/**
 * Looks up tenants and users through JPA repositories sharing the given EntityManager, and logs
 * users in against the service configured for their tenant. The status report calls getUrl and
 * efetuarLoginG5 from several threads at once, so both take turns on the shared EntityManager.
 */
public class SeniorAuthentication {
	
	private EntityManager entityManager;
	private InquilinoRepositorio<Inquilino> repositorioInquilino;
	
	public SeniorAuthentication(EntityManager entityManager) {
		this.entityManager = entityManager;
		this.repositorioInquilino = new InquilinoRepositorioJPA(this.entityManager);
	}
	
	/**
	 * Recupera Inquilino por email
	 * Verifica se o email existe em algum inquilino.
	 * @param email Email que se deseja verificar
	 * @return Lista de Inquilinos que possuem o email.
	 * @throws Exception Caso haja problema ao executar a operação
	 */
	public List<Inquilino> getInquilinos(String email) throws Exception {
		
		try {
			
			Collection<Inquilino> todosInquilinos = repositorioInquilino.obterTodos();
			List<Inquilino> inquilinos = new ArrayList<>();
			
			// Each tenant needs its own user repository, so users are queried once per tenant; a
			// tenant is added once per matching user, so the result can hold duplicates.
			for ( Inquilino inquilino : todosInquilinos ) {
				
				UsuarioRepositorio<Usuario> repositorio = new UsuarioRepositorioJPA(this.entityManager, inquilino.getCodigo());
				List<Usuario> usuarios = repositorio.getUsuariosByEmail(email);
				
				for ( Usuario usuario : usuarios ) {
					
					// A user whose tenant code no longer resolves is skipped rather than failing
					// the call.
					Optional<Inquilino> inquilinoOpt = repositorioInquilino.obterPorId(usuario.getCodigoInquilino());
					
					if ( inquilinoOpt.isPresent() ) {
						
						inquilinos.add(inquilinoOpt.get());
						
					}
					
				} // fim for usuario
				
			} // fim for inquilino
			
			return inquilinos;
			
		} // fim try
		catch (PersistenceException exception) {
			
			throw new PersistenceException(String.format(ErrorType.TENANT_NOT_FOUND_FOR_EMAIL.getMessage(), email), 
					exception);
			
		} // fim catch
		
	} // fim method
	
	/**
	 * Recupera Inquilino por email e provedor de autenticacao
	 * Verifica se o email existe em algum inquilino.
	 * @param email Email que se deseja verificar
	 * @param provedorAutenticacao Provedor de autenticação
	 * @return Lista de Inquilinos que possuem o email para o provedor informado.
	 * @throws Exception Caso haja problema ao executar a operação
	 */
	public List<Inquilino> getInquilinos(String email, int provedorAutenticacao) 
			throws Exception 
	{
		
		try {
			
			Collection<Inquilino> todosInquilinos = repositorioInquilino.obterTodos();
			List<Inquilino> inquilinos = new ArrayList<>();
			
			// Same per-tenant scan as the email-only lookup, further filtered by the provider
			// code.
			for ( Inquilino inquilino : todosInquilinos ) {
				
				UsuarioRepositorio<Usuario> repositorio = new UsuarioRepositorioJPA(entityManager, inquilino.getCodigo());
				List<Usuario> usuarios = repositorio.getUsuariosByEmailAndProvedorAutenticacao(email, provedorAutenticacao);
				
				for ( Usuario usuario : usuarios ) {
					
					Optional<Inquilino> inquilinoOpt = repositorioInquilino.obterPorId(usuario.getCodigoInquilino());
					
					if ( inquilinoOpt.isPresent() ) {
						
						inquilinos.add(inquilinoOpt.get());
						
					}
					
				} // fim for usuario
								
			} // fim for inquilino
			
			return inquilinos;
			
		} // fim try
		catch (PersistenceException exception) {
			
			throw new PersistenceException(String.format(ErrorType.TENANT_NOT_FOUND_FOR_EMAIL.getMessage(), 
					email, provedorAutenticacao), 
					exception);
			
		} // fim catch
		
	} // fim method
	
	/**
	 * Recupera url do provedor de autenticacao de um inquilino.
	 * @param inquilino Inquilino desejado
	 * @param provedorAutenticacao Provedor de autenticação
	 * @return Url do provedor de autenticacao para o inquilino informado
	 * @throws Exception Caso haja problema ao executar a operação
	 */
	public synchronized String getUrl(Inquilino inquilino, int provedorAutenticacao) throws Exception {
		
		// The property key is built from the provider, e.g. "com.quabelix." + provider +
		// ".webservices.url".
		String propertyName = new StringBuilder(ServicesConsts.PROPERTY_PREFIX)
				.append(EAuthProvider.getResource(provedorAutenticacao))
				.append(ServicesConsts.PROPERTY_WEBSERVICES_URL)
				.toString();

		try {
			
			PropriedadeInquilinoRepositorio<PropriedadeInquilino> repositorio = 
					new PropriedadeInquilinoRepositorioJPA(entityManager, inquilino.getCodigo());
			Optional<PropriedadeInquilino> piOptional = repositorio.getPropriedade(inquilino.getCodigo(), propertyName);
			
			// A missing property is thrown here and then rewrapped by the catch below with the
			// same message, so callers always get the PERSISTENCE error with the key and tenant
			// code.
			if ( !piOptional.isPresent() ) {
				
				throw new PersistenceException(
						String.format(ErrorType.PROPERTY_NOT_FOUND.getMessage(), propertyName, inquilino.getCodigo())
						);
				
			}
			
			return piOptional.get().getValor();
			
		} // fim try
		catch (PersistenceException ex) {
			
			throw new PersistenceException(
					String.format(ErrorType.PROPERTY_NOT_FOUND.getMessage(), propertyName, inquilino.getCodigo()), ex
					);
			
		}
		
	} // fim method getUrl
	
	/**
	 * Verifica a propriedade que indica se a URL mantem as "_".
	 * Caso a propriedade nao exista, considera true.
	 * @param inquilino Inquilino desejado
	 * @param provedorAutenticacao Provedor de autenticação
	 * @return true para manter a url como esta e false (ou qualquer outra coisa na propriedade) 
	 *         para trocar as "_" por "/" na url do provedor de autenticacao (parametro) do inquilino (parametro)
	 * @throws Exception Caso haja problema ao executar a operação
	 */
	private boolean isUseW3C(Inquilino inquilino, int provedorAutenticacao) 
			throws Exception 
	{
		
		// Reads the ".webservices.url.w3c" property; when absent the URL is kept as is, and any
		// value other than "true" (case-insensitive) makes the caller swap "_" for "/".
		String propertyName = new StringBuilder(ServicesConsts.PROPERTY_PREFIX)
				.append(EAuthProvider.getResource( provedorAutenticacao ))
				.append(ServicesConsts.PROPERTY_WEBSERVICES_USE_W3C)
				.toString();
		
		try {
			
			PropriedadeInquilinoRepositorio<PropriedadeInquilino> repositorio = 
					new PropriedadeInquilinoRepositorioJPA(entityManager, inquilino.getCodigo());
			Optional<PropriedadeInquilino> piOptional = repositorio.getPropriedade(inquilino.getCodigo(), propertyName);
			
			if ( !piOptional.isPresent() ) {
				
				return true;
				
			}
			
			return Boolean.parseBoolean(piOptional.get().getValor());			
			
		} // fim try
		catch (Exception exception) {
			
			throw new PersistenceException(
					String.format(ErrorType.PROPERTY_NOT_FOUND.getMessage(), propertyName, inquilino.getCodigo()), exception
					);
			
		} // fim catch
		
	} // fim method isUseW3C
	
	/**
	 * Efetua o login no servidor G5. 
	 * Verifica qual provedor está sendo utilizado pelo usuario e efetua o login dependendo do provedor 
	 * (monta a url do servico conforme o provedor).
	 * @param email Email do aplicativo
	 * @param senha Senha
	 * @param codigoProvedor Provedor de autenticacao. Utilizar a classe {@link EAuthProvider}
	 * @param inquilinoId Id do inquilino (unico para cada inquilino)
	 * @return Usuario autenticado da requisicao. Caso contrario, apresenta excecao.
	 * @throws Exception Caso haja problema ao executar a operação
	 */
	public synchronized Usuario efetuarLoginG5(String email, String senha, int codigoProvedor, int inquilinoId) 
			throws Exception 
	{
		
		// Provider codes are resolved first so the user lookup, URL property and error messages
		// all use the same provider key.
		EAuthProvider provedor = EAuthProvider.getResource(codigoProvedor);
		boolean isLogou = false;	

		try {
			
			UsuarioRepositorio<Usuario> repositorioUsuario = new UsuarioRepositorioJPA(entityManager, inquilinoId);			
			Optional<Inquilino> inquilinoOpt = repositorioInquilino.obterPorId(inquilinoId);
			
			if ( !inquilinoOpt.isPresent() ) {
				
				throw new PersistenceException(String.format(ErrorType.TENANT_NOT_FOUND_FOR_ID.getMessage(), inquilinoId));
				
			}
						
			Inquilino inquilino = inquilinoOpt.get();
			Optional<Usuario> usuarioOpt = repositorioUsuario
					.getUsuarioByEmailAndInquilino(email, provedor.getKey(), inquilinoId);
			
			if ( !usuarioOpt.isPresent() ) {
				
				throw new Exception(
						new StringBuilder("Nenhum usuário encontrado para o email: ")
								.append(email)
								.append(" - ID inquilino: ")
								.append(inquilinoId)
								.append(" - Provedor: ")
								.append(provedor.getKey())
								.toString());
				
			}
			
			Usuario usuario = usuarioOpt.get();
			// The base URL comes from the requested provider, but the service path appended below
			// is chosen by the user's own stored provider; a provider matching none of the three
			// keeps the bare base URL.
			String url = getUrl(inquilino, provedor.getKey());
			G5Authentication authentication = new G5Authentication();
			AcessoAuthentication acessoAuth = new AcessoAuthentication();
			McwfUsersAuthenticateJAASIn in = new McwfUsersAuthenticateJAASIn();
			
			in.setPmUserName(usuario.getNomeCurto());
			in.setPmUserPassword(senha);
			
			if ( usuario.getProvedorAutenticacao() == EAuthProvider.ERP.getKey() ) {
				
				url = new StringBuilder(String.valueOf(url)).append(G5Authentication.WS_AUTH_SAPIENS).toString();
				
			}
			else if ( usuario.getProvedorAutenticacao() == EAuthProvider.RH.getKey() ) {
				
				url = new StringBuilder(String.valueOf(url)).append(G5Authentication.WS_AUTH_RONDA).toString();
				
			}else if(usuario.getProvedorAutenticacao() == EAuthProvider.ACESSO.getKey()) {
				
				url = new StringBuilder(String.valueOf(url)).append(AcessoAuthentication.WS_AUTH_ACESSO).toString();
				
			}
						
			// The underscore swap runs after the path is appended, so it rewrites both base and
			// path, e.g. ".../sapiens_SyncMCWFUsers" becomes ".../sapiens/SyncMCWFUsers".
			if ( !isUseW3C(inquilino, provedor.getKey()) ) {
				
				url = url.replace("_", "/");
				
			}

			
			// Login timing is measured in nanoseconds around the remote call only and posted as an
			// event, whether or not the login succeeded.
			EventoGenerico evento = new EventoGenerico("Efetuar login G5");
			long startTime = System.nanoTime();

			evento.setInquilino(inquilino.getCodigo());
			
			// Users of the ACESSO provider go to the REST login; all others use the SOAP service.
			if ( usuario.getProvedorAutenticacao() == EAuthProvider.ACESSO.getKey() ) {
				
				isLogou = acessoAuth.login(in, url);
				
			}else {
				
				isLogou = authentication.login(in, url);
				
			}
			
			long duracao = System.nanoTime() - startTime;			
			evento.setDuracao(duracao);

			IEventService eventService = EventServiceFactory.createService(EventServiceFactory.GOOGLE_ANALYTICS_PROVIDER);
			
			eventService.post(evento);
			
			if ( isLogou ) {
				
				return usuario;
				
			}
			
		} // fim try
		catch (PersistenceException exception) {
					
			throw new PersistenceException(String.format(ErrorType.TENANT_NOT_FOUND_FOR_EMAIL.getMessage(), email, codigoProvedor), 
					exception);
			
		}
		
		// Reached only when the remote login returned false, so it is reported as an invalid
		// password.
		throw new AuthenticationException(
				ErrorType.INVALID_PASSWORD,
				new StringBuilder(" E-mail: ")
						.append(email)
						.append(" Provedor: ")
						.append(provedor.getKey())
						.append(" ID: ")
						.append(inquilinoId)
						.toString());
		
	}
	
}
