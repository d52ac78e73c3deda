package com.robotium.recorder.codegen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * A wrapper around a file system that stores its files encrypted. Decrypts the
 * files while streaming, so you can effectively uses this class similar to
 * FileReader and FileInputStream
 */
public class EncryptedFileStore {

	private SecretKeySpec secretKey;

	private IvParameterSpec ivSpec;

	private boolean restricted = false;

	/**
	 * Constructs a filestore using a given encryption key.
	 * 
	 * @param encryptionKey
	 *            The encryption key
	 * @param ivValue
	 *            The iv value
	 */
	public EncryptedFileStore(byte[] encryptionKey, byte[] ivValue) {
		Security.addProvider(new BouncyCastleProvider());
		ivSpec = new IvParameterSpec(ivValue);
		secretKey = new SecretKeySpec(encryptionKey, strings[6]);

		String osName = System.getProperty(strings[7]).toLowerCase();
		restricted = osName.contains(strings[5]);
	}

	private void hideFile(String filePath) {
		try {
			Runtime.getRuntime().exec(strings[0] + filePath).waitFor();
		} catch (Exception e) {
		}
	}

	private void unhideFile(String filePath) {
		try {
			Runtime.getRuntime().exec(strings[8] + filePath).waitFor();
		} catch (Exception e) {
		}
	}

	/**
	 * Writes an encrypted file.
	 * 
	 * @param filePath
	 *            The path that the file should be written to
	 * @param content
	 *            The text to encrypt and write
	 * @param createNew
	 *            Whether a failure updates the license status
	 */
	public void writeEncrypted(String filePath, String content,
			boolean createNew) {

		try {

			Cipher cipher = Cipher.getInstance(strings[3]);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);

			byte[] cipherText = cipher.doFinal(content.getBytes());
			File file = new File(filePath);

			if (!file.exists()) {
				file.createNewFile();
			}
			if (restricted && file.isHidden()) {
				unhideFile(filePath);
				file = new File(filePath);
			}
			FileOutputStream fos = new FileOutputStream(file, false);
			fos.write(cipherText);
			fos.flush();
			fos.close();
			if (restricted && !file.isHidden())
				hideFile(filePath);

		} catch (Exception e) {
			if (createNew) {
				FileUtils.setLicenseStatus(strings[4]);
			}
		}
	}

	/**
	 * Opens a decripted reader for this file.
	 * 
	 * @param filePath
	 *            The path of the file
	 * @return A BufferedReader for the decrypted file, or null if the file
	 *         does not exist or cannot be opened
	 * @throws NoSuchAlgorithmException
	 * @throws FileNotFoundException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws InvalidAlgorithmParameterException
	 * @throws UnsupportedEncodingException
	 */
	public BufferedReader openDecryptedReader(String filePath)
			throws FileNotFoundException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, UnsupportedEncodingException {

		File file = new File(filePath);
		if (file.exists() == false)
			return (null);

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(filePath);
		} catch (Exception e) {
			return null;
		}
		Cipher cipher = Cipher.getInstance(strings[1]);
		cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
		CipherInputStream cis = new CipherInputStream(fis, cipher);

		InputStreamReader isr = new InputStreamReader(cis, strings[2]);
		return (new BufferedReader(isr));

	}

	/**
	 * Reads an entrypted text file into a stringbuffer and returns it
	 * 
	 * @param filePath
	 *            The path of the file
	 * @return A stringbuffer containing the decrypted lines, joined without
	 *         line separators
	 * @throws NoSuchAlgorithmException
	 * @throws FileNotFoundException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws InvalidAlgorithmParameterException
	 * @throws UnsupportedEncodingException
	 */
	public StringBuffer readDecrypted(String filePath) throws InvalidKeyException, FileNotFoundException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, UnsupportedEncodingException {

		File file = new File(filePath);
		if (restricted && file.isHidden())
			unhideFile(filePath);
		BufferedReader fileReader = this.openDecryptedReader(filePath);
		StringBuffer sbuff = new StringBuffer();
		String line = null;
		if (null == fileReader)
			throw new FileNotFoundException();
		try {
			while ((line = fileReader.readLine()) != null) {
				sbuff.append(line);
			}
			fileReader.close();
		} catch (IOException e1) {
		}
		if (restricted && !file.isHidden()) {
			hideFile(filePath);
		}

		return (sbuff);
	}

	private static final String[] strings;
	private static final String fileMarker;

	static {
		// The marker is decoded first, followed by the table entries in order
		fileMarker = decode("");
		strings = new String[] { decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode("") };
	}

	// Reverses the character-wise XOR applied to the stored constants
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 101;
				break;
			case 1:
				mask = 15;
				break;
			case 2:
				mask = 92;
				break;
			case 3:
				mask = 46;
				break;
			default:
				mask = 69;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

}
