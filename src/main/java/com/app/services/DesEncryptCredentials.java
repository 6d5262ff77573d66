/*
 * Holds one DES key for symmetric text encryption. The constructor derives the key once, and each
 * call builds a fresh Cipher, so calls share nothing but the key.
 */
package com.app.services;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES with a key made from the given string (its first 8 bytes). encrypt gives Base64 text, which
 * the station cache files hold; decrypt turns such text back into the plain string.
 */
public class DesEncryptCredentials {

	private final SecretKey key;

	public DesEncryptCredentials(String key) throws Exception {
		// DESKeySpec needs at least 8 bytes and throws InvalidKeyException on fewer; bytes past
		// the eighth are ignored, so "another key" is keyed as "another ".
		this.key = SecretKeyFactory.getInstance("DES").generateSecret(
				new DESKeySpec(key.getBytes("UTF-8")));
	}

	public String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// NO_WRAP keeps the output on one line, and decrypt's DEFAULT decoding also accepts such
		// text.
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")),
				Base64.NO_WRAP);
	}

	public String decrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key);
		// Exceptions from Base64 decoding or doFinal propagate to the caller.
		return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)),
				"UTF-8");
	}
}
