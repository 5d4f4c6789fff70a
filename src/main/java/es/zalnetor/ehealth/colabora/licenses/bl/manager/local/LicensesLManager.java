/*
 * Implements the license operations in-process, with each method delegating to a LicensesService
 * instance owned by this manager. Only enabledLicenses adds logic of its own. It reads the user's
 * service and center names to decide which scope of licenses governs that user (service, center or
 * global), then asks the service about that scope.
 */
package es.zalnetor.ehealth.colabora.licenses.bl.manager.local;

import com.tid.atica.htc.core.bean.UserVO;

import es.zalnetor.ehealth.colabora.licenses.bl.manager.LicensesManager;
import es.zalnetor.ehealth.colabora.licenses.bl.service.LicensesService;

public class LicensesLManager extends LicensesManager {

	/**
	 * Created along with the manager and never replaced, so each LicensesLManager has its own
	 * service object.
	 */
	private LicensesService licensesService = new LicensesService();

	/**
	 * A user under a non-Default center and a non-Default service is checked against that
	 * service's licenses. Under a non-Default center with the Default service, the center's
	 * licenses are checked. Under the Default center, the global count is checked whatever the
	 * service name. Names are compared ignoring case, and a null service, center or name throws
	 * NullPointerException.
	 */
	@Override
	public boolean enabledLicenses(UserVO user) {

		if (!user.getServicio().getCentro().getNombre().equalsIgnoreCase("Default")) {

			if (!user.getServicio().getNombre().equalsIgnoreCase("Default")) {

				return licensesService.enabledServiceLicenses(user.getServicio().getIdServicio());

			} else {
				return licensesService.enabledCenterLicenses(user.getServicio().getCentro().getIdCentro());
			}
		} else {
			return licensesService.enabledLicenses();
		}		
	}

	@Override
	public int getLicenses() {
		return licensesService.getLicenses();
	}

	@Override
	public void setLicenses(int licenses) {
		licensesService.setLicenses(licenses);
	}

	@Override
	public int numberAvailableLicensesCenter(int idCenter) {
		return licensesService.numberAvailableLicensesCenter(idCenter);
	}

	@Override
	public int numberAvailableLicensesService(int idCenter, int idService) {
		return licensesService.numberAvailableLicensesService(idCenter, idService);
	}

	@Override
	public boolean enabledServiceLicenses(int idService) {
		return licensesService.enabledServiceLicenses(idService);
	}

	@Override
	public int getLicensesService(int idService) {
		return licensesService.getLicensesService(idService);

	}

	@Override
	public boolean enabledCenterLicenses(int idCenter) {
		return licensesService.enabledCenterLicenses(idCenter);
	}

	@Override
	public int getLicensesCenter(int idCenter) {
		return licensesService.getLicensesCenter(idCenter);
	}

	@Override
	public int getUserByService(int idService) {
		return licensesService.getUserByService(idService);
	}

	@Override
	public int getUsedLicensesClient() {
		return licensesService.getUsedLicensesClient();
	}

	@Override
	public int getUsedLicensesCenter(int idCenter) {
		return licensesService.getUsedLicensesCenter(idCenter);
	}
}
