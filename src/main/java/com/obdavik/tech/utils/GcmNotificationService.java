/*
 * Registers the device with Google Cloud Messaging, then reports the registration and later
 * purchases to a backend over HTTP. registerIfNeeded checks for Google Play services and reads a
 * cached registration ID from shared preferences, which counts only if it was saved under the
 * current versionCode. If there is none, it registers on an AsyncTask, posts the ID with app name,
 * language and device ID, and caches it once that post succeeds. registerPurchase acts only after
 * m_regid holds an ID, so registerIfNeeded must run first. Both tasks append their outcome text to
 * m_display.
 */
package com.obdavik.tech.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class GcmNotificationService {

	private AtomicInteger msgId = new AtomicInteger();

	private GoogleCloudMessaging m_gcm;
	private Activity m_context;

	private TextView m_display;

	private String m_appName;
	private String m_propertyRegistrationId;
	private String m_senderId;
	/**
	 * Volatile because the background registration task writes it while registerPurchase reads it
	 * on the calling thread.
	 */
	private volatile String m_regid;

	/**
	 * Set before the purchase task starts and read inside its doInBackground as the itemName
	 * value.
	 */
	private String m_purchaseItem;

	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private final String TAG = "";

	public GcmNotificationService(String appName, Activity context, String senderId)
	{
        m_appName = appName;
        m_context = context;
        m_senderId = senderId;

        // Preference key for the stored ID: an app name of "Demo" gives
        // "Demo_registration_ids_222". The file itself is named appName + "_reg_ids".
        m_propertyRegistrationId = m_appName + "_registration_ids_222";
	}

	/**
	 * Returns true only on ConnectionResult.SUCCESS. A user-recoverable error shows the Play
	 * services resolution dialog, but the result is still false, so registration is skipped on
	 * this call.
	 */
	private boolean checkPlayServices()
	{
		boolean isPassed = true;
		
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(m_context);
	    if (resultCode != ConnectionResult.SUCCESS) {
	        if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
	        	GooglePlayServicesUtil.getErrorDialog(resultCode, m_context,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
	        } else {
	            Log.i(TAG, "This device is not supported.");
	        }
	        isPassed = false;
	    } else{
	    	Log.i(TAG, "google play service is runing!");
	    }
	    return isPassed;
	}
	
	/**
	 * Reads the installed versionCode; a NameNotFoundException is rethrown as an unchecked
	 * RuntimeException.
	 */
	private static int getAppVersion(Context context) {
	    try {
	        PackageInfo packageInfo = context.getPackageManager()
	                .getPackageInfo(context.getPackageName(), 0);
	        return packageInfo.versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	        throw new RuntimeException("Could not get package name: " + e);
	    }
	}
	
	/**
	 * Uses m_context rather than its argument, so the file always comes from the Activity given to
	 * the constructor.
	 */
	private SharedPreferences getGCMPreferences(Context context) {
	    return m_context.getSharedPreferences(m_appName +  "_reg_ids", Context.MODE_PRIVATE);
	}
	
	/**
	 * Runs the blocking register call and the backend post on a worker thread. It also creates
	 * m_gcm if registerIfNeeded has not set it.
	 */
	private void registerInBackground() {
        new AsyncTask() {
        	@Override
            protected String doInBackground(Object... params) {
                String msg = "";
                try {
                    if (m_gcm == null) {
                        m_gcm = GoogleCloudMessaging.getInstance(m_context);
                    }
                    m_regid = m_gcm.register(m_senderId);
                    msg = "Device registered, registration ID=" + m_regid;
                    Log.i(TAG, "registerInBackground....");
                    // Stored only once the backend has it, so a failed send is tried again.
                    if (sendRegistrationIdToBackend())
                        storeRegistrationId(m_context, m_regid);
                } catch (IOException ex) {
                    // Only register can throw IOException here, since sendRegistrationIdToBackend
                    // catches its own errors. Nothing is stored, so the next registerIfNeeded call
                    // registers again.
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            protected void onPostExecute(String msg) {
                m_display.append(msg + "\n");
            }
        }.execute(null, null, null);
	}
	
	/**
	 * Posts regId, appName, language and deviceId. Any exception is logged and yields false; true
	 * means only that HttpServices.post returned without throwing.
	 */
	private boolean sendRegistrationIdToBackend() {
		try {
			Log.i(TAG, "sendRegistrationIdToBackend....");
			Log.i(TAG, "add " + m_regid);
			String urlBase = "https://app-backend.example/services/gcm_register.php";
	        String language = m_context.getResources().getConfiguration().locale.getLanguage();
	        String deviceId = Settings.Secure.getString(m_context.getContentResolver(), Settings.Secure.ANDROID_ID);
			Map<String, String> params = new HashMap<>();
			params.put("regId", m_regid);
			params.put("appName", m_appName);
			params.put("language", language);
			params.put("deviceId", deviceId);

			HttpServices.post(urlBase, params);
			return true;
		}catch (Exception e) {
			Log.i(TAG, "Exception: " + e.toString());
			return false;
		}
	}
	
	private  class NameValuePair {
		String m_name, m_value;
		
		public NameValuePair(String name, String value)
		{
			m_name = name;
			m_value = value;
		}
	}
	
	/**
	 * Saves the ID together with the current versionCode so getRegistrationId can reject it after
	 * an update. commit writes synchronously, here on the worker thread.
	 */
	private void storeRegistrationId(Context context, String regId) {
	    final SharedPreferences prefs = getGCMPreferences(context);
	    int appVersion = getAppVersion(context);
	    Log.i(TAG, "Saving regId on app version " + appVersion);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(m_propertyRegistrationId, regId);
	    editor.putInt(PROPERTY_APP_VERSION, appVersion);
	    editor.commit();
	}
	
	/**
	 * Returns "" when no ID is stored or when the saved versionCode differs from the current one;
	 * either way, registerIfNeeded then registers anew.
	 */
	public String getRegistrationId(Context context) {
	    final SharedPreferences prefs = getGCMPreferences(context);
	    String registrationId = prefs.getString(m_propertyRegistrationId, "");
	    if (registrationId.isEmpty()) {
	        Log.i(TAG, "Registration not found.");
	        return "";
	    }
	    // Check if app was updated; if so, the stored registration ID is discarded.
	    int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
	    int currentVersion = getAppVersion(context);
	    if (registeredVersion != currentVersion) {
	        Log.i(TAG, "App version changed.");
	        return "";
	    }
	    return registrationId;
	}

	public void registerIfNeeded() {
		if (checkPlayServices())
		{
	        m_gcm = GoogleCloudMessaging.getInstance(m_context);
	        // m_regid stays "" from here until the background task's register call assigns the new
	        // ID.
	        m_regid = getRegistrationId(m_context);
	        if (m_regid.isEmpty()) {
	        	Log.i(TAG, "call registerInBackground");
	            registerInBackground();
	        }
		}
	}

	public void registerPurchase(String itemName)
	{
	        // m_regid is null before registerIfNeeded runs, and empty while no cached ID exists
	        // and registration has not finished; in both cases the purchase is dropped without a
	        // message.
	        if (m_regid != null && !m_regid.isEmpty()) {
	        	m_purchaseItem = itemName;
	            new AsyncTask() {
		         	@Override
		             protected String doInBackground(Object... params) {
		               // Stays "passed" unless building or posting the request throws;
		               // onPostExecute then shows it.
		               String msg = "passed";
		                try {
		        			String urlBase = "https://app-backend.example/services/purchase_register.php";
		        	        String language = m_context.getResources().getConfiguration().locale.getLanguage();
		        	        String deviceId = Settings.Secure.getString(m_context.getContentResolver(), Settings.Secure.ANDROID_ID);
		        			Map<String, String> values = new HashMap<>();

		        	        values.put("regId", m_regid);
		        	        values.put("appName", m_appName);
		        	        values.put("language", language);
		        	        values.put("itemName", m_purchaseItem);
		        	        values.put("deviceId", deviceId);
		        	        
		        			Log.i(TAG, "register purchase " + m_purchaseItem);
							HttpServices.post(urlBase, values);
		                } catch (Exception ex) {
		                    msg = "failed";
		        			Log.i(TAG, "Exception: " + ex.toString());
		                }
		                return msg;
		            }

		            protected void onPostExecute(String msg) {
		                m_display.append(msg + "\n");
		            }
	        	}.execute(itemName);
	        }
	}

}
