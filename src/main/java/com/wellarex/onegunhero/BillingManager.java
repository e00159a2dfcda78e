/*
 * Links game purchases to the client c held in billingClient, built from the launcher, the
 * google_license_key string and this manager as its c.b listener. When a(String, i) fires, the
 * product is granted and c(productId) is called on the client. When b() fires, a background task
 * fetches details for all coin product ids into skuDetails, which getPriceLabel reads.
 */
package com.wellarex.onegunhero;

import android.content.Intent;
import android.os.AsyncTask;

import com.a.a.a.a.c;
import com.a.a.a.a.h;
import com.a.a.a.a.i;
import com.wellarex.onegunhero.shop.PurchaseCatalog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingManager
  implements c.b
{
	/**
	 * Keyed by product id; it stays empty until the loader finishes, and getPriceLabel returns
	 * "price" for any id not yet in it.
	 */
	private Map<String, h> skuDetails = new HashMap<String, h>();

	private AndroidLauncher launcher;

	private c billingClient;

	public BillingManager(AndroidLauncher launcher)
	{
		this.launcher = launcher;
		billingClient = new c(launcher, launcher.getString(R.string.google_license_key), this);
	}

	public void launchPurchase(String productId)
	{
		billingClient.a(launcher, productId);
	}

	protected boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return billingClient.a(requestCode, resultCode, data);
	}

	public void release()
	{
		if (billingClient != null)
		{
			billingClient.c();
		}
	}

	@Override
	public void a(String productId, i purchaseDetails)
	{
		// The product is granted before c(productId) is called on the client; the details object i
		// goes unused.
		PurchaseCatalog.grant(productId);
		billingClient.c(productId);
	}

	@Override
	public void a(int errorCode, Throwable ex)
	{

	}

	@Override
	public void a()
	{

	}

	@Override
	public void b()
	{
		if (billingClient != null)
		{
			new SkuDetailsLoader().execute();
		}
	}

	public String getPriceLabel(String productId)
	{
		if (skuDetails.containsKey(productId))
		{
			h sku = skuDetails.get(productId);
			// The label joins fields o and e of the stored details with one space.
			return sku.o + " " + sku.e;
		}
		return "price";
	}

	private class SkuDetailsLoader
	  extends AsyncTask<Void, String, String>
	{
		/**
		 * This map is filled on the background thread and copied into the outer map in
		 * onPostExecute, so the outer map is never written from the background thread.
		 */
		private Map<String, h> skuDetails = new HashMap<String, h>();

		/**
		 * Queries the details of all coin products in the background.
		 */
		@Override
		protected String doInBackground(Void... params)
		{
			return querySkuDetails(params);
		}

		/**
		 * Runs on the UI thread after the query has finished.
		 */
		@Override
		protected void onPostExecute(String result)
		{
			storeSkuDetails(result);
		}

		/**
		 * Synchronously query all skus
		 */
		protected String querySkuDetails(Void... params)
		{
			try
			{
				// An exception ends the loop silently; entries put before it are still merged, and
				// the result is null in every case.
				List<h> skuDetails = billingClient
				  .a(new ArrayList<String>(Arrays.asList(PurchaseCatalog.coinProductIds)));
				for (h skuDetail : skuDetails)
				{
					this.skuDetails.put(skuDetail.a, skuDetail);
				}
			}
			catch (Exception e)
			{}
			return null;
		}

		protected void storeSkuDetails(String result)
		{
			try
			{
				BillingManager.this.skuDetails.putAll(skuDetails);
			}
			catch (Exception e)
			{

			}
		}
	}

}
