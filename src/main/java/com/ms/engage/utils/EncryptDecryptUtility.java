package com.ms.engage.utils;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Keeps secrets (sign-in name and password) in the preferences, encrypted with AES-GCM under a key
 * held by the Android key store. An encrypted value is Base64 of IV followed by cipher text.
 */
public class EncryptDecryptUtility {

	private static final String TAG = "EncryptDecryptUtility";
	private static final String KEY_STORE = "AndroidKeyStore";
	private static final String KEY_ALIAS = "engage_secret_key";
	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int IV_LENGTH = 12;

	private static SecretKey secretKey() throws Exception {
		KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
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

	/** The value encrypted for storing under the key; "" when encryption fails. */
	public static String getEncryptedValue(String key, String value, Context context) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey());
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
		String stored = PulsePreferencesUtility.INSTANCE.get(context).getString(key, "");
		if (stored == null || stored.isEmpty())
			return "";
		try {
			byte[] in = Base64.decode(stored, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, secretKey(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
			cipher.updateAAD(key.getBytes(StandardCharsets.UTF_8));
			byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
			return new String(plain, StandardCharsets.UTF_8);
		} catch (Exception e) {
			Log.w(TAG, "getDecryptedValue " + e);
			return "";
		}
	}
}
