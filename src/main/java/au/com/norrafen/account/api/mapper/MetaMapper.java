package au.com.norrafen.account.api.mapper;

import androidx.annotation.Nullable;

import au.com.norrafen.response.lookup.MetaResponse;
import au.com.norrafen.account.model.Category;
import au.com.norrafen.account.model.Code;
import au.com.norrafen.account.model.Direction;
import au.com.norrafen.account.model.Meta;
import au.com.norrafen.account.model.Record;
import au.com.norrafen.util.date.DateUtils;
import au.com.norrafen.coreSdk.retrofit.MetaDomainMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

/**
 * Besides mapping the body, this mapper copies the HTTP Date header onto the result through
 * updateMetaData.
 */
public class MetaMapper implements MetaDomainMapper {

    @Override
    public Object map(final Object apiResponse) {
        return toMeta((MetaResponse) apiResponse);
    }

    @Override
    public void updateMetaData(final Object oHeader, final Response apiHeader) {
        // The header object must be a Meta, or the cast throws. The raw Response is passed to a
        // typed parameter without a check.
        applyDate((Meta) oHeader, apiHeader);
    }
    /**
     * Map the API response (data transfer object) to the domain type.
     *
     * @param response the API response.
     * @return the domain type.
     */
    public Meta toMeta(final MetaResponse response) {
        // A null response gives null, while a response with null data gives an empty Meta.
        if (response == null) {
            return null;
        }

        return buildMeta(response);
    }

    @Override
    public Class<MetaResponse> getApiResponseType() {
        return MetaResponse.class;
    }

    /**
     * Map the API response to the domain type.
     *
     * @param response the API response.
     * @return the domain type.
     */
    public static Meta buildMeta(final MetaResponse response) {
        // The response is not null-checked here; only toMeta guards against null.
        Meta dst = new Meta();

        MetaResponse.MetaData s = response.data;
        if (s != null) {
            dst.setId(s.id);
            dst.setName(s.name);
            dst.setDescription(s.description);
            dst.setTimestamp(DateUtils.parseIsoDateTime(s.timestamp));
            dst.setDirection(Direction.parse(s.direction));
            dst.setActive(s.active);
            dst.setStatus(s.status);
            dst.setRecords(mapEntries(s));
        }
        return dst;
    }

    /**
     * Map the API response to the domain type.
     *
     * @param src the API response.
     * @return the domain type.
     */
    public static List<Record> mapEntries(final MetaResponse.MetaData src) {
        List<Record> dst = new ArrayList<Record>();
        // This check repeats the one in buildMeta because the method is public and may be called
        // with null, which gives an empty list.
        if (src != null) {
            MetaResponse.MetaEntry[] srcEntries = src.entries;
            if (srcEntries != null) {
                for (MetaResponse.MetaEntry s : srcEntries) {
                    // A null entry throws NullPointerException.
                    dst.add(mapEntry(s));
                }
            }
        }
        return dst;
    }

    /**
     * Map the API response to the domain type.
     *
     * @param src the API response.
     * @return the domain type.
     */
    public static Record mapEntry(final MetaResponse.MetaEntry src) {
        Record e = new Record();
        e.setId(src.id);
        e.setCode(Code.parse(src.code));
        e.setName(src.name);
        e.setDescription(src.description);
        e.setCategory(Category.parse(src.category));
        e.setValue(src.value);
        e.setUnit(src.unit);
        e.setStatus(src.status);
        e.setNote(src.note);
        e.setDate(DateUtils.parseIsoDateTime(src.date));
        return e;
    }

    /**
     * Apply the date from the HTTP headers on to the meta response.
     *
     * @param d   The domain object to update.
     * @param api The response whose headers are parsed.
     */
    public void applyDate(final Meta d, final Response<MetaResponse> api) {
        // A null domain object is left alone. A null response sets the server date to null.
        if (d != null) {
            d.setServerDate(parseDate(api));
        }
    }

    @Nullable
    private Date parseDate(final Response<MetaResponse> response) {
        if (response != null) {
            // The header is parsed as an HTTP date; an absent or unparseable header gives null.
            return response.headers().getDate("Date");
        }
        return null;
    }
}
