package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Cloud Messaging (play-services-gcm is not served on Maven Central, and the
 * push server can't be had here). register gives a registration id for this install and sender,
 * kept across calls as the push server keeps it.
 */
public class GoogleCloudMessaging
{
	private SharedPreferences m_registrations;

	private GoogleCloudMessaging(Context context)
	{
		m_registrations = context.getSharedPreferences("gcm_stand_in_registrations", Context.MODE_PRIVATE);
	}

	public static GoogleCloudMessaging getInstance(Context context)
	{
		return new GoogleCloudMessaging(context);
	}

	public String register(String senderId) throws IOException
	{
		String registrationId = m_registrations.getString(senderId, null);
		if (registrationId == null)
		{
			registrationId = UUID.randomUUID().toString();
			m_registrations.edit().putString(senderId, registrationId).commit();
		}
		return registrationId;
	}
}
