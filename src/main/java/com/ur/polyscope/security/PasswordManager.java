package com.ur.polyscope.security;

import com.google.common.io.BaseEncoding;
import com.ur.domain.Settings;
import com.ur.lang.IOUtil;
import com.ur.util.logging.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the passwords of the locks. Only a salted SHA-256 hash of each is stored, in
 * passwords.properties in the configuration folder. No password is built in: a lock whose
 * password is not defined accepts no password at all.
 */
@Singleton
public class PasswordManager {

	/**
	 * GENERAL_WHEN_ENTERING_SET_PASSWORD_PANEL asks for the GENERAL password. HARDCODED is only
	 * set in the file by whoever installs the machine; no screen sets it.
	 */
	public enum Lock {
		GENERAL("general"),
		GENERAL_WHEN_ENTERING_SET_PASSWORD_PANEL("general"),
		SAFETY("safety"),
		HARDCODED("hardcoded");

		private final String key;

		Lock(String key) {
			this.key = key;
		}
	}

	private static final Charset UTF_8 = Charset.forName("UTF-8");
	private final File file;
	private final Properties hashes = new Properties();

	@Inject
	public PasswordManager() {
		this(new File(Settings.getConfigurationDir(), "passwords.properties"));
	}

	public PasswordManager(File file) {
		this.file = file;
		if (file.isFile()) {
			InputStream in = null;
			try {
				in = new FileInputStream(file);
				hashes.load(in);
			} catch (IOException e) {
				Log.error("Could not read the passwords", e);
				throw new IllegalStateException("Could not read the passwords", e);
			} finally {
				IOUtil.close(in);
			}
		}
	}

	public synchronized boolean isPasswordDefined(Lock lock) {
		return hashes.getProperty(lock.key) != null;
	}

	/**
	 * False when the lock has no password.
	 */
	public synchronized boolean verifyPassword(Lock lock, String password) {
		String stored = hashes.getProperty(lock.key);
		if (stored == null || password == null) {
			return false;
		}
		int separator = stored.indexOf(':');
		if (separator < 0) {
			return false;
		}
		String salt = stored.substring(0, separator);
		return MessageDigest.isEqual(stored.substring(separator + 1).getBytes(UTF_8), hash(salt, password).getBytes(UTF_8));
	}

	public synchronized void setNewPassword(Lock lock, String password) {
		byte[] saltBytes = new byte[16];
		new SecureRandom().nextBytes(saltBytes);
		String salt = BaseEncoding.base16().lowerCase().encode(saltBytes);
		hashes.setProperty(lock.key, salt + ":" + hash(salt, password));
		save();
	}

	public synchronized void clearPassword(Lock lock) {
		hashes.remove(lock.key);
		save();
	}

	private void save() {
		file.getParentFile().mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			hashes.store(out, null);
		} catch (IOException e) {
			Log.error("Could not write the passwords", e);
			throw new IllegalStateException("Could not write the passwords", e);
		} finally {
			IOUtil.close(out);
		}
	}

	private static String hash(String salt, String password) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			return BaseEncoding.base16().lowerCase().encode(digest.digest((salt + password).getBytes(UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
