/*
 * Converts an attributed-text DTO into the shared UserInterfaceAttributedText model. It copies the
 * value and the accessible value, and converts each parameter DTO with toUserInterfaceAttribute.
 */
package au.com.norrafen.coreSdk.network.response.v2;

import au.com.norrafen.coreSdk.api.v2.shared.UserInterfaceAttributedText;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class UserInterfaceAttributedTextDtoKt {

    public static final UserInterfaceAttributedText toUserInterfaceAttributedText(UserInterfaceAttributedTextDto textDto) {
        String value = textDto.getValue();
        List<UserInterfaceAttributeDto> parameterDtos = textDto.getParameters();
        // Stays null when the DTO has no parameter list, so a missing list is passed on as null
        // and not as an empty list.
        List parameters = null;
        if (parameterDtos != null) {
            // Sized to the number of parameter DTOs, since the source is always a collection here;
            // the 10 is only the fallback capacity. Parameter order is kept.
            Collection destination = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(parameterDtos, 10));
            for (UserInterfaceAttributeDto item : parameterDtos) {
                destination.add(UserInterfaceAttributeDtoKt.toUserInterfaceAttribute(item));
            }
            parameters = (List) destination;
        }
        return new UserInterfaceAttributedText(value, parameters, textDto.getAccessibleValue());
    }
}
