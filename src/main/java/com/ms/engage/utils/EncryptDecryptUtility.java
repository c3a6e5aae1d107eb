package com.ms.engage.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps secrets (sign-in name and password) in the preferences, encrypted with AES-GCM under a key
 * held by the Android key store (where the platform has none, a random key in the app's private
 * preferences). An encrypted value is Base64 of IV followed by cipher text.
 */
public class EncryptDecryptUtility {

	private static final String TAG = "EncryptDecryptUtility";
	private static final String KEY_STORE = "AndroidKeyStore";
	private static final String KEY_ALIAS = "engage_secret_key";
	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int IV_LENGTH = 12;
	private static final String KEY_PREF_NAME = "secret_key_pref";

	private static SecretKey secretKey(Context context) throws Exception {
		KeyStore keyStore;
		try {
			keyStore = KeyStore.getInstance(KEY_STORE);
		} catch (KeyStoreException e) {
			// A platform without the Android key store: a random key kept in the app's private preferences
			return appKey(context);
		}
		keyStore.load(null);
		if (keyStore.containsAlias(KEY_ALIAS))
			return ((KeyStore.SecretKeyEntry) keyStore.getEntry(KEY_ALIAS, null)).getSecretKey();
		KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
		generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
				.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
				.build());
		return generator.generateKey();
	}

	private static synchronized SecretKey appKey(Context context) throws Exception {
		SharedPreferences preferences = context.getSharedPreferences(KEY_PREF_NAME, Context.MODE_PRIVATE);
		String stored = preferences.getString(KEY_ALIAS, null);
		if (stored == null) {
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			generator.init(256);
			stored = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
			preferences.edit().putString(KEY_ALIAS, stored).commit();
		}
		return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
	}

	/** The value encrypted for storing under the key; "" when encryption fails. */
	public static String getEncryptedValue(String key, String value, Context context) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey(context));
			cipher.updateAAD(key.getBytes(StandardCharsets.UTF_8));
			byte[] iv = cipher.getIV();
			byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
			byte[] out = new byte[iv.length + encrypted.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			Log.w(TAG, "getEncryptedValue " + e);
			return "";
		}
	}

	/**
	 * Stores a value made by getEncryptedValue under the key. The bytes are associated data the
	 * caller may keep with it; they are not stored.
	 */
	public static void storeEncryptedValue(String key, String encryptedValue, byte[] associatedData, Context context) {
		PulsePreferencesUtility.INSTANCE.get(context).edit().putString(key, encryptedValue).apply();
	}

	/** The stored value of the key decrypted; "" when there is none or it cannot be decrypted. */
	public static String getDecryptedValue(String key, Context context) {
		return getDecryptedValue(key, PulsePreferencesUtility.INSTANCE.get(context).getString(key, ""), context);
	}

	/**
	 * A value made by getEncryptedValue under the key and kept elsewhere (the password in "pwd"),
	 * decrypted; "" when there is none or it cannot be decrypted.
	 */
	public static String getDecryptedValue(String key, String stored, Context context) {
		if (stored == null || stored.isEmpty())
			return "";
		try {
			byte[] in = Base64.decode(stored, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, secretKey(context), new GCMParameterSpec(128, in, 0, IV_LENGTH));
			cipher.updateAAD(key.getBytes(StandardCharsets.UTF_8));
			byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
			return new String(plain, StandardCharsets.UTF_8);
		} catch (Exception e) {
			Log.w(TAG, "getDecryptedValue " + e);
			return "";
		}
	}
}
