/*
 * Provisions one tenant from a ParametersBean. It loads the customer's proprietary data, inserts
 * or refreshes the Inquilino record and, when that record changed, rebuilds its systems and
 * modules. It then replaces the tenant's groups and group-user links for one authentication
 * provider, upserting the users it receives and deleting that provider's users found in no group.
 * Finally it upserts tenant properties, pinging the web-services URL property. Every repository
 * except the tenant one is scoped to a tenant code and exists only after createRepositories, so
 * processParameters calls that before the processing steps.
 */
package com.quabelix.mobile.processors;

import com.quabelix.auth.enumerations.EAuthProvider;
import com.quabelix.auth.jpa.entity.Grupo;
import com.quabelix.auth.jpa.entity.GrupoUsuario;
import com.quabelix.auth.jpa.entity.Inquilino;
import com.quabelix.auth.jpa.entity.Modulo;
import com.quabelix.auth.jpa.entity.PropriedadeInquilino;
import com.quabelix.auth.jpa.entity.Sistema;
import com.quabelix.auth.jpa.entity.Usuario;
import com.quabelix.auth.jpa.repositories.GrupoRepositorioJPA;
import com.quabelix.auth.jpa.repositories.GrupoUsuarioRepositorioJPA;
import com.quabelix.auth.jpa.repositories.InquilinoRepositorioJPA;
import com.quabelix.auth.jpa.repositories.ModuloRepositorioJPA;
import com.quabelix.auth.jpa.repositories.PropriedadeInquilinoRepositorioJPA;
import com.quabelix.auth.jpa.repositories.SistemaRepositorioJPA;
import com.quabelix.auth.jpa.repositories.UsuarioRepositorioJPA;
import com.quabelix.auth.jpa.repositories.interfaces.GrupoRepositorio;
import com.quabelix.auth.jpa.repositories.interfaces.GrupoUsuarioRepositorio;
import com.quabelix.auth.jpa.repositories.interfaces.InquilinoRepositorio;
import com.quabelix.auth.jpa.repositories.interfaces.ModuloRepositorio;
import com.quabelix.auth.jpa.repositories.interfaces.PropriedadeInquilinoRepositorio;
import com.quabelix.auth.jpa.repositories.interfaces.SistemaRepositorio;
import com.quabelix.auth.jpa.repositories.interfaces.UsuarioRepositorio;
import com.quabelix.auth.jpa.service.ProprietariaProvider;
import com.quabelix.beans.TenantBean;
import com.quabelix.exceptions.PersistenceException;
import com.quabelix.exceptions.ProcessorException;
import com.quabelix.mobile.util.enumeracao.ErrorType;
import com.quabelix.mobile.util.enumeracao.InfoType;
import com.quabelix.mobile.util.enumeracao.ModuleType;
import com.quabelix.mobile.util.enumeracao.SystemType;
import com.quabelix.proprietary.security.IProprietaryBaseModule;
import com.quabelix.proprietary.security.IProprietaryData;
import com.quabelix.proprietary.security.IProprietarySeniorModule;
import com.quabelix.proprietary.security.IProprietarySystem;
import com.quabelix.rest.mobile.beans.GroupBean;
import com.quabelix.rest.mobile.beans.ParametersBean;
import com.quabelix.rest.mobile.beans.PropertyBean;
import com.quabelix.rest.mobile.beans.UserBean;
import com.quabelix.rest.services.ServicesConsts;
import com.quabelix.utils.log.ServerLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;

import org.apache.commons.lang.NullArgumentException;

public class ParametersProcessor {

	/**
	 * Built in the constructor without a tenant code, since tenants must be looked up by system
	 * code before any tenant code is known.
	 */
	private InquilinoRepositorio<Inquilino> repositorioInquilino;
	/**
	 * This and the repositories below are tied to one tenant code and stay null until
	 * createRepositories runs.
	 */
	private GrupoRepositorio<Grupo> repositorioGrupo;
	private ModuloRepositorio repositorioModulo;
	private SistemaRepositorio repositorioSistema;
	private UsuarioRepositorio<Usuario> repositorioUsuario;
	private PropriedadeInquilinoRepositorio<PropriedadeInquilino> repositorioPropriedadeInquilino;
	private GrupoUsuarioRepositorio<GrupoUsuario> repositorioGrupoUsuarios;

	/**
	 * Shared by every repository this class creates, so all reads and writes go through one
	 * persistence context.
	 */
	private EntityManager em;

	/**
	 * Construtor
	 * 
	 * @param entityManager
	 */
	public ParametersProcessor(final EntityManager entityManager) {

		// Inicializar variaveis
		em = entityManager;
		repositorioInquilino = new InquilinoRepositorioJPA(em);
	}

	/**
	 * Builds each tenant-scoped repository for inquilinoId; calling it again replaces the
	 * instances built for an earlier tenant.
	 */
	private void createRepositories(int inquilinoId) {

		repositorioModulo = new ModuloRepositorioJPA(em, inquilinoId);
		repositorioSistema = new SistemaRepositorioJPA(em, inquilinoId);
		repositorioUsuario = new UsuarioRepositorioJPA(em, inquilinoId);
		repositorioGrupo = new GrupoRepositorioJPA(em, inquilinoId);

		repositorioPropriedadeInquilino = new PropriedadeInquilinoRepositorioJPA(em, inquilinoId);

		repositorioGrupoUsuarios = new GrupoUsuarioRepositorioJPA(em, inquilinoId);

	}

	/**
	 * Fixed order: fetch proprietary data and the auth provider, find or build the Inquilino, save
	 * it, create tenant-scoped repositories, rebuild systems and modules only if the tenant
	 * changed, then groups and then properties.
	 */
	public void processParameters(final ParametersBean parametersBean) throws ProcessorException, Exception {

		if (parametersBean == null) throw new IllegalArgumentException("parametersBean");
		// Both checks run first, so a missing bean or tenant fails before the proprietary data is
		// fetched.
		if (parametersBean.getTenant() == null) throw new NullArgumentException("parametersBean.getTenant");

		// Buscar os dados do cliente na proprietária por meio do codigo
		// do cliente no sistema
		final TenantBean tenant = parametersBean.getTenant();
		final IProprietaryData proprietaryData = ProprietariaProvider.getProprietariaTenant(tenant);

		ServerLog.LOGGER
				.info(String.format(InfoType.START_PROVISIONING.getMessage(), proprietaryData.getCustomerName()));

		// Resolved before any write, so an unknown provider code aborts with a ProcessorException
		// and nothing stored.
		final EAuthProvider authProvider = getAuthProvider(tenant.getProvedorAutenticacao());

		// Tenants are matched by the customer code from the proprietary data; when none matches,
		// an unsaved Inquilino is built from that data, and processTenant treats it as new when
		// its codigo is not positive.
		Optional<Inquilino> inquilinoOptional = repositorioInquilino.obterPorCodigoSistema(proprietaryData.getCustomerCode());
		Inquilino inquilino;
		if (inquilinoOptional.isPresent()) {
			inquilino = inquilinoOptional.get();
		} else {
			inquilino = ProprietariaProvider.criarInquilino(proprietaryData);
		}

		boolean processed = processTenant(inquilino, proprietaryData);
		// Must follow processTenant so the repositories carry the tenant's code, and must precede
		// the steps below, which all use them.
		createRepositories(inquilino.getCodigo());

		if(processed) {
			processSystemAndModules(inquilino, proprietaryData);
		}

		// Groups run before properties, so an empty group list throws before any property is
		// written.
		processGroups(inquilino, authProvider, parametersBean.getGroups());
		processProperties(inquilino, authProvider, parametersBean.getProperties());

		ServerLog.LOGGER
				.info(String.format(InfoType.END_PROVISIONING.getMessage(), proprietaryData.getCustomerCode()));

	}


	
	/**
	 * Wraps whatever EAuthProvider.getResource throws in a ProcessorException, giving the caller
	 * one checked type for a bad provider code.
	 */
	private static EAuthProvider getAuthProvider(final int provedorDeAutenticacao) throws ProcessorException {

		try {

			return EAuthProvider.getResource(provedorDeAutenticacao);

		} catch (Exception ex) {
			throw new ProcessorException(ex);
		}

	}
	
	/**
	 * Processa os dados do tenant
	 * 
	 * @param inquilino
	 * @param proprietaryData
	 */
	private boolean processTenant(Inquilino inquilino, IProprietaryData proprietaryData) throws Exception {

		if (proprietaryData == null) throw new NullArgumentException("proprietaryData");

		// A codigo of zero or less marks an Inquilino not yet stored: it is added, read back by
		// customer code, and true is returned so systems and modules get built.
		if (inquilino.getCodigo() <= 0) {
			// Caso o cliente ainda não exista, inclui ele
			repositorioInquilino.adicionar(inquilino);
			inquilino = repositorioInquilino.obterPorCodigoSistema(proprietaryData.getCustomerCode()).get();

			ServerLog.LOGGER.info(String.format("Inquilino '%s - %s' incluído com sucesso.", proprietaryData.getCustomerCode(), proprietaryData.getCustomerName()));
			return true;
		} else {
			// Verifica se as informações do cliente ja estão sincronizadas
			if (!inquilino.getProprietariaId().equals(proprietaryData.getFileId())) {
				// A stored tenant is refreshed only when its proprietariaId differs from the
				// proprietary file id; name, proprietary fields and system code are copied from a
				// freshly built Inquilino while the stored codigo is kept, and the tenant is set
				// active again.
				Inquilino inquilinoProprietaria = ProprietariaProvider.criarInquilino(proprietaryData);
				inquilino.setNome(inquilinoProprietaria.getNome());
				inquilino.setProprietaria(inquilinoProprietaria.getProprietaria());
				inquilino.setProprietariaId(inquilinoProprietaria.getProprietariaId());
				inquilino.setCodigoInquilinoSistema(inquilinoProprietaria.getCodigoInquilinoSistema());
				inquilino.setDataProprietaria(inquilinoProprietaria.getDataProprietaria());
				inquilino.setAtivo(true);

				repositorioInquilino.atualizar(inquilino);

				ServerLog.LOGGER.info(String.format("Inquilino '%s - %s' atualizado com sucesso.", proprietaryData.getCustomerCode(), proprietaryData.getCustomerName()));
				return true;
			} else {
				ServerLog.LOGGER.info(String.format("Inquilino '%s - %s' sem necessidade de atualização.", proprietaryData.getCustomerCode(), proprietaryData.getCustomerName()));
				// Unchanged file id: false makes processParameters skip the system and module
				// rebuild.
				return false;
			}
		}

	}

	/**
	 * Rebuilds from scratch: the tenant's modules and systems are deleted, then each SystemType
	 * present in the proprietary data is added along with each ModuleType it contains.
	 */
	private void processSystemAndModules(Inquilino inquilino, IProprietaryData proprietaryData) throws Exception {

		ServerLog.LOGGER.info(String.format(InfoType.START_PROCESS.getMessage(), "sistemas e módulos",
				proprietaryData.getCustomerCode()));

		// Remover sistemas e modulos para reprocessamento
		repositorioModulo.deleteByInquilino(inquilino.getCodigo());
		// Runs after the module delete, so no module still points through setSistema at a system
		// being removed.
		repositorioSistema.deleteByInquilino(inquilino.getCodigo());

		// Processa a lista de sistemas existentes
		for (SystemType system : SystemType.getSystems()) {

			final IProprietarySystem systemProp = proprietaryData.getSystem(system.getCodigo());

			// Systems absent from the proprietary data are skipped, so a tenant gets only the
			// systems it holds.
			if(null == systemProp) continue;

			Sistema sistema = new Sistema();
			sistema.setCodigo(systemProp.getCode());
			sistema.setCodigoInquilino(inquilino.getCodigo());
			sistema.setNome(system.getNome());

			repositorioSistema.adicionar(sistema);

			for (ModuleType module : ModuleType.getModules()) {

				// Buscar o módulos de acordo com o código
				IProprietaryBaseModule moduleProp = systemProp.getModule(module.getCodigo());

				if (moduleProp == null) continue;

				// Details holding the user quantity come from getModule, or from getG6Module when
				// that returns null; if both miss, PersistenceException stops the rebuild after
				// the deletes above have already run.
				IProprietarySeniorModule iProprietarySeniorModule = proprietaryData
						.getModule(systemProp.getCode(), moduleProp.getCode());

				if (iProprietarySeniorModule == null) {
					iProprietarySeniorModule = proprietaryData.getG6Module(systemProp.getCode(), moduleProp.getCode());
				}

				if (iProprietarySeniorModule == null) {
					throw new PersistenceException(
							String.format(ErrorType.MODULE_NOT_FOUND.getMessage(), module.getCodigo()));
				}

				Modulo modulo = new Modulo();
				modulo.setCodigoInquilino(inquilino.getCodigo());
				modulo.setNome(moduleProp.getName());
				modulo.setQtdUsuarios(iProprietarySeniorModule.getUserQuantity());
				modulo.setSistema(sistema);
				modulo.setCodigo(moduleProp.getCode());
				// The contract validity date is taken at the start of that day in the JVM default
				// time zone, and its milliseconds become a java.sql.Date.
				modulo.setDataValidade(
						new java.sql.Date(moduleProp.getContractValidityDate().toDateTimeAtStartOfDay().getMillis()));

				// Incluir modulo
				repositorioModulo.adicionar(modulo);

			}

		}

		ServerLog.LOGGER.info(String.format(InfoType.END_PROCESS.getMessage(), "sistemas e módulos",
				proprietaryData.getCustomerCode()));
	}

	/**
	 * Upserts each property by name for the tenant; if the name equals this provider's
	 * web-services URL property, the value is pinged and an unreachable URL throws
	 * ProcessorException, after the property has already been saved.
	 */
	private void processProperties(Inquilino inquilino, EAuthProvider authProvider,
			List<PropertyBean> properties) throws Exception {

		ServerLog.LOGGER.info(String.format(InfoType.START_PROCESS_WITH_PROVIDER.getMessage(), "propriedades",
				inquilino.getCodigoInquilinoSistema(), authProvider.getKey()));

		for (int index = 0; index < properties.size(); index++) {

			PropertyBean property = properties.get(index);

			String name = property.getName();
			String value = property.getValue();
			// Buscar a propriedade no repositório
			Optional<PropriedadeInquilino> propriedadeOptional = repositorioPropriedadeInquilino
					.getPropriedade(inquilino.getCodigo(), name);

			// Verifica se a propriedade já existe
			if (propriedadeOptional.isPresent()) {
				PropriedadeInquilino propriedade = propriedadeOptional.get();
				propriedade.setValor(value);

				repositorioPropriedadeInquilino.atualizar(propriedade);

			} else {

				PropriedadeInquilino propriedade = new PropriedadeInquilino();
				propriedade.setNome(name);
				propriedade.setValor(value);

				repositorioPropriedadeInquilino.adicionar(propriedade);

			}

			// authProvider is appended through its toString, not getKey, between PROPERTY_PREFIX
			// and PROPERTY_WEBSERVICES_URL.
			String URLPropertyName = new StringBuilder(ServicesConsts.PROPERTY_PREFIX)
					.append(authProvider).append(ServicesConsts.PROPERTY_WEBSERVICES_URL).toString();
			
			if(URLPropertyName.equals(name)) {

				// 60 * 1000 is 60,000 ms, which ping applies separately to connecting and to
				// reading, so a slow host can take about two minutes to fail.
				if (!ping(value, 60 * 1000)) {
					throw new ProcessorException(new StringBuilder("URL ").append(value).append(" não está disponível.").toString());
				}
				
			}

		}

		ServerLog.LOGGER.info(String.format(InfoType.END_PROCESS_WITH_PROVIDER.getMessage(), "propriedades",
				inquilino.getCodigoInquilinoSistema(), authProvider.getKey()));
	}

	/**
	 * Processa os grupos e usuários recebidos
	 */
	private void processGroups(Inquilino inquilino, EAuthProvider authProvider,
			List<GroupBean> groups) throws Exception {

		ServerLog.LOGGER.info(String.format(InfoType.START_PROCESS_WITH_PROVIDER.getMessage(), "grupos",
				inquilino.getCodigoInquilinoSistema(), authProvider.getKey()));

		// Verificar se veio alguma lista
		if (groups == null || groups.isEmpty()) {
			// A null or empty list throws before the deletes below, so such input leaves existing
			// groups and links untouched.
			throw new ProcessorException(String.format(ErrorType.EMPTY_GROUPS.getMessage(),
					inquilino.getCodigoInquilinoSistema(), authProvider.getKey()));
		}

		// Excluir as relações existentes
		repositorioGrupoUsuarios.deleteByInquilinoAndProvedor(inquilino.getCodigo(), authProvider.getKey());

		// Excluir grupos existentes
		repositorioGrupo.deleteByInquilinoAndProvedor(inquilino.getCodigo(), authProvider.getKey());

		// Busca todos os usuários do inquilino e do provedor de autenticação
		Collection<Usuario> allUsers = repositorioUsuario.getAllByAuthProvider(authProvider.getKey());

		// Processar grupos recebidos
		for (GroupBean groupBean : groups) {

			// buscar grupo
			Optional<Grupo> grupoOptional = repositorioGrupo.selectByUnique(groupBean.getGroupname(),
					authProvider.getKey(), inquilino.getCodigo());

			Grupo grupo = null;

			// Groups are looked up by name, provider key and tenant code; when absent, a new one
			// with name and provider is added.
			if (!grupoOptional.isPresent()) {
				grupo = new Grupo();
				grupo.setNome(groupBean.getGroupname());
				grupo.setProvedorAutenticacao(authProvider.getKey());

				repositorioGrupo.adicionar(grupo);
			} else {
				grupo = grupoOptional.get();
			}

			// Coleção para armazenar os usuarios do grupo atual.
			Collection<Usuario> usuarios = new ArrayList<Usuario>();

			// Processar os usuarios enviados na lista
			for (UserBean userBean : groupBean.getUsers()) {

				Optional<Usuario> usuarioOptional = repositorioUsuario.getUsuarioByCodigoSistema(
						userBean.getCodigoSistema(), authProvider.getKey(), inquilino.getCodigo());

				Usuario usuario;

				// Se o usuário nao existe realiza o cadastro
				if (!usuarioOptional.isPresent()) {
					// New users get codigo sistema, provider and tenant code; matched users keep
					// those three and only have their email, names and change date refreshed.
					usuario = new Usuario();
					usuario.setCodigoUsuarioSistema(userBean.getCodigoSistema());
					usuario.setDataAlteracao(new java.util.Date());
					usuario.setEmail(userBean.getEmail());
					usuario.setNomeCurto(userBean.getUsername());
					usuario.setNomeLongo(userBean.getLongName());
					usuario.setProvedorAutenticacao(authProvider.getKey());
					usuario.setCodigoInquilino(inquilino.getCodigo());

					repositorioUsuario.adicionar(usuario);

				} else {
					usuario = usuarioOptional.get();
					usuario.setDataAlteracao(new java.util.Date());
					usuario.setEmail(userBean.getEmail());
					usuario.setNomeCurto(userBean.getUsername());
					usuario.setNomeLongo(userBean.getLongName());
					
					repositorioUsuario.atualizar(usuario);
				}

				// remover o usuário da coleção de usuários existentes.
				allUsers.removeIf(u -> u.getCodigoUsuarioSistema() == usuario.getCodigoUsuarioSistema());

				// Armazena o usuário para processamento do relacionamento de
				// grupo usuários
				usuarios.add(usuario);
			}

			// Relacionar os grupos com os usuários
			processGrupoUsuarios(grupo, usuarios);
		}

		// allUsers started as this provider's users, and each received user was removed from it by
		// codigo sistema, so only users in no received group remain and are deleted; for example,
		// stored A, B and C with groups listing A and C deletes B.
		for (Usuario usuario : allUsers) {
			repositorioUsuario.remover(usuario);
		}

		ServerLog.LOGGER.info(String.format(InfoType.END_PROCESS_WITH_PROVIDER.getMessage(), "grupos",
				inquilino.getCodigoInquilinoSistema(), authProvider.getKey()));
	}

	/**
	 * Processa relação entre grupos e usuários
	 * 
	 * @param grupo
	 * @param usuarios
	 */
	private void processGrupoUsuarios(Grupo grupo, Collection<Usuario> usuarios) throws Exception {

		// Adds one GrupoUsuario per entry in usuarios; a user listed twice in one group gets two
		// rows, and a user in two groups gets one row per group.
		ServerLog.LOGGER.info(String.format(InfoType.START_PROCESS_GROUPUSER.getMessage(), grupo.getNome()));

		// Criar relação
		for (Usuario usuario : usuarios) {
			GrupoUsuario grupoUsuario = new GrupoUsuario();
			grupoUsuario.setGrupo(grupo);
			grupoUsuario.setUsuario(usuario);

			repositorioGrupoUsuarios.adicionar(grupoUsuario);
		}

		ServerLog.LOGGER.info(String.format(InfoType.END_PROCESS_GROUPUSER.getMessage(), grupo.getNome()));
	}

	/**
	 * Sends a HEAD request and returns true for a status from 200 to 399; a leading https is first
	 * turned into http, so the check runs over plain http. Any IOException, a malformed URL
	 * included, gives false. timeout is in milliseconds and bounds the connect and the read each.
	 */
	public static boolean ping(String url, int timeout) {

		url = url.replaceFirst("^https", "http");

		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod("HEAD");
			int responseCode = connection.getResponseCode();
			if (200 <= responseCode && responseCode <= 399) {
				return true;
			} else {
				return false;
			}
		} catch (IOException exception) {
			return false;
		}
	}
}
