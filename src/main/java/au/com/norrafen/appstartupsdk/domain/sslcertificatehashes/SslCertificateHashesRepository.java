/*
 * Extends SignedContentRepository and adds no members, so it serves only as a distinct type.
 */
package au.com.norrafen.appstartupsdk.domain.sslcertificatehashes;

import au.com.norrafen.appstartupsdk.domain.SignedContentRepository;

public interface SslCertificateHashesRepository extends SignedContentRepository {}
