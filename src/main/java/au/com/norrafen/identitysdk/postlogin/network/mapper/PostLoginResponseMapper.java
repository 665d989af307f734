/*
 * Converts the post-login response into domain objects, going from the response to its customer
 * identity verification and then to that verification's content. At each nested level a null child
 * stays null in the domain object instead of being mapped, so a response without verification
 * yields PostLoginData holding null. Paragraphs, title and buttons go through shared conversion
 * helpers. The icon string is resolved through VerificationContentIconType's lookup.
 */
package au.com.norrafen.identitysdk.postlogin.network.mapper;

import au.com.norrafen.coreSdk.network.response.v2.UserInterfaceAttributedTextDto;
import au.com.norrafen.coreSdk.network.response.v2.UserInterfaceAttributedTextDtoKt;
import au.com.norrafen.coreSdk.network.response.v2.UserInterfaceTextDtoKt;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.postlogin.domain.CustomerIdentityVerification;
import au.com.norrafen.identitysdk.postlogin.domain.PostLoginData;
import au.com.norrafen.identitysdk.postlogin.domain.VerificationContent;
import au.com.norrafen.identitysdk.postlogin.domain.VerificationContentIconType;
import au.com.norrafen.identitysdk.postlogin.network.response.CustomerIdentityVerificationDto;
import au.com.norrafen.identitysdk.postlogin.network.response.PostLoginResponse;
import au.com.norrafen.identitysdk.postlogin.network.response.UserInterfaceButtonDtoKt;
import au.com.norrafen.identitysdk.postlogin.network.response.VerificationContentDto;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PostLoginResponseMapper implements DomainMapper<PostLoginResponse, PostLoginData> {

    @Override
    public PostLoginData map(PostLoginResponse response) {
        // The response itself is read without a null check, so callers must pass a non-null
        // response.
        CustomerIdentityVerificationDto customerIdentityVerification = response.getCustomerIdentityVerification();
        return new PostLoginData(customerIdentityVerification == null ? null : toCustomerIdentityVerification(customerIdentityVerification));
    }

    private CustomerIdentityVerification toCustomerIdentityVerification(CustomerIdentityVerificationDto customerIdentityVerification) {
        VerificationContentDto verificationContent = customerIdentityVerification.getVerificationContent();
        return new CustomerIdentityVerification(
                customerIdentityVerification.getVerify(),
                verificationContent == null ? null : toVerificationContent(verificationContent)
        );
    }

    private VerificationContent toVerificationContent(VerificationContentDto verificationContent) {
        Iterable<UserInterfaceAttributedTextDto> paragraphDtos = verificationContent.getParagraphs();
        // Kotlin's collectionSizeOrDefault sizes the list to the paragraph count when the iterable
        // is a Collection, and to 10 otherwise; the paragraphs keep their source order.
        List paragraphs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paragraphDtos, 10));
        for (UserInterfaceAttributedTextDto paragraph : paragraphDtos) {
            paragraphs.add(UserInterfaceAttributedTextDtoKt.toUserInterfaceAttributedText(paragraph));
        }
        // An unknown or missing icon string becomes INFO through the lookup, and a missing primary
        // or secondary button stays null rather than being converted.
        return new VerificationContent(
                VerificationContentIconType.Companion.toVerificationContentIconType(verificationContent.getIcon()),
                UserInterfaceTextDtoKt.toUserInterfaceText(verificationContent.getTitle()),
                paragraphs,
                verificationContent.getPrimaryActionButton() == null ? null : UserInterfaceButtonDtoKt.toUserInterfaceButton(verificationContent.getPrimaryActionButton()),
                verificationContent.getSecondaryActionButton() == null ? null : UserInterfaceButtonDtoKt.toUserInterfaceButton(verificationContent.getSecondaryActionButton())

        );
    }

    /**
     * Names PostLoginResponse as the payload class this mapper accepts.
     */
    @Override
    public Class<PostLoginResponse> getApiResponseType() {
        return PostLoginResponse.class;
    }
}
