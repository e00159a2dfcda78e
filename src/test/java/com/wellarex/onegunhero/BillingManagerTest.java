/*
 * Checks that a lootbox purchase launched through BillingManager grants nothing until it is paid,
 * and is granted once when completed. setUp registers the purchase with a callback that counts
 * grants; the test launches it and runs the main looper. It then completes the purchase for that
 * id and expects one grant and the catalog entry gone.
 */
package com.wellarex.onegunhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.a.a.a.a.c;
import com.wellarex.onegunhero.shop.PurchaseCatalog;
import com.wellarex.onegunhero.util.GameFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

	private BillingManager billing;
	private int granted;

	@Before
	public void setUp() {
		new GameFacade(null);
		billing = new BillingManager(Robolectric.buildActivity(AndroidLauncher.class).get());
		// Runs the tasks queued on the main looper during construction, before any purchase
		// starts.
		shadowOf(Looper.getMainLooper()).idle();
		// The lootbox purchase as LootboxController starts it; AndroidLauncher.playSound hands it to billing.
		PurchaseCatalog.buy("lootbox", () -> granted++);
	}

	@After
	public void tearDown() {
		// Drops what setUp's buy left in the static catalog, so no entry carries over into the
		// next test.
		PurchaseCatalog.items.clear();
	}

	@Test
	public void anUnpaidPurchaseGrantsNothingAndOnePaidInTheTestIsGrantedOnce() {
		billing.launchPurchase("lootbox");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, granted);
		assertEquals("price", billing.getPriceLabel("lootbox"));

		c.testOnlyCompletePurchase("lootbox");
		assertEquals(1, granted);
		assertFalse(PurchaseCatalog.items.containsKey("lootbox"));
	}
}
