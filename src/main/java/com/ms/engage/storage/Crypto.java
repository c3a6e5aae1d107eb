package com.ms.engage.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts values before they are written to the local database (AES-GCM). The key is made at
 * random on first use and kept in the app's private preferences; nothing secret is built in.
 * Encrypted data is the 12-byte IV followed by the cipher text.
 */
public class Crypto {

	private static final String PREF_NAME = "db_crypto_pref";
	private static final String KEY_NAME = "db_key";
	private static final int IV_LENGTH = 12;

	private final SecretKey key;

	public Crypto(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		synchronized (Crypto.class) {
			String stored = preferences.getString(KEY_NAME, null);
			if (stored == null) {
				try {
					KeyGenerator generator = KeyGenerator.getInstance("AES");
					generator.init(256);
					stored = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
				} catch (GeneralSecurityException e) {
					throw new IllegalStateException(e);
				}
				preferences.edit().putString(KEY_NAME, stored).commit();
			}
			key = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
		}
	}

	public byte[] dbEncrypt(byte[] data) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
			byte[] encrypted = cipher.doFinal(data);
			return ByteBuffer.allocate(IV_LENGTH + encrypted.length).put(iv).put(encrypted).array();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Reads back what dbEncrypt wrote. */
	public byte[] dbDecrypt(byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, IV_LENGTH));
			return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
