package com.f5.versafe.mobilesafe;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import app.cipher.CipherUtil;
import lookup.LookupStringDecoder;

public class SecureStorage {
	// State of the opaque predicates that are spread through the methods below
	public static int seed = 20;
	public static int expectedRemainder = 0;
	public static int increment = 1;
	public static int modulus = 2;
	public static int getZero(){
		return 0;
	}
	public static int getTwo(){
		return 2;
	}
	public static int getDivisor(){
		return 2;
	}
	private Context context;
	private PrefsStore prefs;
	
	private boolean encryptValue(String value, String key) throws Exception {
		SecretKeySpec secret;
		String generated;
		secret = HybridCipher.generateSecretKey();

		byte[] bytes = secret.getEncoded();

		// Store the key with a random last byte that differs from the real one.
		byte oldLast = bytes[bytes.length - 1];
		byte newLast;
		do {
			newLast = (byte) FileUtils.randomInRange(0, 256);
		} while (oldLast == newLast);

		bytes[bytes.length - 1] = newLast;
		value = CipherUtil.decodeChars("", '\u0019', '\u0002') + value;
		String encrypted = HybridCipher.encryptWithSecretKey(value, secret);
		String filename = generateUuid();
		FileUtils.writeFile(this.context, filename, encrypted);
		if((seed+increment)*seed%modulus != getZero()){
			seed = 46;
			expectedRemainder = getTwo();
		}
		this.prefs.putString(key, filename + CipherUtil.decodeChars("", '\u00a6', '\0') + FileUtils.toHexString(bytes));
		if((seed+increment)*seed%modulus != expectedRemainder){
			seed = getTwo();
			expectedRemainder = getTwo();
		}
		long now = System.currentTimeMillis();
		this.prefs.putLong(String.format(CipherUtil.decodeChars("", 'e', '\u0004'), key), now / 1000L);
		return true;
	}
	private String generateUuid(){
		UUID uuid;
		try {
			Method method = UUID.class.getMethod(LookupStringDecoder.decode("", 'y', '\0'));
			Object retobj;
			try {
				retobj = method.invoke(null, new Object[0]);
			} catch(InvocationTargetException e){
				throw e.getCause();
			}
			uuid = (UUID)retobj;
		} catch(Throwable t){
			throw rethrow(t);
		}
		if(seed*(increment+seed)%modulus!=0){
			seed = getTwo();
			expectedRemainder = getTwo();
		}
		if(seed*(increment+seed)%modulus!=0){
			seed = getTwo();
			expectedRemainder = getTwo();
		}
		return uuid.toString();
	}
	private String decryptValue(String value){
		try{
			PrefsStore prefs = this.prefs;
			String e = prefs.getString(value);
			if(e.isEmpty()) {
				return null;
			}
			String[] tokens = e.split(Pattern.quote(CipherUtil.decodeChars("", '7', '\u0005')));
			if(tokens.length < 2) {
				return null;
			}
			String secret = tokens[1];
			String filename = tokens[0];
			String contents;
			contents = "";
			try {
				contents = FileUtils.readFile(this.context, filename);
				if((seed+increment)*seed%modulus!=expectedRemainder){
					seed = getTwo();
					expectedRemainder = getTwo();
				}
			} catch(IOException e1){
				contents = "";
			}
			byte[] secretBytes = FileUtils.hexToBytes(secret);
			//try all possible values on the last byte of secret to determine decrypted value
			for(int i = -0x100; i <= 0x100; i++){
				secretBytes[secretBytes.length - 1] = (byte) i;
				SecretKeySpec secretSpec = HybridCipher.toSecretKey(secretBytes);
				String decrypted = HybridCipher.decryptWithSecretKey(contents, secretSpec);
				if(decrypted.contains(CipherUtil.decodeChars("", '\u00bc', '\u0003'))) {
					String sentinel = CipherUtil.decodeChars("", 'N', '\u0001');
					if((seed+increment)*seed%getDivisor()!=expectedRemainder){
						seed = 2;
						expectedRemainder = 65;
					}
					return decrypted.replace(sentinel, "");
				}
			}
			return null;
		} catch(Exception ex){
			throw rethrow(ex);
		}
	}
	private boolean encryptLegacyValue(String value, String value2) throws NoSuchProviderException, UnrecoverableEntryException,
			NoSuchPaddingException, InvalidAlgorithmParameterException, NoSuchAlgorithmException, InvalidKeyException,
			KeyStoreException, IOException, CertificateException {
		String secret = CryptoUtil.generateKey();
		String encryptedValue;
		try{
			encryptedValue = CryptoUtil.encrypt(secret, value);
		} catch(Exception ex){
			return false;
		}
		PublicKey public1 = getOrCreatePublicKey(value2);
		String encryptedSecret = HybridCipher.encryptWithPublicKey(secret, public1);
		String filename = generateUuid();
		PrefsStore prefs = this.prefs;
		if((getTwo()+increment)*getTwo()%modulus!=expectedRemainder){
			seed = 20;
			expectedRemainder = 40;
		}
		prefs.putString(value2, filename + CipherUtil.decodeChars("", '\u00c2', '\u0005') + encryptedSecret);
		long now = System.currentTimeMillis();
		PrefsStore prefs2 = this.prefs;
		String put = String.format(CipherUtil.decodeChars("", '\u00fd', '\0'), value2);
		if((seed+increment)*seed%modulus!=expectedRemainder){
			seed = getTwo();
			expectedRemainder = 99;
		}
		prefs2.putLong(put, now / 1000L);
		FileUtils.writeFile(this.context, filename, encryptedValue);
		return true;
	}
	private PublicKey getOrCreatePublicKey(String value) throws NoSuchAlgorithmException, KeyStoreException, CertificateException,
			IOException, NoSuchProviderException, InvalidAlgorithmParameterException, UnrecoverableEntryException {
		KeyStore keyStore = KeyStore.getInstance(CipherUtil.decodeChars("", ',', '\u0002'));
		keyStore.load(null);
		if(keyStore.containsAlias(value)) {
			KeyStore.PrivateKeyEntry privateKey = (KeyStore.PrivateKeyEntry)keyStore.getEntry(value, null);
			return privateKey.getCertificate().getPublicKey();
		}
		// Generate a new key pair under this alias
		KeyPairGenerator generator = KeyPairGenerator.getInstance(CipherUtil.decodeWithPairs("", '#', 'u', '\0'), CipherUtil.decodeChars("", '\u0002', '\u0002'));

		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		if(seed*(increment+seed)%modulus!=0){
			seed = 47;
			expectedRemainder = 54;
		}
		endDate.add(Calendar.YEAR, 100);
		KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(this.context).setAlias(value).setSubject(new X500Principal(CipherUtil.decodeWithPairs("", '\u008b', '\u00d2', '\u0001') + value));
		if(seed*(increment+seed)%modulus!=0){
			seed = 82;
			expectedRemainder = 65;
		}
		generator.initialize(builder.setSerialNumber(BigInteger.TEN).setStartDate(startDate.getTime()).setEndDate(endDate.getTime()).build());
		return generator.generateKeyPair().getPublic();
	}
	
	private PrivateKey getPrivateKey2(String value) throws KeyStoreException, UnrecoverableEntryException, NoSuchAlgorithmException, CertificateException, IOException {
		seed = 68;
		KeyStore keyStore = KeyStore.getInstance(CipherUtil.decodeWithPairs("", '\u00c0', '1', '\u0002'));
		keyStore.load(null);
		if((getTwo()+increment)*getTwo()%modulus!=expectedRemainder){
			seed = 74;
			expectedRemainder = 75;
		}
		KeyStore.Entry entry = keyStore.getEntry(value, null);
		return ((KeyStore.PrivateKeyEntry)entry).getPrivateKey();
	}
	
	public String getValue(String value) {
		String value2;
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if((seed+increment)*seed%modulus!=expectedRemainder){
				seed = 98;
				expectedRemainder = getTwo();
			}
			try {
				String tmp = decryptLegacyValue(value);
				return tmp;
			} catch (Exception e) {
				return null;
			}
		}
		else {
			if(seed*(increment+seed)%modulus!=0){
				seed = 55;
				expectedRemainder = 71;
			}
			value2 = decryptValue(value);
		}
		return value2;
	} 
	public boolean putValue(String value, String value2) {
		boolean retval;
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if((seed+increment)*seed%modulus!=expectedRemainder){
				seed = 1;
				expectedRemainder = 94;
			}
			try {
				return encryptLegacyValue(value, value2);
			} catch(Exception ex){
				return false;
			}
		}
		try {
			retval = encryptValue(value, value2);
		} catch(Exception ex){
			return false;
		}
		if((seed+increment)*seed%modulus!=expectedRemainder){
			seed = getTwo();
			expectedRemainder = getTwo();
		}
		return retval;
	}

	public String decryptLegacyValue(String value) throws KeyStoreException, NoSuchAlgorithmException, IOException, CertificateException,
			UnrecoverableEntryException {
		try {
			PrivateKey localPrivateKey = getPrivateKey2(value);
			String str = this.prefs.getString(value);
			if(str.isEmpty()) return null;
			String separator = Pattern.quote(CipherUtil.decodeChars("", '\u0080', '\u0003'));
			if((seed+increment)*seed%modulus!=expectedRemainder){
				if((seed+increment)*seed%modulus!=getZero()){
					seed = 27;
					expectedRemainder = 36;
				}
				seed = 49;
				expectedRemainder = 56;
			}
			String[] tokens = str.split(separator);
			if(tokens.length < 2) {
				return null;
			}
			String secret = tokens[1];
			String filename = tokens[0];
			secret = HybridCipher.decryptWithPrivateKey(secret, localPrivateKey);

			String contents = FileUtils.readFile(this.context, filename);

			try{
				String retval = CryptoUtil.decrypt(secret, contents);
				return retval;
			} catch (Exception ex){
				return null;
			}
		} catch (Exception e) {
			throw rethrow(e);
		}
	}
	public SecureStorage(Context context) {
		this.context = context;
		this.prefs = new PrefsStore(this.context);
	}

	// Rethrows any throwable unchanged, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
