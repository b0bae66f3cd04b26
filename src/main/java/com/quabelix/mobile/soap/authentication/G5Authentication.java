/*
 * Logs a user in through a SOAP port whose endpoint is set to the given URL, and reads the
 * returned logged flag. Port setup failures and remote failures are logged and return false.
 * Success needs a non-null flag other than "-1".
 */
package com.quabelix.mobile.soap.authentication;

import com.quabelix.mobile.soap.services.generated.G5SeniorServicesLocator;
import com.quabelix.mobile.soap.services.generated.McwfUsersAuthenticateJAASIn;
import com.quabelix.mobile.soap.services.generated.McwfUsersAuthenticateJAASOut;
import com.quabelix.mobile.soap.services.generated.Sapiens_SyncMCWFUsers;
import com.quabelix.utils.log.ServerLog;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class G5Authentication {

	private static final String NAO_LOGADO = "-1";
	/**
	 * SeniorAuthentication appends these paths to the tenant's base URL for ERP and RH users; with
	 * W3C off, "_" later becomes "/".
	 */
	public static final String WS_AUTH_SAPIENS = "/g5-senior-services/sapiens_SyncMCWFUsers";
	public static final String WS_AUTH_RONDA   = "/g5-senior-services/ronda_SyncMCWFUsers"   ;
	
	public boolean login(McwfUsersAuthenticateJAASIn in, String wsSyncMCWFUsers) {

		Sapiens_SyncMCWFUsers sapiens = null;
		
		try {

			G5SeniorServicesLocator locator = new G5SeniorServicesLocator();
			// The address must be set before the port is fetched so the stub targets this URL.
			locator.setsapiens_SyncMCWFUsersPortEndpointAddress(wsSyncMCWFUsers);
			sapiens = locator.getsapiens_SyncMCWFUsersPort();

		}
		catch (ServiceException ex) {
			
			ServerLog.LOGGER.severe(ex.getMessage());
			return false;
			
		}

		McwfUsersAuthenticateJAASOut out = null;
		
		try {
			
			// The first three arguments are fixed; only the input with user name and password
			// varies.
			out = sapiens.authenticateJAAS("", "", 0, in);
			
		} 
		catch (RemoteException ex) {
			
			ServerLog.LOGGER.severe(ex.getMessage());
			return false;
			
		}

		// Null and "-1" both mean not logged in; any other value, e.g. "1", returns true.
		if ( out.getPmLogged() != null && !out.getPmLogged().equals(NAO_LOGADO) ) {

			return true;
			
		}

		return false;
		
	}
	
}
