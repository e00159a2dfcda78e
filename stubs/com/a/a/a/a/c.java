package com.a.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the in-app billing library's billing processor (shrunk to the name c). No store can be
 * reached from here, so it answers unpaid: launching a purchase never reports a product bought, the
 * handler hears the error BILLING_UNAVAILABLE instead; product detail lookups find nothing. Only a
 * test's own call to testOnlyCompletePurchase reports a purchase.
 */
public class c {

	/** Error code handed to b.a(int, Throwable) when a purchase is launched: no store on this machine. */
	public static final int BILLING_UNAVAILABLE = 3;

	/** The billing events a caller is told of. */
	public interface b {
		/** A product was bought. */
		void a(String productId, i details);

		/** A billing request failed or was cancelled. */
		void a(int errorCode, Throwable error);

		/** The purchase history was restored. */
		void a();

		/** The processor is ready. */
		void b();
	}

	private final b handler;

	private final Set<String> owned = new HashSet<String>();

	/** The processor created last, which testOnlyCompletePurchase reports to. */
	private static c latest;

	public c(Context context, String licenseKey, b handler) {
		this.handler = handler;
		latest = this;
		// Ready once the main looper runs, as after binding to a store service.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				c.this.handler.b();
			}
		});
	}

	/** Launches the purchase of productId: no store answers, so the handler hears an error. */
	public boolean a(Activity activity, String productId) {
		handler.a(BILLING_UNAVAILABLE, null);
		return false;
	}

	/** Handles a purchase flow's activity result; no purchase flow is ever started here. */
	public boolean a(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Looks up product details: nothing is listed. */
	public List<h> a(ArrayList<String> productIds) {
		return new ArrayList<h>();
	}

	/** Consumes an owned product so it can be bought again. */
	public boolean c(String productId) {
		return owned.remove(productId);
	}

	/** Releases the processor. */
	public void c() {
	}

	/** Test only: completes a purchase of productId on the processor created last, as if it had been paid. */
	public static void testOnlyCompletePurchase(String productId) {
		latest.owned.add(productId);
		latest.handler.a(productId, new i());
	}
}
