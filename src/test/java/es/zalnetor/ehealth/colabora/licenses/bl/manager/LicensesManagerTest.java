/*
 * Checks the local manager's counts against the rows that Rows.fixture writes before each test,
 * with each expected value written as a sum of fixture quotas and user counts. The sums encode the
 * rules: a centre or service named Default, in any letter case, counts by its users rather than
 * its quota. A centre's or service's own figures are left out of its available count, centre 5
 * enters none of the sums, and an unknown id gives -1 or false.
 */
package es.zalnetor.ehealth.colabora.licenses.bl.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.zalnetor.ehealth.colabora.licenses.Rows;

import org.junit.Before;
import org.junit.Test;

/**
 * Licence counts through the manager that createLicenseManager hands out, on the rows of
 * Rows.fixture.
 */
public class LicensesManagerTest {

	/**
	 * JUnit builds a new test object for each test, so each test gets its own manager on rows just
	 * reset by fixture.
	 */
	private final LicensesManager manager = LicensesManager.createLicenseManager();

	@Before
	public void rows() throws Exception {
		Rows.fixture();
	}

	@Test
	public void clientTotalIsStoredAndReadBack() {
		// The fixture stores 100 again before each test, so this write does not carry over.
		manager.setLicenses(37);
		assertEquals(37, manager.getLicenses());
	}

	@Test
	public void serviceHasRoomOnlyBelowItsQuota() {
		assertEquals(5, manager.getLicensesService(101));
		assertEquals(4, manager.getUserByService(101));
		assertTrue(manager.enabledServiceLicenses(101));
		assertEquals(3, manager.getUserByService(102));
		// Service 102 holds 3 users against a quota of 3, and there is room only while users stay
		// below the quota.
		assertFalse(manager.enabledServiceLicenses(102));
	}

	@Test
	public void centreHasRoomOnlyBelowItsQuota() {
		assertEquals(20, manager.getLicensesCenter(11));
		assertTrue(manager.enabledCenterLicenses(11));
		// Centre 12 uses 4 (Urgencias quota) + 2 (users of its default service) = 6, its whole
		// quota, while centre 11 uses 10 of 20.
		assertFalse(manager.enabledCenterLicenses(12));
	}

	@Test
	public void availableLicensesLeaveOutWhatTheOthersTake() {
		// Centre 11 gets the total 100 minus centre 12's quota 6 and the 3 users of centre 13, the
		// DEFAULT centre.
		assertEquals(100 - 6 - 3, manager.numberAvailableLicensesCenter(11));
		assertEquals(100 - 20 - 6, manager.numberAvailableLicensesCenter(13));
		// Service 101 gets centre 11's quota 20 minus Pediatria's quota 3 and the 2 users of
		// Default 103.
		assertEquals(20 - 3 - 2, manager.numberAvailableLicensesService(11, 101));
		assertEquals(20 - 5 - 3, manager.numberAvailableLicensesService(11, 103));
	}

	@Test
	public void usedLicensesCountQuotasAndTheUsersOfDefaults() {
		assertEquals(20 + 6 + 3, manager.getUsedLicensesClient());
		assertEquals(5 + 3 + 2, manager.getUsedLicensesCenter(11));
		assertEquals(4 + 2, manager.getUsedLicensesCenter(12));
	}

	@Test
	public void unknownIdsGiveMinusOneOrFalse() {
		assertEquals(-1, manager.getLicensesService(999));
		assertFalse(manager.enabledServiceLicenses(999));
		assertEquals(-1, manager.getLicensesCenter(999));
		assertFalse(manager.enabledCenterLicenses(999));
	}

	@Test
	public void nonNumericTotalGivesMinusOne() throws Exception {
		Rows.total("muchas");
		assertEquals(-1, manager.getLicenses());
	}
}
