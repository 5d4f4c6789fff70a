/*
 * Stand-in for the licences web service, a licence server that cannot be had: it refuses every
 * call with a SOAP fault that names the refused operation. Axis's SimpleAxisServer serves it from
 * server-config.wsdd beside this file.
 */
package licenceserver;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;

public class RefusingLicenceServer extends BasicHandler {

	private static final long serialVersionUID = 1L;

	public void invoke(MessageContext msgContext) throws AxisFault {
		String operation = msgContext.getRequestMessage().getSOAPEnvelope().getFirstBody().getName();
		throw new AxisFault("Licence server refused " + operation);
	}
}
