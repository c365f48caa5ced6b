/*
 * Wraps a private SharedPreferences file so that values, and by default key names, are stored as
 * AES-encrypted Base64 text. The cipher key is the SHA-256 hash of the given key string. One CBC
 * cipher pair handles values, and a separate ECB cipher turns key names into stored names, so the
 * same name always maps to the same entry. Each typed put converts its value to a string before
 * encryption, and each get decrypts and parses it back. Crypto API failures are rethrown as the
 * unchecked CryptoException.
 */
package com.common.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class SecurePrefs {
    private final Cipher encryptCipher;
    private final Cipher decryptCipher;
    private final Cipher keyCipher;
    private final SharedPreferences prefs;
    /**
     * Controls only how key names are stored; storeValue always encrypts the value itself.
     */
    private final boolean encrypted;

    private static class CryptoException extends RuntimeException {
        CryptoException(Throwable t) {
            super(t);
        }
    }

    private SecurePrefs(Context context, String preferencesName, String encryptionKey,
    boolean encrypt) throws CryptoException{
        try {
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.keyCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            this.initCiphers(encryptionKey);
            this.prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            this.encrypted = encrypt;
        } catch (GeneralSecurityException | UnsupportedEncodingException ex) {
            throw new CryptoException(ex);
        }
    }

    /**
     * Uses one string as the file name and, with "Key" appended, as the key seed: for "UserPref"
     * the key is the SHA-256 of "UserPrefKey". Key-name encryption is always on for instances made
     * here.
     */
    static SecurePrefs getInstance(Context context,String key){
        return new SecurePrefs(context, key, key + "Key", true);
    }

    private String encrypt(String value, Cipher cipher) throws CryptoException {
        byte[] encryptedBytes;
        try {
            encryptedBytes = doCipher(cipher, value.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
        // No line breaks; decrypt uses the same flag.
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
    }

    /**
     * Any exception from doFinal surfaces as CryptoException, including a padding failure when
     * decrypting data written under another key.
     */
    private static byte[] doCipher(Cipher cipher, byte[] bytes) throws CryptoException {
        try {
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new SecurePrefs.CryptoException(e);
        }
    }

    private void initCiphers(String secretKey) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
        IvParameterSpec ivSpec = this.createIv();
        SecretKeySpec secretKeySpec = this.createKey(secretKey);
        // Both value ciphers share the key and IV, so anything stored decrypts with the same pair.
        this.encryptCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
        this.decryptCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
        this.keyCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
    }

    /**
     * Fills the IV with the first block-size bytes (16 for AES) of a constant string. The IV is
     * therefore the same on every run, and values written earlier can still be decrypted.
     */
    private IvParameterSpec createIv() {
        byte[] iv = new byte[this.encryptCipher.getBlockSize()];
        System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0, this.encryptCipher.getBlockSize());
        return new IvParameterSpec(iv);
    }

    /**
     * SHA-256 yields 32 bytes, so the SecretKeySpec is a 256-bit AES key.
     */
    private SecretKeySpec createKey(String secretKey) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] keyBytes = this.sha256(secretKey);
        return new SecretKeySpec(keyBytes, "AES");
    }

    // The key passed in is expected to be already encoded.
    private void storeValue(String key, String value) throws CryptoException {
        String valueEnc = this.encrypt(value, this.encryptCipher);
        this.prefs.edit().putString(key, valueEnc).apply();
    }

    private byte[] sha256(String s) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        return digest.digest(s.getBytes("UTF-8"));
    }

    /**
     * keyCipher uses no IV and a fixed key, so a name such as "token_fcm" encrypts to the same
     * stored name every time. That lets contains and getString find entries written earlier. With
     * encrypted false, the plain name is used.
     */
    private String encodeKey(String key) {
        return this.encrypted ? this.encrypt(key, this.keyCipher) : key;
    }

    /**
     * Reverses encrypt: Base64 decoding with NO_WRAP, then CBC decryption, then UTF-8 decoding.
     */
    private String decrypt(String value) throws CryptoException {
        byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
        byte[] res = doCipher(this.decryptCipher, bytes);

        try {
            return new String(res, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Each put, remove and clear already applies its own editor; this applies an edit with no
     * changes.
     */
    public void flush() {
        this.prefs.edit().apply();
    }

    public void remove(String key) {
        SharedPreferences.Editor editor;
        editor = this.prefs.edit().remove(this.encodeKey(key));
        editor.apply();
    }

    public void putInt(String key, int value) {
        storeValue(this.encodeKey(key), Integer.toString(value));
    }

    public void putLong(String key, long value) {
        storeValue(this.encodeKey(key), Long.toString(value));
    }

    /**
     * A null Boolean removes the entry instead of storing "null", so a later getBoolean returns
     * its default.
     */
    public void putBoolean(String key, Boolean value) {
        if (value == null) {
            this.prefs.edit().remove(this.encodeKey(key)).apply();
        } else {
            storeValue(this.encodeKey(key), Boolean.toString(value));
        }
    }

    public void putString(String key, String value) {
        if (value == null) {
            this.prefs.edit().remove(this.encodeKey(key)).apply();
        } else {
            storeValue(this.encodeKey(key), value);
        }

    }

    /**
     * The default is returned only when the encoded name is absent. A stored value that fails to
     * decrypt throws CryptoException. Boolean.parseBoolean yields false for anything other than
     * "true" in any case.
     */
    public boolean getBoolean(String key, boolean defaultValue) throws CryptoException {
        return this.prefs.contains(this.encodeKey(key)) ? Boolean.parseBoolean(this.decrypt(this.prefs.getString(this.encodeKey(key), ""))) : defaultValue;
    }

    /**
     * A decrypted value that is not a valid int throws NumberFormatException rather than returning
     * the default.
     */
    public int getInt(String key, int defaultValue) throws CryptoException {
        return this.prefs.contains(this.encodeKey(key)) ? Integer.parseInt(this.decrypt(this.prefs.getString(this.encodeKey(key), ""))) : defaultValue;
    }

    public long getLong(String key, long defaultValue) throws CryptoException {
        return this.prefs.contains(this.encodeKey(key)) ? Long.parseLong(this.decrypt(this.prefs.getString(this.encodeKey(key), ""))) : defaultValue;
    }

    public String getString(String key, String defaultValue) throws CryptoException {
        return this.prefs.contains(this.encodeKey(key)) ? this.decrypt(this.prefs.getString(this.encodeKey(key), "")) : defaultValue;
    }

    /**
     * Removes every entry in this preference file, including ones not written through this class.
     */
    public void clear() {
        SharedPreferences.Editor editor;
        editor = this.prefs.edit().clear();
        editor.apply();
    }
}
