/*
 * Builds Axis client stubs for the single sapiens_SyncMCWFUsers port. The endpoint address and the
 * WSDD service name are mutable instance fields that are read each time a stub is created, so
 * setters affect only stubs created afterwards. The lookups by class and by QName both end up
 * constructing a Sapiens_SyncMCWFUsersPortBindingStub bound to this locator and stamped with a
 * port name. Endpoint changes by port name are accepted only for the one known port; any other
 * name raises ServiceException.
 */
package com.quabelix.mobile.soap.services.generated;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class G5SeniorServicesLocator extends Service implements G5SeniorServices {

    public G5SeniorServicesLocator() {
    }


    /**
     * The Axis engine configuration is handed to the base service, which uses it for the stubs it
     * later creates.
     */
    public G5SeniorServicesLocator(EngineConfiguration config) {
        super(config);
    }

    public G5SeniorServicesLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for sapiens_SyncMCWFUsersPort
    private String sapiens_SyncMCWFUsersPort_address = "http://erp-teste.example:10082/g5-senior-services/sapiens_SyncMCWFUsers";

    @Override
    public String getsapiens_SyncMCWFUsersPortAddress() {
        return sapiens_SyncMCWFUsersPort_address;
    }

    // The WSDD service name defaults to the port name.
    private String sapiens_SyncMCWFUsersPortWSDDServiceName = "sapiens_SyncMCWFUsersPort";

    /**
     * This value is applied with setPortName to every stub created after it is set; stubs returned
     * earlier keep the old name.
     */
    public String getsapiens_SyncMCWFUsersPortWSDDServiceName() {
        return sapiens_SyncMCWFUsersPortWSDDServiceName;
    }

    public void setsapiens_SyncMCWFUsersPortWSDDServiceName(String name) {
        sapiens_SyncMCWFUsersPortWSDDServiceName = name;
    }

    @Override
    public Sapiens_SyncMCWFUsers getsapiens_SyncMCWFUsersPort() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(sapiens_SyncMCWFUsersPort_address);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getsapiens_SyncMCWFUsersPort(endpoint);
    }

    @Override
    public Sapiens_SyncMCWFUsers getsapiens_SyncMCWFUsersPort(URL portAddress) throws ServiceException {
        // An AxisFault while building the stub yields null instead of an exception, so callers
        // such as the proxy must test the result for null.
        try {
            Sapiens_SyncMCWFUsersPortBindingStub _stub = new Sapiens_SyncMCWFUsersPortBindingStub(portAddress, this);
            _stub.setPortName(getsapiens_SyncMCWFUsersPortWSDDServiceName());
            return _stub;
        } catch (AxisFault e) {
            return null;
        }
    }

    /**
     * Only later stub lookups see the new address; a stub already handed out keeps the URL it was
     * built with.
     */
    public void setsapiens_SyncMCWFUsersPortEndpointAddress(String address) {
        sapiens_SyncMCWFUsersPort_address = address;
    }


    // Use to get a proxy class for sapiens_SyncMCWFUsersPort
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        // Any Throwable raised while checking the interface or building the stub, including a
        // malformed address, is wrapped in ServiceException. An interface that the port type is
        // not assignable from skips the block and reaches the error below.
        try {
            if (Sapiens_SyncMCWFUsers.class.isAssignableFrom(serviceEndpointInterface)) {
                Sapiens_SyncMCWFUsersPortBindingStub _stub = new Sapiens_SyncMCWFUsersPortBindingStub(new URL(sapiens_SyncMCWFUsersPort_address), this);
                _stub.setPortName(getsapiens_SyncMCWFUsersPortWSDDServiceName());
                return _stub;
            }
        } catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    // Use to get a proxy class for sapiens_SyncMCWFUsersPort
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // With no port name, the lookup falls back to matching on the requested interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so the namespace of the QName is ignored. A match
        // returns a stub at the default address; otherwise the class lookup runs and its stub is
        // renamed to the caller's QName.
        if ("sapiens_SyncMCWFUsersPort".equals(inputPortName)) {
            return getsapiens_SyncMCWFUsersPort();
        } else {
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    @Override
    public QName getServiceName() {
        return new QName("http://services.quabelix.com.br", "g5-senior-services");
    }

    private HashSet ports = null;

    /**
     * The set is built lazily on the first call and reused after that. It always holds exactly the
     * one port QName in the service namespace.
     */
    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://services.quabelix.com.br", "sapiens_SyncMCWFUsersPort"));
        }
        return ports.iterator();
    }

    /**
     * Only the exact local name sapiens_SyncMCWFUsersPort is accepted. For example, "otherPort"
     * throws with the name appended directly to the message text.
     */
    public void setEndpointAddress(String portName, String address) throws ServiceException {

        if ("sapiens_SyncMCWFUsersPort".equals(portName)) {
            setsapiens_SyncMCWFUsersPortEndpointAddress(address);
        } else {
            // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Delegates with the local part only, so any namespace on the QName is dropped.
        setEndpointAddress(portName.getLocalPart(), address);
    }
}
