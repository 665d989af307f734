/*
 * Turns a raw HTTP response body into an X509Certificate by reading its byte stream through the
 * platform X.509 CertificateFactory. A null body throws NullPointerException, and a body that
 * cannot be parsed as a certificate throws a RuntimeException wrapping the CertificateException;
 * getApiResponseType reports ResponseBody as the accepted input.
 */
package au.com.norrafen.securitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import okhttp3.ResponseBody;

public class X509CertificateDomainMapper implements DomainMapper<ResponseBody, X509Certificate> {

  @Override
  public X509Certificate map(ResponseBody serverResponse) throws NullPointerException {

    if (serverResponse != null) {

      try {
        final InputStream caInput = serverResponse.byteStream();
        final CertificateFactory cf = CertificateFactory.getInstance("X.509");

        return (X509Certificate) cf.generateCertificate(caInput);

      } catch (CertificateException e) {
        throw new RuntimeException("Could not extract certificate", e);

      }
    } else {
      throw new NullPointerException("Response content is null");
    }
  }

  @Override
  public Class<ResponseBody> getApiResponseType() {
    return ResponseBody.class;
  }
}
