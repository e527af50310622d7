/*
 * Encrypts and decrypts text with Triple DES in CBC mode with PKCS5 padding, keyed by the UTF-8
 * bytes of the key text. encode turns the cipher bytes into Base64 without line breaks, and decode
 * undoes each step in reverse order.
 */
package com.solladex.base.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES（CBC，PKCS5Padding）加解密，密文为Base64。The key text must be at least 24 bytes long;
 * its first 24 bytes are the key.
 */
public class Des3 {

	/**
	 * encode and decode share this IV, so text encoded here decodes only with the same key text.
	 */
	private static final String IV = "01234567";
	private static final String ENCODING = "UTF-8";

	public static String encode(String key, String plainText) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(IV.getBytes(ENCODING)));
		byte[] encrypted = cipher.doFinal(plainText.getBytes(ENCODING));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	public static String decode(String key, String encryptText) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(IV.getBytes(ENCODING)));
		// Decoding with a different key usually fails the padding check and throws instead of
		// returning text.
		byte[] decrypted = cipher.doFinal(Base64.decode(encryptText, Base64.NO_WRAP));
		return new String(decrypted, ENCODING);
	}

	private static SecretKey secretKey(String key) throws Exception {
		// DESedeKeySpec takes the first 24 bytes and throws if there are fewer; the count is in
		// UTF-8 bytes, so a non-ASCII character uses more than one.
		DESedeKeySpec spec = new DESedeKeySpec(key.getBytes(ENCODING));
		return SecretKeyFactory.getInstance("desede").generateSecret(spec);
	}
}
