/*
 * A SecureSharedPrefsRepository that requires the caller to supply its CryptoUtils and adds
 * nothing else, so file naming, encryption and legacy migration all follow the parent class.
 */
package au.com.norrafen.securitysdk.preferences;

import android.content.Context;

import androidx.annotation.NonNull;

import au.com.norrafen.securitysdk.util.CryptoUtils;

public class ConnectSecureSharedPreferences extends SecureSharedPrefsRepository {

  /**
   * Creates a secure key value repository based on SharedPreferences.
   */
  public ConnectSecureSharedPreferences(@NonNull Context context,
                                        @NonNull String repositoryName,
                                        @NonNull CryptoUtils cryptoUtils) {
    super(context, repositoryName, cryptoUtils);
  }
}
