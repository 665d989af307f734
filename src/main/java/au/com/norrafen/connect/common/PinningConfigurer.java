/*
 * Holds a pinning trust manager and the set of host names it serves. It checks a given host list
 * against that set and loads the trust manager with certificate hashes for supported hosts only.
 */
package au.com.norrafen.connect.common;

import au.com.norrafen.coreSdk.network.PINX509TrustManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class PinningConfigurer
{
  private final PINX509TrustManager trustManager;
  private final Set<String> supportedHostNames;
  
  public PinningConfigurer(PINX509TrustManager pinX509TrustManager, Set<String> supportedHostNames)
  {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(pinX509TrustManager, "pinX509TrustManager");kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(supportedHostNames, "supportedHostNames");trustManager = pinX509TrustManager;this.supportedHostNames = supportedHostNames;
  }
  
  public final PINX509TrustManager getTrustManager()
  {
    return this.trustManager;
  }
  
  // true when both sets have the same size and every given host is supported
  public final boolean hostNamesMatch(Collection<String> hostNames)
  {
    // Only size and membership are compared, so with supported {a, b} the list [a, a] also
    // matches, while [a] does not.
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(hostNames, "hostNames");
    return (this.supportedHostNames.size() == hostNames.size()) && this.supportedHostNames.containsAll(hostNames);
  }
  
  /**
   * The LinkedHashMap keeps the input map's iteration order, so {a: h1, x: h9, b: h2} with
   * supported {a, b} gives h1 : h2.
   */
  public final void setCertificatePins(Map<String, String> sslCertificateHashesMap)
  {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sslCertificateHashesMap, "sslCertificateHashesMap");
    // keep only the hashes of supported hosts, joined with " : "
    Map<String, String> supportedHashes = new LinkedHashMap<>();
    for (Map.Entry<String, String> entry : sslCertificateHashesMap.entrySet())
    {
      if (supportedHostNames.contains(entry.getKey())) {
        supportedHashes.put(entry.getKey(), entry.getValue());
      }
    }
    trustManager.setCertificatePINs(String.join(" : ", supportedHashes.values()));
  }
}
