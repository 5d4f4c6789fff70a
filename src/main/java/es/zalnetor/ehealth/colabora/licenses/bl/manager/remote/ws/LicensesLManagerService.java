/*
 * JAX-RPC service interface that supplies LicensesLManager ports, either at the address it reports
 * or at a caller-given URL, failing with ServiceException.
 */
package es.zalnetor.ehealth.colabora.licenses.bl.manager.remote.ws;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface LicensesLManagerService extends Service {
    public String getLicensesManagerAddress();

    public es.zalnetor.ehealth.colabora.licenses.bl.manager.remote.ws.LicensesLManager getLicensesManager() throws ServiceException;

    public es.zalnetor.ehealth.colabora.licenses.bl.manager.remote.ws.LicensesLManager getLicensesManager(URL portAddress) throws ServiceException;
}
