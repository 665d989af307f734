/*
 * Tests the overseas-travel-notes service against a MockWebServer. Each test queues canned JSON
 * replies in the order the service will ask for them, then builds the service with the builder
 * pointed at the server's URL. It checks both the decoded objects and the request paths the server
 * recorded. The itinerary test depends on the service caching the list after the first fetch and
 * dropping that cache after a delete, which it proves by counting the requests that reach the
 * server. The countries call reports through a listener, so a latch holds the test until onSuccess
 * arrives.
 */
package au.com.norrafen.otnsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.identitysdk.IdentityServiceTest;
import au.com.norrafen.otnsdk.cache.CachedCountry;
import au.com.norrafen.otnsdk.cache.CachedItinerary;
import au.com.norrafen.otnsdk.network.retrofit.OtnRetrofitService;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Overseas travel notes against a local server: countries, itineraries and their cache. */
@RunWith(RobolectricTestRunner.class)
public class OtnServiceTest {

    /**
     * One itinerary with token it-1, a toDate of 2026-03-20 and a single country, Japan, which the
     * first test reads back field by field.
     */
    private static final String ITINERARIES = "{\"retrieveTravelNotificationsResponse\":[{\"itineraryId\":\"it-1\","
            + "\"contactNumber\":\"0400000000\",\"fromDate\":\"2026-03-01\",\"toDate\":\"2026-03-20\","
            + "\"countries\":[{\"countryCode\":\"JPN\",\"countryName\":\"Japan\"}]}]}";

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server and
     * reply queue, and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private OtnRetrofitService service() {
        OtnSdkBuilder builder = new OtnSdkBuilder() {
            {
                // Called from an anonymous subclass's initializer block, so the builder accepts
                // the plain-http URL that MockWebServer serves.
                _allowClearText(true);
            }
        };
        builder.apiHost(server.url("/").toString())
                .headerProvider(new IdentityServiceTest.TestHeaders())
                .lineOfBusiness("nab")
                .brand("nab")
                .cacheSize(1024 * 1024)
                .executor(Runnable::run);
        // The cast assumes build() returns the Retrofit-backed implementation, whose synchronous
        // retrieve method the first test calls.
        return (OtnRetrofitService) builder.build();
    }

    @Test
    public void readsCachesAndDeletesItineraries() throws Exception {
        // Replies are consumed in order: the first fetch, the delete's status reply, then the
        // refetch after the cache is cleared; the second fetch takes none.
        server.enqueue(new MockResponse().setBody(ITINERARIES));
        server.enqueue(new MockResponse().setBody("{\"status\":{\"code\":\"0\"}}"));
        server.enqueue(new MockResponse().setBody(ITINERARIES));
        OtnRetrofitService service = service();

        NabError<List<CachedItinerary>> first = service.retrieveOverseasTravelItineraries();
        CachedItinerary itinerary = first.getResponse().get(0);
        assertEquals("it-1", itinerary.getToken());
        assertEquals("Japan", itinerary.getCountries().get(0).getName());
        assertEquals(20, itinerary.getToDate().getDay());
        assertEquals("/customer/nab/travel/itineraries?v=1", server.takeRequest().getPath());

        service.retrieveOverseasTravelItineraries();
        // The count is still 1 after a second retrieve, which can only happen if the list came
        // from the cache.
        assertEquals("served from the cache", 1, server.getRequestCount());

        CountDownLatch deleted = new CountDownLatch(1);
        // The AtomicReference is a throwaway, because only completion matters for a Void result.
        service.deleteItinerary(itinerary, new Listener<Void>(deleted, new AtomicReference<>()));
        assertTrue(deleted.await(5, TimeUnit.SECONDS));
        RecordedRequest delete = server.takeRequest();
        assertEquals("DELETE", delete.getMethod());
        assertEquals("/customer/nab/travel/itinerary/it-1?v=1", delete.getPath());

        service.retrieveOverseasTravelItineraries();
        // The count reaches 3 because the delete was request 2 and this refetch is request 3, so
        // the delete must have cleared the cached list.
        assertEquals("a change clears the cache", 3, server.getRequestCount());
    }

    @Test
    public void listsCountries() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"countriesResponse\":{\"totalRecords\":1,\"countries\":"
                + "[{\"name\":\"Japan\",\"isoAlpha2Code\":\"JP\",\"isoAlpha3Code\":\"JPN\"}]}}"));
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<List<CachedCountry>> countries = new AtomicReference<>();
        service().retrieveCountries(new Listener<>(done, countries));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("Japan", countries.get().get(0).getName());
        assertEquals("/info/countries?v=1", server.takeRequest().getPath());
    }

    /**
     * Records the first successful value and releases the latch. onCache is ignored, so a test
     * only ever sees the network result. onError throws, which fails the test if it runs on the
     * test thread; otherwise the latch is never released and the five-second await assertion
     * fails.
     */
    private static class Listener<T> implements NabListener<T> {
        private final CountDownLatch done;
        private final AtomicReference<T> result;

        Listener(CountDownLatch done, AtomicReference<T> result) {
            this.done = done;
            this.result = result;
        }

        public void onSuccess(T value) {
            result.set(value);
            done.countDown();
        }

        public void onCache(T cached) {
        }

        public void onError(NabError<T> error) {
            throw new AssertionError(error.toString());
        }
    }
}
