package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the store's in-app billing (the Play Store's billing service), which can't be had
 * here: there is no store to pay. Every purchase is answered unpaid at once, and no activity
 * result comes from a store.
 */
public class InAppBilling
{
	public interface OnPurchaseFinishedListener
	{
		void onPurchaseFinished(String itemId, boolean purchased);
	}

	/**
	 * A store would open its purchase screen for the item and answer through the activity's
	 * result; this one answers unpaid.
	 */
	public void launchPurchaseFlow(Activity activity, String itemId, int requestCode, OnPurchaseFinishedListener listener)
	{
		listener.onPurchaseFinished(itemId, false);
	}

	/**
	 * Takes the store's answer from an activity result; true when it was one. There is none here.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}
}
