/*
 * Holds one string recovered when the object is built. A fixed Base64 text is decoded, the bytes
 * are run through Mangler with a fixed key in place, and the result is read as UTF-8. If any step
 * throws, the string stays empty.
 */
package au.com.norrafen.connect.common.util;

import android.util.Base64;

import au.com.norrafen.securitysdk.Mangler;

import java.nio.charset.StandardCharsets;

public class DafClientConfig {

	private String dafClientString;

	public DafClientConfig() {
		dafClientString = decodeString("WtQVZur1703ZL8axnBHkQecS37ZQZSJqKa40Z1o/abxENDnd");
	}

	public String getDafClientString() {
		return dafClientString;
	}

	private String decodeString(String data) {
		String dafClient_string = "";
		try {
			int KEY = 647283647;
			Mangler mangler = new Mangler(KEY);
			byte[] mangledByte = Base64.decode(data, 0);

			mangler.mangle(mangledByte, 0, mangledByte.length);

			dafClient_string = new String(mangledByte, StandardCharsets.UTF_8);

		} catch (Exception e) {
			timber.log.Timber.d(e, "Unmangling DAF Client string failed.");
		}
		return dafClient_string;
	}

}
