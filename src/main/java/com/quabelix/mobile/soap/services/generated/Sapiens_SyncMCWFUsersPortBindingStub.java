/*
 * Carries every service operation through one generic invoke method, which builds a new Axis Call
 * for each request and sends a SOAP 1.1 document/literal wrapped message to the cached endpoint.
 * For each request it registers bean mappings for the operation's input and output classes and
 * describes four parameters (user, password, encryption, in1) plus the result element. State
 * shared between calls lives in the inherited Stub fields: cachedEndpoint and service are set in
 * the constructor, and cachedTimeout is applied only when present. A response that arrives as a
 * RemoteException is rethrown. Any other response is converted to the operation's declared output
 * class.
 */
package com.quabelix.mobile.soap.services.generated;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.NoEndPointException;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.utils.JavaUtils;

/**
 * SOAP binding of the sapiens_SyncMCWFUsersPort: each operation is a document/literal wrapped call
 * through Axis to the stub's endpoint, in the namespace of the service.
 */
public class Sapiens_SyncMCWFUsersPortBindingStub extends Stub implements Sapiens_SyncMCWFUsers {
    /**
     * Qualifies the operation name and both message types. Type names are the classes' simple
     * names, so McwfUsersGetUserGroupsIn maps to the XML type McwfUsersGetUserGroupsIn in this
     * namespace.
     */
    private static final String NAMESPACE = "http://services.quabelix.com.br";

    /**
     * A null service is replaced by a fresh Axis client Service. A null endpoint is accepted here,
     * but every later call then fails in invoke with NoEndPointException.
     */
    public Sapiens_SyncMCWFUsersPortBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        this.service = service != null ? service : new org.apache.axis.client.Service();
        this.cachedEndpoint = endpointURL;
    }

    /**
     * The operation string is used twice: as the OperationDesc name and as the local part of the
     * qualified operation name. It must therefore match the service's operation exactly. inClass
     * and outClass decide the type QNames, the serializer mappings and the class the result is
     * cast to.
     */
    private <T> T invoke(String operation, String user, String password, int encryption, Object in1,
            Class<?> inClass, Class<T> outClass) throws RemoteException {
        // Checked before any Call is built, so a stub without an endpoint fails at once.
        if (cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call call;
        try {
            // A ServiceException from _createCall is wrapped in an AxisFault, so callers only ever
            // see RemoteException from this method.
            call = _createCall();
        } catch (ServiceException ex) {
            throw new AxisFault("Failure trying to get the Call object", ex);
        }
        call.setTargetEndpointAddress(cachedEndpoint);
        // When no timeout has been set, the Call keeps its default.
        if (cachedTimeout != null) {
            call.setTimeout(cachedTimeout);
        }
        // The encoding style is set before the mappings are registered, so they go to the literal one.
        call.setEncodingStyle(null);
        QName inType = new QName(NAMESPACE, inClass.getSimpleName());
        QName outType = new QName(NAMESPACE, outClass.getSimpleName());
        // Both classes are mapped to bean serializers, so their properties are written and read as
        // child elements of the type's element.
        call.registerTypeMapping(inClass, inType, BeanSerializerFactory.class, BeanDeserializerFactory.class, false);
        call.registerTypeMapping(outClass, outType, BeanSerializerFactory.class, BeanDeserializerFactory.class, false);

        OperationDesc oper = new OperationDesc();
        oper.setName(operation);
        // The parameter names carry an empty namespace, so the wrapper's child elements are
        // unqualified. The order of these addParameter calls must match the argument array passed
        // to call.invoke below.
        oper.addParameter(new QName("", "user"), Constants.XSD_STRING, String.class, ParameterDesc.IN, false, false);
        oper.addParameter(new QName("", "password"), Constants.XSD_STRING, String.class, ParameterDesc.IN, false, false);
        oper.addParameter(new QName("", "encryption"), Constants.XSD_INT, int.class, ParameterDesc.IN, false, false);
        oper.addParameter(new QName("", "in1"), inType, inClass, ParameterDesc.IN, false, false);
        oper.setReturnType(outType);
        oper.setReturnClass(outClass);
        // The returned value is read from an unqualified element named result.
        oper.setReturnQName(new QName("", "result"));
        oper.setStyle(Style.WRAPPED);
        oper.setUse(Use.LITERAL);

        call.setOperation(oper);
        // A SOAPAction header is sent, with an empty value.
        call.setUseSOAPAction(true);
        call.setSOAPActionURI("");
        // No xsi:type attributes and no multi-ref encoding are written, as the literal schema
        // expects.
        call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
        call.setProperty(AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        call.setOperationName(new QName(NAMESPACE, operation));

        // The int encryption is autoboxed to Integer inside the argument array.
        Object resp = call.invoke(new Object[] {user, password, encryption, in1});
        // Axis can hand back a RemoteException as the response object; it is thrown rather than
        // converted.
        if (resp instanceof RemoteException) {
            throw (RemoteException) resp;
        }
        // JavaUtils.convert adapts the response to outClass. Class.cast then throws
        // ClassCastException if the converted value is of another type.
        return outClass.cast(JavaUtils.convert(resp, outClass));
    }

    /**
     * Each operation method passes its own operation name together with its matching In/Out class
     * pair to invoke.
     */
    @Override
    public McwfUsersAuthenticateJAASOut authenticateJAAS(String user, String password, int encryption, McwfUsersAuthenticateJAASIn in1) throws RemoteException {
        return invoke("authenticateJAAS", user, password, encryption, in1, McwfUsersAuthenticateJAASIn.class, McwfUsersAuthenticateJAASOut.class);
    }

    @Override
    public McwfUsersDiscoverUsersGroupsOut discoverUsersGroups(String user, String password, int encryption, McwfUsersDiscoverUsersGroupsIn in1) throws RemoteException {
        return invoke("discoverUsersGroups", user, password, encryption, in1, McwfUsersDiscoverUsersGroupsIn.class, McwfUsersDiscoverUsersGroupsOut.class);
    }

    @Override
    public McwfUsersGetUserGroupsOut getUserGroups(String user, String password, int encryption, McwfUsersGetUserGroupsIn in1) throws RemoteException {
        return invoke("getUserGroups", user, password, encryption, in1, McwfUsersGetUserGroupsIn.class, McwfUsersGetUserGroupsOut.class);
    }

    @Override
    public McwfUsersUserReplicationOut userReplication(String user, String password, int encryption, McwfUsersUserReplicationIn in1) throws RemoteException {
        return invoke("userReplication", user, password, encryption, in1, McwfUsersUserReplicationIn.class, McwfUsersUserReplicationOut.class);
    }

    @Override
    public McwfUsersGetPersonKindOut getPersonKind(String user, String password, int encryption, McwfUsersGetPersonKindIn in1) throws RemoteException {
        return invoke("getPersonKind", user, password, encryption, in1, McwfUsersGetPersonKindIn.class, McwfUsersGetPersonKindOut.class);
    }

    @Override
    public McwfUsersPersonExistsOut personExists(String user, String password, int encryption, McwfUsersPersonExistsIn in1) throws RemoteException {
        return invoke("personExists", user, password, encryption, in1, McwfUsersPersonExistsIn.class, McwfUsersPersonExistsOut.class);
    }

    @Override
    public McwfUsersChangePasswordOut changePassword(String user, String password, int encryption, McwfUsersChangePasswordIn in1) throws RemoteException {
        return invoke("changePassword", user, password, encryption, in1, McwfUsersChangePasswordIn.class, McwfUsersChangePasswordOut.class);
    }
}
