/*
 * Defines the remote operations of the user synchronization port. Each operation takes the same
 * leading caller user, password and encryption flag, then an operation-specific request object,
 * and returns a matching response object.
 */
package com.quabelix.mobile.soap.services.generated;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Sapiens_SyncMCWFUsers extends Remote {
    /**
     * Transport or SOAP failures reach the caller as RemoteException; implementations here are the
     * Axis binding stub and the lazily initialized proxy.
     */
    McwfUsersAuthenticateJAASOut authenticateJAAS(String user, String password, int encryption, McwfUsersAuthenticateJAASIn in1) throws RemoteException;
    McwfUsersDiscoverUsersGroupsOut discoverUsersGroups(String user, String password, int encryption, McwfUsersDiscoverUsersGroupsIn in1) throws RemoteException;
    McwfUsersGetUserGroupsOut getUserGroups(String user, String password, int encryption, McwfUsersGetUserGroupsIn in1) throws RemoteException;
    McwfUsersUserReplicationOut userReplication(String user, String password, int encryption, McwfUsersUserReplicationIn in1) throws RemoteException;
    McwfUsersGetPersonKindOut getPersonKind(String user, String password, int encryption, McwfUsersGetPersonKindIn in1) throws RemoteException;
    McwfUsersPersonExistsOut personExists(String user, String password, int encryption, McwfUsersPersonExistsIn in1) throws RemoteException;
    McwfUsersChangePasswordOut changePassword(String user, String password, int encryption, McwfUsersChangePasswordIn in1) throws RemoteException;
}
