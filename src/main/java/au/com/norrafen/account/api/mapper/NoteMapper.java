/*
 * Converts a confirmation response into a ToggleSetting whose only state is the enabled flag. map
 * delegates to mapNote, and getApiResponseType names the class the caller deserializes.
 */
package au.com.norrafen.account.api.mapper;

import au.com.norrafen.response.payee.ConfirmationResponse;
import au.com.norrafen.account.model.ToggleSetting;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class NoteMapper implements DomainMapper<ConfirmationResponse, ToggleSetting> {

    /**
     * Callers get null back when the response carries no result, because mapNote's null is
     * returned unchanged.
     */
    @Override
    public ToggleSetting map(ConfirmationResponse response) {
        return mapNote(response);
    }

    @Override
    public Class<ConfirmationResponse> getApiResponseType() {
        return ConfirmationResponse.class;
    }

    /**
     * A null response or result yields null rather than a setting. Otherwise enabled mirrors
     * result.verified.
     */
    public ToggleSetting mapNote(ConfirmationResponse response) {
        if (null != response && null != response.result) {
            ToggleSetting setting = new ToggleSetting();
            setting.setEnabled(response.result.verified);

            return setting;
        }
        return null;
    }
}
