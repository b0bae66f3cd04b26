/*
 * Declares the client-side service contract for one SOAP port: reading its default endpoint
 * address and obtaining a port stub, either at that address or at an explicit URL.
 */
package com.quabelix.mobile.soap.services.generated;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface G5SeniorServices extends Service {
    String getsapiens_SyncMCWFUsersPortAddress();

    Sapiens_SyncMCWFUsers getsapiens_SyncMCWFUsersPort() throws ServiceException;

    Sapiens_SyncMCWFUsers getsapiens_SyncMCWFUsersPort(URL portAddress) throws ServiceException;
}
