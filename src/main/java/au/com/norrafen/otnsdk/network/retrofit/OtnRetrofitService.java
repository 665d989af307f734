/*
 * Implements the travel service on top of BaseRetrofitService. initialize() creates the OtnApi
 * proxy from the shared Retrofit instance, and every request method builds its Call from that
 * proxy, so initialize() must run first. Countries and itineraries are each registered under their
 * own CachePolicy.Forever. The cached read methods use shouldMakeRequest to choose between the
 * network, handled by a cached callback or executor that gets the cache manager, and the stored
 * objects. Each write method first empties the itinerary cache, and every itinerary call takes its
 * path value from getLineOfBusiness().
 */
package au.com.norrafen.otnsdk.network.retrofit;

import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.caching.CacheMapper;
import au.com.norrafen.coreSdk.caching.CachePolicy;
import au.com.norrafen.coreSdk.caching.CachePolicyInfo;
import au.com.norrafen.coreSdk.caching.RequestInfo;
import au.com.norrafen.coreSdk.operation.OperationStore;
import au.com.norrafen.coreSdk.retrofit.BaseRetrofitService;
import au.com.norrafen.coreSdk.retrofit.RetrofitCachedCallExecutor;
import au.com.norrafen.coreSdk.retrofit.RetrofitCachedCallback;
import au.com.norrafen.coreSdk.retrofit.RetrofitCallback;
import au.com.norrafen.otnsdk.OtnService;
import au.com.norrafen.otnsdk.cache.CachedCountry;
import au.com.norrafen.otnsdk.cache.CachedItinerary;
import au.com.norrafen.otnsdk.network.mappers.CountriesListResponseMapper;
import au.com.norrafen.otnsdk.network.mappers.CreateItinerariesResponseMapper;
import au.com.norrafen.otnsdk.network.mappers.ItinerariesListResponseMapper;
import au.com.norrafen.otnsdk.network.mappers.ItineraryRequestMapper;
import au.com.norrafen.otnsdk.network.models.CountriesListResponse;
import au.com.norrafen.otnsdk.network.models.CreateItineraryRequest;
import au.com.norrafen.otnsdk.network.models.CreateItineraryResponse;
import au.com.norrafen.otnsdk.network.models.ItinerariesListResponse;
import au.com.norrafen.otnsdk.network.models.UpdateItineraryRequest;

import java.util.List;

import retrofit2.Call;

public class OtnRetrofitService extends BaseRetrofitService implements OtnService
{
    /**
     * Each string is used for both arguments of every RequestInfo and for the last two arguments
     * of every cached callback or executor. Changing a value therefore changes which stored
     * entries are found.
     */
    private static final String REQ_TYPE_COUNTRIES = "COUNTRIES";
    private static final String REQ_TYPE_ITINERARIES = "ITINERARIES";

    /**
     * Pairs a cached model class with its request type. The cache id of the itinerary policy is
     * what clearItineraryCache empties.
     */
    private static final CachePolicyInfo CACHE_POLICY_COUNTRIES = new CachePolicyInfo(CachedCountry.class, REQ_TYPE_COUNTRIES);
    private static final CachePolicyInfo CACHE_POLICY_ITINERARIES = new CachePolicyInfo(CachedItinerary.class, REQ_TYPE_ITINERARIES);

    /**
     * Stays null until initialize() runs, and every request method dereferences it.
     */
    private OtnApi mOtnApi;

    public OtnRetrofitService(SdkBuilder<? extends SdkService> builder)
    {
        super(builder);
    }

    @Override
    public void initialize()
    {
        super.initialize();
        // Retrofit builds the OtnApi implementation here. Calling any request method before this
        // throws a NullPointerException on mOtnApi.
        mOtnApi = getRetrofit().create(OtnApi.class);
    }

    @Override
    public void applyCachePolicies()
    {
        // Both types get CachePolicy.Forever. Stored itineraries are also removed explicitly by
        // each write method through clearItineraryCache.
        addCachePolicy(CACHE_POLICY_COUNTRIES, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_ITINERARIES, new CachePolicy.Forever());
    }

    /**
     * Always builds and enqueues the request. The plain RetrofitCallback gets no cache manager,
     * maps the response with ItinerariesListResponseMapper and reports the result to listener.
     */
    public void retrieveOverseasTravelItineraries(NabListener<List<CachedItinerary>> listener)
    {
        Call<ItinerariesListResponse> call = mOtnApi.getItineraries(getLineOfBusiness());
        call.enqueue(new RetrofitCallback<>(getRetrofit(), listener, new ItinerariesListResponseMapper()));
    }

    /**
     * If shouldMakeRequest allows it, the call goes to a RetrofitCachedCallback that gets the
     * cache manager and the itinerary keys. Otherwise listener.onCache receives the stored
     * objects, and the Call built above is never enqueued.
     */
    public void retrieveOverseasTravelItinerariesWithCache(NabListener<List<CachedItinerary>> listener)
    {
        Call<ItinerariesListResponse> call = mOtnApi.getItineraries(getLineOfBusiness());

        if (shouldMakeRequest(CachedItinerary.class, new RequestInfo(REQ_TYPE_ITINERARIES, REQ_TYPE_ITINERARIES)))
        {
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(),
                    listener,
                    new ItinerariesListResponseMapper(),
                    getCacheManager(),
                    CachedItinerary.class,
                    REQ_TYPE_ITINERARIES,
                    REQ_TYPE_ITINERARIES));
        }
        else
        {
            listener.onCache(getCachedObjects(new CacheMapper<CachedItinerary>(), CachedItinerary.class, new RequestInfo(REQ_TYPE_ITINERARIES, REQ_TYPE_ITINERARIES)));
        }
    }

    /**
     * Returns the result directly instead of through a listener. The result is either the outcome
     * of running the call through RetrofitCachedCallExecutor or the stored itineraries wrapped by
     * returnCacheValue.
     */
    public NabError<List<CachedItinerary>> retrieveOverseasTravelItineraries()
    {
        if (shouldMakeRequest(CachedItinerary.class, new RequestInfo(REQ_TYPE_ITINERARIES, REQ_TYPE_ITINERARIES)))
        {
            Call<ItinerariesListResponse> call = mOtnApi.getItineraries(getLineOfBusiness());

            RetrofitCachedCallExecutor<ItinerariesListResponse, List<CachedItinerary>> executor = new RetrofitCachedCallExecutor<>(
                    getRetrofit(),
                    new ItinerariesListResponseMapper(),
                    getCacheManager(),
                    CachedItinerary.class,
                    REQ_TYPE_ITINERARIES,
                    REQ_TYPE_ITINERARIES);
            return executor.execute(call);
        }
        else
        {
            return returnCacheValue(getCachedObjects(new CacheMapper<CachedItinerary>(), CachedItinerary.class, new RequestInfo(REQ_TYPE_ITINERARIES, REQ_TYPE_ITINERARIES)));
        }
    }

    @Override
    public OperationStore.Operation<List<CachedCountry>> retrieveCountries(final NabListener<List<CachedCountry>> listener)
    {
        // Stored countries are handed to the operation through returnCacheValue before any request
        // is decided. The same operation can therefore receive cached data and later a network
        // result.
        OperationStore.Operation<List<CachedCountry>> operation = registerOperation(listener);
        returnCacheValue(operation, getCachedObjects(new CacheMapper<CachedCountry>(), CachedCountry.class, new RequestInfo(REQ_TYPE_COUNTRIES, REQ_TYPE_COUNTRIES)));

        // The request is made only when shouldMakeRequest allows it. Otherwise the cached value
        // passed above is the only result.
        if (shouldMakeRequest(CachedCountry.class, new RequestInfo(REQ_TYPE_COUNTRIES, REQ_TYPE_COUNTRIES)))
        {
            Call<CountriesListResponse> call = mOtnApi.getCountries();
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), operation, new CountriesListResponseMapper(), getCacheManager(), CachedCountry.class, REQ_TYPE_COUNTRIES, REQ_TYPE_COUNTRIES));
        }

        // The operation is returned right away, before any enqueued call completes.
        return operation;
    }

    public void createItinerary(CachedItinerary itinerary, NabListener<String> listener)
    {
        // The cache is cleared before the call is sent, whether or not the call later succeeds, so
        // a later cached read finds no stored itineraries.
        clearItineraryCache();

        CreateItineraryRequest request = new CreateItineraryRequest();
        // Create and update both use ItineraryRequestMapper to build the request body from the
        // itinerary.
        request.itineraryRequest = new ItineraryRequestMapper().map(itinerary);

        Call<CreateItineraryResponse> call = mOtnApi.createItinerary(getLineOfBusiness(), request);
        // CreateItinerariesResponseMapper turns the create response into the String delivered to
        // listener.
        call.enqueue(new RetrofitCallback<>(getRetrofit(), listener, new CreateItinerariesResponseMapper()));
    }

    public void updateItinerary(CachedItinerary itinerary, NabListener<String> listener)
    {
        clearItineraryCache();

        UpdateItineraryRequest request = new UpdateItineraryRequest();
        request.itineraryRequest = new ItineraryRequestMapper().map(itinerary);

        // The itinerary's token fills the {id} path segment. The reply goes to a RetrofitCallback
        // that has no mapper.
        Call<NabResponse> call = mOtnApi.updateItinerary(getLineOfBusiness(), itinerary.getToken(), request);
        call.enqueue(new RetrofitCallback<>(getRetrofit(), listener));
    }

    public void deleteItinerary(CachedItinerary itinerary, NabListener<Void> listener)
    {
        clearItineraryCache();

        // As with update, the itinerary's token is used as the id in the path.
        Call<NabResponse> call = mOtnApi.deleteItinerary(getLineOfBusiness(), itinerary.getToken());
        call.enqueue(new RetrofitCallback<>(getRetrofit(), listener));
    }

    private void clearItineraryCache()
    {
        // Removes every stored model under the itinerary policy's cache id and leaves country
        // entries untouched.
        getCacheManager().removeAllDomainModels(CACHE_POLICY_ITINERARIES.getCacheId());
    }
}
