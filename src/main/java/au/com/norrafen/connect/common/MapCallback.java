/*
 * Callback that receives a result as a map of string keys to string values.
 */
package au.com.norrafen.connect.common;

import java.util.Map;

public interface MapCallback {
	void onResult(Map<String, String> map);
}
