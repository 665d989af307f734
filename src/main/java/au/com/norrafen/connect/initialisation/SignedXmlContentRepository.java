/*
 * Stores signed XML content in InitDataStore and reads it back, always under the PROPERTY data
 * type. The signature and the signed content are kept as two separate entries. On read they are
 * joined into a new SignedXmlContent, and on write they are split apart again. The class
 * implements SslCertificateHashesRepository, so it can be the repository that
 * ApplicationInitialiser hands to the startup SDK.
 */
package au.com.norrafen.connect.initialisation;

import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesRepository;
import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContent;
import au.com.norrafen.connect.initialisation.store.impl.InitDataStore;

public final class SignedXmlContentRepository implements SslCertificateHashesRepository {
    private final InitDataStore securityRepository;

    public SignedXmlContentRepository(InitDataStore securityRepository) {
        this.securityRepository = securityRepository;
    }

    @Override
    public SignedXmlContent getSignedXmlContent() {
        // The content is read first, but the SignedXmlContent constructor takes the signature
        // first, so keep the arguments in this order.
        String signedContent = securityRepository.getSignedContent(InitDataStore.InitDataType.PROPERTY);
        String signature = securityRepository.getSignature(InitDataStore.InitDataType.PROPERTY);
        return new SignedXmlContent(signature, signedContent);
    }

    @Override
    public void setSignedXmlContent(SignedXmlContent signedXmlContent) {
        // The values written here under PROPERTY are exactly the pair that getSignedXmlContent
        // reads back.
        securityRepository.setSignature(InitDataStore.InitDataType.PROPERTY, signedXmlContent.getSignature());
        securityRepository.setSignedContent(InitDataStore.InitDataType.PROPERTY, signedXmlContent.getSignedContent());
    }

}
