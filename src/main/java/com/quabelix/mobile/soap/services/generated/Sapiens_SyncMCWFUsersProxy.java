/*
 * Wraps the port interface behind a delegate that is fetched from a default
 * G5SeniorServicesLocator and created lazily. The endpoint is kept both in a field and as the
 * standard JAX-RPC endpoint-address property on the stub, and initialization syncs them in either
 * direction. Every remote method retries initialization when no delegate exists, then forwards its
 * arguments unchanged.
 */
package com.quabelix.mobile.soap.services.generated;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

public class Sapiens_SyncMCWFUsersProxy implements Sapiens_SyncMCWFUsers {
    /**
     * Remains null until a constructor or setEndpoint supplies a value, or until initialization
     * copies the stub's own default address into it.
     */
    private String _endpoint = null;
    /**
     * Left null when the locator returns null on an AxisFault or throws ServiceException during
     * initialization.
     */
    private Sapiens_SyncMCWFUsers sapiens_SyncMCWFUsers = null;

    public Sapiens_SyncMCWFUsersProxy() {
        _initSapiens_SyncMCWFUsersProxy();
    }

    public Sapiens_SyncMCWFUsersProxy(String endpoint) {
        _endpoint = endpoint;
        _initSapiens_SyncMCWFUsersProxy();
    }

    /**
     * The else pairs with the inner endpoint test. A caller-given endpoint is therefore pushed
     * onto the stub, while a null one is filled from the stub's default. ServiceException is
     * swallowed, which leaves the delegate null for the next lazy retry.
     */
    private void _initSapiens_SyncMCWFUsersProxy() {
        try {
            sapiens_SyncMCWFUsers = (new G5SeniorServicesLocator()).getsapiens_SyncMCWFUsersPort();
            if (sapiens_SyncMCWFUsers != null)
                if (_endpoint != null)
                    ((Stub) sapiens_SyncMCWFUsers)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
                else
                    _endpoint = (String) ((Stub) sapiens_SyncMCWFUsers)._getProperty("javax.xml.rpc.service.endpoint.address");

        } catch (ServiceException serviceException) {
        }
    }

    public String getEndpoint() {
        return _endpoint;
    }

    /**
     * If no delegate exists yet, the value is only stored and is applied when initialization later
     * runs.
     */
    public void setEndpoint(String endpoint) {
        _endpoint = endpoint;
        if (sapiens_SyncMCWFUsers != null)
            ((Stub) sapiens_SyncMCWFUsers)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);

    }

    /**
     * Retries initialization on demand, so the result can still be null if the locator keeps
     * failing.
     */
    public Sapiens_SyncMCWFUsers getSapiens_SyncMCWFUsers() {
        if (sapiens_SyncMCWFUsers == null)
            _initSapiens_SyncMCWFUsersProxy();
        return sapiens_SyncMCWFUsers;
    }

    @Override
    public McwfUsersAuthenticateJAASOut authenticateJAAS(String user, String password, int encryption, McwfUsersAuthenticateJAASIn in1) throws RemoteException {
        // If initialization again leaves the delegate null, the call below raises
        // NullPointerException rather than RemoteException. The same holds for each forwarding
        // method that follows.
        if (sapiens_SyncMCWFUsers == null)
            _initSapiens_SyncMCWFUsersProxy();
        return sapiens_SyncMCWFUsers.authenticateJAAS(user, password, encryption, in1);
    }

    @Override
    public McwfUsersDiscoverUsersGroupsOut discoverUsersGroups(String user, String password, int encryption, McwfUsersDiscoverUsersGroupsIn in1) throws RemoteException {
        if (sapiens_SyncMCWFUsers == null)
            _initSapiens_SyncMCWFUsersProxy();
        return sapiens_SyncMCWFUsers.discoverUsersGroups(user, password, encryption, in1);
    }

    @Override
    public McwfUsersGetUserGroupsOut getUserGroups(String user, String password, int encryption, McwfUsersGetUserGroupsIn in1) throws RemoteException {
        if (sapiens_SyncMCWFUsers == null)
            _initSapiens_SyncMCWFUsersProxy();
        return sapiens_SyncMCWFUsers.getUserGroups(user, password, encryption, in1);
    }

    @Override
    public McwfUsersUserReplicationOut userReplication(String user, String password, int encryption, McwfUsersUserReplicationIn in1) throws RemoteException {
        if (sapiens_SyncMCWFUsers == null)
            _initSapiens_SyncMCWFUsersProxy();
        return sapiens_SyncMCWFUsers.userReplication(user, password, encryption, in1);
    }

    @Override
    public McwfUsersGetPersonKindOut getPersonKind(String user, String password, int encryption, McwfUsersGetPersonKindIn in1) throws RemoteException {
        if (sapiens_SyncMCWFUsers == null)
            _initSapiens_SyncMCWFUsersProxy();
        return sapiens_SyncMCWFUsers.getPersonKind(user, password, encryption, in1);
    }

    @Override
    public McwfUsersPersonExistsOut personExists(String user, String password, int encryption, McwfUsersPersonExistsIn in1) throws RemoteException {
        if (sapiens_SyncMCWFUsers == null)
            _initSapiens_SyncMCWFUsersProxy();
        return sapiens_SyncMCWFUsers.personExists(user, password, encryption, in1);
    }

    @Override
    public McwfUsersChangePasswordOut changePassword(String user, String password, int encryption, McwfUsersChangePasswordIn in1) throws RemoteException {
        if (sapiens_SyncMCWFUsers == null)
            _initSapiens_SyncMCWFUsersProxy();
        return sapiens_SyncMCWFUsers.changePassword(user, password, encryption, in1);
    }
}
