package au.com.norrafen.coreSdk.caching;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import au.com.norrafen.coreSdk.util.CollectionUtils;

import support.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Building block for the caching framework, responsible for retrieving and managing cached content. Domain entities (requests and data) are associated
 * together using {@link DomainKey} objects. Each domain entry can have one or more {@link RequestInfo} entries that specify the request object that was
 * used to retrieve the content. <br/>
 * <br/>
 * Cache expiry policies {@link CachePolicy} are used to specify validity period for each type of request and whether content should be reloaded at the end
 * of the validity period.<br/>
 * <br/>
 * Each cached value is associated with a "cache id" and a "request type" value. <br/>
 * A "request type" uniquely identifies a request and is generally implemented as an enum type - classes typically use request types to specify cache policies.<br/>
 * A "cache Id" determines which cache entry the value belongs to. This allows the caching system to store multiple values associated with a single cache id,
 * effectively separating different entities or logical domain concepts and preventing data collisions on stored values. <br/>
 * <br/>
 * Every cached object must implement the {@link Cacheable} interface, so that it can be uniquely identified based on it's model Id.
 */
public class CacheManager {
    public static final int DEFAULT_MEMORY_PROPORTION_ANDROID = 10;
    private static final String LOG_TAG_CACHE_SIZE_UPDATES = "CacheManagerSizeUpdate";

    /**
     * Only the first getInstance call's cacheSize takes effect. Later calls return this same
     * instance whatever size they pass.
     */
    private static CacheManager sInstance;

    private LruCache<DomainKey, Cacheable> mCache;
    private int mCacheSize; // the maximum total size of the cached entries, measured in serialized bytes
    private Map<CachePolicyInfo, CachePolicy> mCachePolicies;
    private Map<CachePolicyInfo, MultipleRequestCoordinator> mRequestCoordinators;
    private TimeProvider mTimeProvider;

    /**
     * Public method to retrieve a CacheManager instance
     */
    public static synchronized CacheManager getInstance(int cacheSize) {
        if (sInstance == null) {
            sInstance = new CacheManager(cacheSize);
        }
        return sInstance;
    }

    /**
     * Hidden Constructor
     * 
     * @param cacheSize
     *            the maximum total size of the cached entries, measured in serialized bytes
     */
    CacheManager(int cacheSize) {
        // mCacheSize must be set before createNewCache reads it. LruCache rejects a maximum size
        // of zero or less, so cacheSize must be positive.
        mCacheSize = cacheSize;
        createNewCache();
        mCachePolicies = new HashMap<CachePolicyInfo, CachePolicy>();
        mRequestCoordinators = new HashMap<CachePolicyInfo, MultipleRequestCoordinator>();
        mTimeProvider = new TimeProvider();
    }

    /**
     * Retrieves the time when the specified request was last updated.
     *
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of request that was executed
     * @param requestId
     *            a unique id of the requested resource
     * @return time when the specified request was last updated.
     */
    public long getLastUpdatedForRequest(@NonNull Class cacheId, @NonNull String requestType, @Nullable String requestId) {
        // With no recorded request the result is Long.MIN_VALUE, which sorts before any real
        // timestamp.
        long result = Long.MIN_VALUE;

        RequestInfo info = getRequestInfo(cacheId, requestType, requestId);
        if (info != null) {
            result = info.getTimeLastUpdated();
        }

        return result;
    }

    /**
     * Creates a new and empty cache to hold domain data. The cache's size will determine how much space it takes up on device.
     */
    private void createNewCache() {
        // LruCache sums sizeOf over its entries and evicts least recently used keys once the sum
        // exceeds mCacheSize, so the limit counts serialized bytes, not entries. It also
        // recomputes sizeOf when an entry is removed, so a value must serialize to the same length
        // at put and at removal.
        mCache = new LruCache<DomainKey, Cacheable>(mCacheSize) {
            @Override
            protected int sizeOf(DomainKey key, Cacheable value) {
                return entrySize(key, value);
            }

            protected int entrySize(DomainKey key, Cacheable value) {
                return CacheManager.sizeOf(value);
            }
        };
    }

    /**
     * Determines how big a cache entry is for the purpose of resource calculations (memory and disk)
     */
    private static int sizeOf(Cacheable value) {
        // A value that fails to serialize still counts as one byte, so it occupies cache space.
        // LruCache throws on a negative size.
        int result = 1;

        try {
            // Sizing serializes the whole object graph on every put, removal and size log, so its
            // cost grows with the object. Example: a value that serializes to 2,048 bytes counts
            // 2,048 against mCacheSize.
            result = serialize(value).length;
        }
        catch (IOException e) {
            Logger.debug("Could not serialize object: " + value.getClass().getSimpleName() + " with id: " + value.getModelId());
        }

        return result;
    }

    /**
     * Serializes a Serializable object to a byte array
     */
    private static byte[] serialize(Serializable obj) throws IOException {
        // A null value measures as zero bytes. The size logs in addEntry and removeEntry rely on
        // this for absent values.
        if (obj == null) {
            return new byte[0];
        }
        else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(out);
            os.writeObject(obj);
            return out.toByteArray();
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // // Public Methods ///////////////////////////////////////////////////////////////////////////////////////
    // /////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Returns a flag to indicate whether the caller will need to make a web service call to retrieve the latest data. A web service call should be made if
     * data is not in the cache, or if the data is cached but the request has expired.
     * 
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of request that would be executed, used to assign an expiry policy to the request
     * @param requestId
     *            a unique id of the requested resource
     * @param modelIds
     *            an array of ids that represent model objects that should be found in the cache. An empty argument is valid and will be ignored.
     *        If the request does not contain all requested entries in the cache a service request should be exectured
     * @return true if the data is not in cache, or the cached data has expired, false otherwise.
     */
    public boolean shouldMakeRequest(Class cacheId, String requestType, String requestId, @NonNull String ... modelIds) {
        // Defaults to true. A policy that does not cache, or no recorded request, means the caller
        // must fetch.
        boolean result = true;

        CachePolicy policy = getCachePolicy(cacheId, requestType);
        if (policy.isCacheRequired()) {
            RequestInfo request = getRequestInfo(cacheId, requestType, requestId);

            if (request != null) {
                boolean isExpired = isExpired(policy, request);
                boolean statusOK = isStatusValid(request);
                // containsAll returns false for an empty id list, so this length check is what
                // makes "no ids" mean "no id requirement".
                boolean containsAll = modelIds.length == 0 || containsAll(cacheId, requestType, requestId, modelIds);

                // A status other than VALID, such as DIRTY after removeDomainModel, forces a fetch
                // even when the request has not expired.
                result = isExpired || !statusOK || !containsAll;

                // The coordinator is consulted only when the cached data is fresh, valid and
                // complete. Because of the |= it can only turn a "no" into a "yes".
                if (!result && !isExpired) {
                    MultipleRequestCoordinator coordinator = getRequestCoordinator(cacheId, requestType);
                    if (coordinator.requiresCoordination()) {
                        result |= coordinator.shouldMakeRequest(policy, getAllRequests(cacheId, requestType));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Writes to the cache, handles both single entries and collections of entries. If an entry with the same id exists in the cache, the contents will be
     * updated. If the cache id, request type or collection is null nothing is written.
     * 
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of request that would be executed, used to assign an expiry policy to the request
     * @param requestId
     *            a unique id of the requested resource
     * @param values
     *            the collection of cacheable objects to be written to the cache
     * @param modelIds
     *            an array of ids that represent model objects. This can be used to mark items as cached if the source does not have corresponding records
     * @return true if the data was written successfully, or false if nothing was written into the cache
     */
    public synchronized boolean write(Class cacheId, String requestType, String requestId, Collection<Cacheable> values, @NonNull String ... modelIds) {
        // Nothing is written and false is returned when cacheId, requestType or values is null. An
        // empty collection with no modelIds also returns false and leaves the request's status and
        // time untouched.
        boolean result = false;

        if (!(cacheId == null || requestType == null || values == null)) {
            boolean update = false;

            // Update working storage
            for (Cacheable value : values) {
                update |= writeInternal(cacheId, requestType, requestId, value);
            }

            // Ids not yet tied to this request get a NoValue placeholder, so containsAll and
            // shouldMakeRequest treat them as cached. readInternal leaves placeholders out of its
            // results.
            for (String modelId : modelIds) {
                if(getDomainKeyForRequest(cacheId, requestType, requestId, modelId) == null) {
                    update |= writeInternal(cacheId, requestType, requestId, new NoValue(modelId));
                }
            }

            // update is true only after writeInternal has attached the request to a key under
            // cacheId, which is how getRequestInfo finds it here unless that key was already
            // evicted. Status and time are set once
            // after the whole batch, so every entry of one write shares one timestamp.
            if (update) {
                RequestInfo info = getRequestInfo(cacheId, requestType, requestId);
                if (info != null) {
                    info.setStatus(RequestInfo.Status.VALID);
                    info.setTimeLastUpdated(now());
                }
            }

            result = update;
        }

        return Boolean.TRUE.equals(result);
    }

    /**
     * Same steps as write, for a collection typed as Cacheable<Object>.
     */
    public synchronized boolean writeToCache(Class cacheId, String requestType, String requestId, Collection<Cacheable<Object>> values, @NonNull String ... modelIds) {
        boolean result = false;

        if (!(cacheId == null || requestType == null || values == null)) {
            boolean update = false;

            // Update working storage
            for (Cacheable<Object> value : values) {
                update |= writeInternal(cacheId, requestType, requestId, value);
            }

            for (String modelId : modelIds) {
                if(getDomainKeyForRequest(cacheId, requestType, requestId, modelId) == null) {
                    update |= writeInternal(cacheId, requestType, requestId, new NoValue(modelId));
                }
            }

            if (update) {
                RequestInfo info = getRequestInfo(cacheId, requestType, requestId);
                if (info != null) {
                    info.setStatus(RequestInfo.Status.VALID);
                    info.setTimeLastUpdated(now());
                }
            }

            result = update;
        }

        return Boolean.TRUE.equals(result);
    }


    /**
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of request that would be executed, used to assign an expiry policy to the request
     * @param requestId
     *            a unique id of the requested resource
     * @param cacheable
     *            the object to be written to the cache
     * @return true if the data was written successfully, or false if an error occurred while writing into the cache
     */
    private synchronized boolean writeInternal(Class cacheId, String requestType, String requestId, Cacheable cacheable) {
        boolean update = false; // used to determine if our record was successfully updated, we return update to see if the caller needs to update anything

        // A new key is built when no key exists for this model, or when the key holds this request
        // and that request is expired or not VALID. Otherwise the existing key may still take the
        // value through isReplaceableEntry.
        boolean entryNeedsCreating = needsNewEntry(cacheId, requestType, requestId, cacheable);

        boolean entryRequiresMerging = true;

        // Determine the domain key we will be caching against and then check to see if it is logically possible to match anything in the cache
        DomainKey key;
        if (entryNeedsCreating) {
            key = new DomainKey(cacheId, cacheable.getModelId()); // we want to create a domain key based off cache id and model id
        }
        else {
            key = getDomainKey(cacheId, cacheable.getModelId()); // we want to look up the key that we should be modifying
            // When the policy does not cache, needsNewEntry and isReplaceableEntry are both false,
            // so nothing is written and false is returned.
            entryRequiresMerging = isReplaceableEntry(key, requestType, requestId, cacheable);
        }

        if (entryRequiresMerging) {
            // An existing RequestInfo for this cacheId, type and id is reused. A new one is
            // created only if none is found.
            RequestInfo requestInfo = resolveRequestInfo(cacheId, requestType, requestId);
            update |= updateCache(key, requestInfo, cacheable);
        }

        return update;
    }

    /**
     * Determines whether it would be necessary to create a domain entry if the given request and data combination were to be written to the cache. If no
     * domain entry exists for the data's id, a new entry will be built and cached. An existing entry is rebuilt if it already holds the given request and
     * that request has expired or is no longer valid.
     * 
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of request that would be executed, used to assign an expiry policy to the request
     * @param requestId
     *            a unique id of the requested resource
     * @param value
     *            the cacheable value to write into the cache
     * @return true if a new domain entry should be created for the value, false otherwise
     */
    boolean needsNewEntry(Class cacheId, String requestType, String requestId, Cacheable value) {
        boolean isValid;

        // Only keys whose policy caches can need an entry. Under Never this always returns false.
        CachePolicy policy = getCachePolicy(cacheId, requestType);

        // Entries are only created for requests whose policy requires caching
        if (policy.isCacheRequired()) {
            DomainKey entry = getDomainKey(cacheId, value.getModelId());
            if (entry == null) {
                isValid = true;
            }
            else {
                // We have found an entry for this model, check whether it needs to be replaced
                RequestInfo request = entry.getRequest(requestType, requestId);

                // If the key holds no such request, request is null. isExpired then gives false
                // and isStatusValid gives true, so the result is false.
                boolean requestMatches = entry.containsRequest(request);
                boolean isExpired = isExpired(policy, request);
                boolean statusOK = isStatusValid(request);

                isValid = requestMatches && (isExpired || !statusOK);
            }
        }
        else {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Determines whether we could replace an existing domain key with the specified cacheable data. The entry needs to conform to all of these rules to
     * match:
     * <ul>
     * <li>The key is found in the cache and has the same model id as the value</li>
     * <li>The value's class is a subclass of the cached entry's class</li>
     * <li>The model id of value is not represented in the cache under a different domain key for this request/requestId combination</li>
     * </ul>
     * 
     * @param entry
     *            the cached entry to be checked
     * @param requestType
     *            the type of request that was used to make the request
     * @param requestId
     *            a unique id of the requested resource
     * @param value
     *            the cacheable object that we are going to write into the cache
     * @return true if the value can be replaced under the specified request information, false otherwise
     */
    boolean isReplaceableEntry(DomainKey entry, String requestType, String requestId, Cacheable value) {
        boolean result = false;

        // Returns false for a null key or value, or when the policy for the key's cacheId and this
        // requestType does not cache.
        if (entry != null && value != null && getCachePolicy(entry.getCacheId(), requestType).isCacheRequired()) {
            boolean containsEntry = containsDomainKey(entry);
            boolean containsRequest = false;

            // A non-null alternate means this model is already tied to this request. That case is
            // left to needsNewEntry, which rebuilds it only when expired or invalid.
            DomainKey alternate = getDomainKeyForRequest(entry.getCacheId(), requestType, requestId, value.getModelId());
            if (alternate != null) {
                containsRequest = true;
            }

            boolean modelIdsMatch = entry.getModelId().equals(value.getModelId());
            // isDescendant is false for identical classes, so a value of exactly the cached class
            // is never accepted here; only a strict subclass is. getDomainModel also marks the
            // entry as recently used.
            boolean isDescendant = isDescendant(value, getDomainModel(entry));

            // Entries can only be replaced if they are found, not yet tied to this request, and the value descends from the cached model
            result = containsEntry && !containsRequest && modelIdsMatch && isDescendant;
        }

        return result;
    }

    /**
     * Adds the given request to the domain key and replaces the cached value for that key with the given data.
     * 
     * @param entry
     *            the domain key to be added to the cache
     * @param request
     *            the request that prompted the write operation
     * @param data
     *            the value to be written to the entry
     * @return true if the entry was successfully updated, false if any of the arguments is null
     */
    protected synchronized boolean updateCache(DomainKey entry, RequestInfo request, Cacheable data) {
        boolean result = false;

        // If either of the new entries are null do nothing
        if (entry != null && request != null && data != null) {
            // The request is attached before the value is stored, so lookups by request find the
            // key as soon as it is back in the cache.
            entry.addRequest(request);
            removeThenUpdateEntry(entry, data);
            result = true;
        }
        return result;
    }

    /**
     * Gets all cached data for the specified domain and request type
     * 
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of request that was executed
     * @param requestId
     *            a unique id of the requested resource
     * @param modelIds
     *            a collection of IDs to be retrieved. If no IDs are supplied all values are returned
     * @return a collection of cached data values
     */
    @Nullable
    public synchronized Collection<Cacheable> read(Class cacheId, String requestType, String requestId, @NonNull String ... modelIds) {
        return readInternal(cacheId, requestType, requestId, modelIds);
    }

    /**
     * Gets all cached data for the specified domain and request type
     * 
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of request that was executed
     * @param requestId
     *            a unique id of the requested resource
     * @param modelIds
     *            a collection of IDs to be retrieved. If no IDs are supplied all values are returned
     * @return a collection of cached data values
     */
    @Nullable
    protected synchronized Collection<Cacheable> readInternal(Class cacheId, String requestType, String requestId, @NonNull String ... modelIds) {
        // Returns null when the policy does not cache or no key holds this request. Returns an
        // empty list when keys match but every value is a NoValue placeholder or excluded by id.
        Collection<Cacheable> matches = null;
        if (getCachePolicy(cacheId, requestType).isCacheRequired()) {
            List<DomainKey> results = getAllDomainKeys(cacheId, requestType, requestId);
            if (results.size() > 0) {
                // Look for matching results
                matches = new ArrayList<Cacheable>();
                // Putting the ids in a set collapses duplicates and gives constant-time lookups.
                // An empty set returns all values for the request.
                Collection<String> modelIdSet = new HashSet<String>(Arrays.asList(modelIds));
                for (DomainKey candidate : results) {
                    if ((modelIdSet.size() > 0 && modelIdSet.contains(candidate.getModelId())) || modelIdSet.size() == 0) {
                        // mCache.get marks each returned entry as recently used, moving it away
                        // from eviction.
                        Cacheable value = mCache.get(candidate);
                        if(!(value instanceof NoValue)) {
                            matches.add(value);
                        }
                    }
                }
            }
        }
        return matches;
    }

    /**
     * Please note that this method will not just update an entry in the cache but rather it removes the entry from the cache and then writes an updated value.
     *
     * @see {@link CacheManager#removeDomainModel(Class, String)}
     */
    @Deprecated
    public void update(Class cacheId, String modelId, Cacheable newEntity) {
        // A null key, meaning the model is not cached, makes removeEntry and addEntry log and
        // return without writing.
        DomainKey domainKey = getDomainKey(cacheId, modelId);
        removeThenUpdateEntry(domainKey, newEntity);
    }

    /**
     * Produces the replacement for a cached entry. It receives the old value after that value has
     * left the cache.
     */
    public interface UpdateOperation<T extends Cacheable> {
        @NonNull
        public Cacheable updateEntry(@NonNull T oldEntry);
    }

    public <T extends Cacheable> boolean update(Class cacheId, String modelId, @NonNull UpdateOperation<T> updateOperation) {

        // Returns false without calling the operation when no key exists for cacheId and modelId.
        DomainKey domainKey = getDomainKey(cacheId, modelId);
        if(domainKey != null) {
            return removeUpdateAdd(domainKey, updateOperation);
        }

        return false;
    }

    private <T extends Cacheable> boolean removeUpdateAdd(@NonNull DomainKey domainKey, @NonNull UpdateOperation<T> updateOperation) {
        // The old value is removed before updateEntry runs. LruCache recomputes size on removal,
        // so removing it after an in-place change would subtract the changed size rather than the
        // size added at put.
        Cacheable oldEntry = getDomainModel(domainKey);
        // Remove the entry separate it from this instance.
        removeEntry(domainKey);
        if(oldEntry != null) {
            // The same key object is reused, so requests attached to it survive the update. The
            // cast to T is unchecked, so a mismatched type fails inside updateEntry.
            addEntry(domainKey, updateOperation.updateEntry((T)oldEntry));
            return true;
        }
        return false;
    }

    private void removeThenUpdateEntry(DomainKey key, Cacheable newValue) {
        // Removing first lets removeEntry log the old size and check the cache total before the
        // new value is put.
        removeEntry(key);

        Cacheable entry = newValue;

        addEntry(key, entry);
    }

    public void addEntry(DomainKey key, Cacheable value) {
        // A null key is logged and skipped. value must not be null, because LruCache.put throws on
        // null values.
        if(key == null) {
            Logger.info("removeEntry: domain key is null, cannot add value %s", value);
            return;
        }
        Logger.tag(LOG_TAG_CACHE_SIZE_UPDATES).info("+ %s(%s): %d", key, value!=null?value.getClass().getSimpleName():"null", sizeOf(value));
        mCache.put(key, value);
    }

    public void removeEntry(DomainKey key) {
        if(key == null) {
            Logger.info("removeEntry: domain key is null, not removing");
            return;
        }
        // The value is read first only for the log. This read also marks the entry as recently
        // used just before it is removed.
        Cacheable value = mCache.get(key);
        Logger.tag(LOG_TAG_CACHE_SIZE_UPDATES).info("- %s-(%s): %d", key, value!=null?value.getClass().getSimpleName():"null", sizeOf(value));
        mCache.remove(key);
        // The total goes negative only when an entry serializes longer at removal than at put.
        // Example: put at 500 bytes, changed in place to 520 bytes, then removed with nothing else
        // cached, leaves a total of -20.
        if(currentSize() < 0) { // cache size should NEVER be negative!
            Logger.warn("Cache size is negative after a removal of %s. Is this entry immutable (or has mutable fields marked as transient? " +
                    "Check the Cacheable class documentation for more info ", key);
        }
    }

    @Nullable
    public Cacheable getDomainModel(DomainKey key) {
        return mCache.get(key);
    }

    /**
     * Retrieves the {@link DomainKey} that can be matched to the parameters supplied if it exists.
     * 
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of request that would be executed, used to assign an expiry policy to the request
     * @param requestId
     *            a unique id of the requested resource
     * @param modelId
     *            the model id of the data object
     * @return the {@link DomainKey} if has been cached for the provided parameters, null otherwise
     */
    @Nullable
    protected DomainKey getDomainKeyForRequest(Class cacheId, String requestType, String requestId, String modelId) {
        // Scans a snapshot instead of doing a map lookup because the requests live on the stored
        // key. The freshly built candidate serves only for the equals test.
        DomainKey result = null;
        Set<DomainKey> entries = keySet();
        DomainKey candidate = new DomainKey(cacheId, modelId);
        for (DomainKey entry : entries) {
            if (entry.equals(candidate)) {
                // Returns the first equal key that also holds this exact request type and id.
                if (entry.containsRequest(requestType, requestId)) {
                    result = entry;
                    break;
                }
            }
        }
        return result;
    }
    
    /**
     * Retrieves the {@link DomainKey} that can be matched to the parameters supplied if it exists.
     * 
     * @param cacheId
     *            the domain for the request
     * @param modelId
     *            the model id of the data object
     * @return the {@link DomainKey} if has been cached for the provided parameters, null otherwise
     */
    @Nullable
    public DomainKey getDomainKey(Class cacheId, String modelId) {
        // Same scan without the request check. It returns the stored key instance, which holds the
        // requests, rather than the candidate.
        DomainKey result = null;
        Set<DomainKey> entries = keySet();
        DomainKey candidate = new DomainKey(cacheId, modelId);
        for (DomainKey entry : entries) {
            if (entry.equals(candidate)) {
                result = entry;
                break;
            }
        }
        return result;
    }

    /**
     * Retrieves all {@link DomainKey entries} representing the specified domain
     * 
     * @param cacheId
     *            the domain for the request
     * @return entries that represent model objects that could appear when a request for the specified domain is executed
     */
    public List<DomainKey> getAllDomainKeys(Class cacheId) {
        // Matches on cacheId alone, whatever requests the key holds.
        List<DomainKey> result = new ArrayList<DomainKey>();

        Set<DomainKey> entries = keySet();
        for (DomainKey entry : entries) {
            if (entry.getCacheId().equals(cacheId)) {
                result.add(entry);
            }
        }
        return result;
    }

    /**
     * Retrieves all {@link DomainKey entries} representing the specified domain
     * 
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of request that was executed
     * @param requestId
     *            a unique id of the requested resource
     * @return entries that represent model objects that could appear when a request for the specified domain is executed
     */
    public List<DomainKey> getAllDomainKeys(Class cacheId, String requestType, String requestId) {
        List<DomainKey> result = new ArrayList<DomainKey>();
        Set<DomainKey> entries = keySet();
        for (DomainKey entry : entries) {
            // A key must hold the exact requestType and requestId pair.
            if (entry.getCacheId().equals(cacheId) && entry.containsRequest(requestType, requestId)) {
                result.add(entry);
            }
        }
        return result;
    }

    /**
     * Retrieves all {@link DomainKey entries} representing the specified domain
     *
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of request that was executed
     * @return entries that represent model objects that could appear when a request for the specified domain is executed
     */
    public List<DomainKey> getAllDomainKeys(Class cacheId, String requestType) {
        List<DomainKey> result = new ArrayList<DomainKey>();
        Set<DomainKey> entries = keySet();
        for (DomainKey entry : entries) {
            if (entry.getCacheId().equals(cacheId)) {
                Map<String, RequestInfo> requestMap = entry.getRequests();
                // Any request of this type matches, whatever its requestId. The break adds each
                // key only once.
                for (String requestKey: requestMap.keySet()) {
                    RequestInfo request = requestMap.get(requestKey);
                    if(request.getRequestType().equals(requestType)) {
                        result.add(entry);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns a list of all requests found in the cache that are for the specified cacheId and requestType
     * @param cacheId the domain for the request
     * @param requestType the type of the request
     * @return a list of all requests found for the supplied parameters
     */
    @NonNull
    protected Collection<RequestInfo> getAllRequests(Class cacheId, String requestType) {
        // Because of the break, only the first matching request on each key is collected. A key
        // holding this type under several requestIds contributes one of them. The set drops
        // duplicates that compare equal.
        Collection<RequestInfo> results = new HashSet<>();
        Set<DomainKey> domainKeys = keySet();
        for (DomainKey key: domainKeys) {
            if(key.getCacheId().equals(cacheId)) {
                Map<String, RequestInfo> requests = key.getRequests();
                for (String requestKey : requests.keySet()) {
                    RequestInfo requestInfo = requests.get(requestKey);
                    if (requestType.equals(requestInfo.getRequestType())) {
                        results.add(requestInfo);
                        break;
                    }
                }
            }
        }
        return results;
    }

    /**
     * Retrieves an instance of {@link RequestInfo} for the specified cacheId, requestType and requestId if it exists.
     * 
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of request that was executed
     * @param requestId
     *            a unique id of the requested resource
     * @return an instance of {@link RequestInfo} if it exists for the given parameters
     */
    protected RequestInfo getRequestInfo(Class cacheId, String requestType, String requestId) {
        RequestInfo result = null;

        // Returns the first match in snapshot order, which runs from least to most recently used.
        List<DomainKey> entries = getAllDomainKeys(cacheId);
        for (DomainKey entry : entries) {
            if (entry.containsRequest(requestType, requestId)) {
                result = entry.getRequest(requestType, requestId);
                break;
            }
        }
        return result;
    }

    /**
     * Attempts to retrieve the specified {@link RequestInfo} object from the cache, and if it doesn't exist will create a new instance ready to be
     * populated.
     * 
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of request that was used to make the request
     * @param requestId
     *            a unique id of the requested resource
     * @return either the specified RequestInfo object requested, or a new request info object(if requested resource was not found)
     */
    @NonNull
    protected RequestInfo resolveRequestInfo(Class cacheId, String requestType, String requestId) {
        RequestInfo info = getRequestInfo(cacheId, requestType, requestId);
        if (info == null) {
            info = new RequestInfo(requestType, requestId);
        }
        return info;
    }

    /**
     * Sets the Status of the specified {@link RequestInfo} object in the cache.
     * 
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of request that was used to make the request
     * @param requestId
     *            a unique id of the requested resource
     * @param requestStatus
     *            the status to set the request to.
     * @return a boolean indicating success or failure of the operation
     */
    public boolean setRequestStatus(Class cacheId, String requestType, String requestId, RequestInfo.Status requestStatus) {
        RequestInfo requestInfo = getRequestInfo(cacheId, requestType, requestId);

        // Only the first RequestInfo found is changed. Returns false when no key holds the
        // request.
        if (requestInfo != null) {
            requestInfo.setStatus(requestStatus);
            return true;
        }
        return false;
    }

    /**
     * Determines whether the cached request is associated with all supplied ids
     * 
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of request that was executed
     * @param requestId
     *            a unique id of the requested resource
     * @param modelIds
     *            a collection of model IDs to check in the cache
     * @return true if all ids are associated with the request, false otherwise
     */
    public boolean containsAll(Class cacheId, String requestType, String requestId, String ... modelIds) {
        boolean result = false;
        // An empty or null id list returns false, not true.
        if(modelIds == null || modelIds.length == 0) {
            return false;
        }

        for (String modelId : modelIds) {
            DomainKey domainKey = getDomainKey(cacheId, modelId);
            // Each id needs a key under cacheId, and that key must hold this exact request type
            // and id.
            if (domainKey == null) {
                return false;
            }
            if(!domainKey.containsRequest(requestType, requestId)) {
                return false;
            }
        }
        result = true;
        return result;
    }

    protected boolean containsDomainKey(DomainKey entry) {
        // Uses equals on the snapshot set, so an equal key matches even when it is a different
        // instance.
        return keySet().contains(entry);
    }

    public boolean removeAllDomainModels(Class cacheId) {
        return removeAllDomainModels(getAllDomainKeys(cacheId));
    }

    public boolean removeAllDomainModels(Class cacheId, String requestType) {
        return removeAllDomainModels(getAllDomainKeys(cacheId, requestType));
    }

    private boolean removeAllDomainModels(List<DomainKey> toBeRemoved) {
        // Returns false when nothing matched. The list comes from a snapshot, so removing entries
        // while iterating is allowed.
        if(CollectionUtils.isNotEmpty(toBeRemoved)) {
            for (DomainKey entry : toBeRemoved) {
                removeEntry(entry);
            }
            return true;
        }

        return false;
    }

    public boolean removeDomainModel(Class cacheId, String modelId) {
        return removeDomainModel(cacheId, modelId, true);
    }

    public boolean removeDomainModel(Class cacheId, String modelId, boolean markDirty) {
        DomainKey domainKey = getDomainKey(cacheId, modelId);
        if(domainKey != null) {
            // Requests on the key are marked DIRTY before the key leaves the cache, so
            // isStatusValid rejects them wherever they are still looked up.
            if (markDirty) {
                Map<String,RequestInfo> requests = domainKey.getRequests();
                for (String key : requests.keySet()) {
                    RequestInfo request = requests.get(key);
                    request.setStatus(RequestInfo.Status.DIRTY);
                }
            }
            removeEntry(domainKey); // remove from the cache
            return true;
        }
        return false;
    }

    public boolean removeDomainModel(Class cacheId, String requestType, String requestId, String modelId) {
        return removeDomainModel(cacheId, requestType, requestId, modelId, true);
    }

    public boolean removeDomainModel(Class cacheId, String requestType, String requestId, String modelId, boolean markDirty) {
        DomainKey domainKey = getDomainKeyForRequest(cacheId, requestType, requestId, modelId);
        if(domainKey != null) {
            RequestInfo requestInfo = domainKey.getRequest(requestType, requestId);
            if(markDirty) {
                requestInfo.setStatus(RequestInfo.Status.DIRTY);
            }
            // Only this request is detached. The key and its value stay while other requests still
            // refer to them.
            domainKey.removeRequest(requestInfo);

            // Remove domain key from cache if there are no more request associated
            if(domainKey.getRequests().size() == 0) {
                removeEntry(domainKey); // remove from the cache
            }
            return true;
        }
        return false;
    }

    /**
     * Removes all entries for the cache
     */
    public synchronized void clearCache() {
        // Iterates a snapshot, so removing each entry inside the loop is allowed. Each removal is
        // logged and size-checked. Policies and coordinators are kept.
        Set<DomainKey> entries = keySet();
        Logger.info("Clearing cache, item count: %d",  entries.size());
        for (DomainKey entry : entries) {
            removeEntry(entry);
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // // Cache Policy Methods /////////////////////////////////////////////////////////////////////////////////
    // /////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Add a cache policy for a given request object
     * 
     * @param key
     *            the {@link CachePolicyInfo} that defines the request that this policy will be used on
     * @param newPolicy
     *            the {@link CachePolicy} to use for the given request
     * @return the cache manager
     */
    public CacheManager addCachePolicy(CachePolicyInfo key, CachePolicy newPolicy) {
        // Removing first makes the map store the given key instance. HashMap.put on an equal
        // existing key keeps the old key and replaces only the value.
        mCachePolicies.remove(key);
        mCachePolicies.put(key, newPolicy);

        return this;
    }

    /**
     * This method returns the {@link CachePolicy} to use for a given request. If no {@link CachePolicy} is found in the {@link CacheManager} the
     * policy from {@link #getDefaultCachePolicy()} is returned
     * 
     * @param cacheId
     *            the domain for the request
     * @param requestType
     *            the type of the request
     * @return a cache policy for the given request
     */
    @NonNull
    protected final CachePolicy getCachePolicy(Class cacheId, String requestType) {
        // A null cacheId maps to the NoValue.class policy key, the same key
        // CachePolicyInfo(String) builds.
        CachePolicyInfo cachePolicyInfo = cacheId != null ? new CachePolicyInfo(cacheId, requestType) : new CachePolicyInfo(requestType);
        return getCachePolicy(cachePolicyInfo);
    }

    @NonNull
    protected final CachePolicy getCachePolicy(CachePolicyInfo cachePolicyInfo) {
        CachePolicy result = mCachePolicies.get(cachePolicyInfo);

        if (result == null) {
            // Without a registered policy the default is Never, so nothing is cached or read for
            // that cacheId and type until a policy is added.
            result = getDefaultCachePolicy();
        }

        return result;
    }

    @NonNull
    protected CachePolicy getDefaultCachePolicy() {
        return new CachePolicy.Never();
    }

    public CacheManager addRequestCoordinator(CachePolicyInfo cachePolicyInfo, MultipleRequestCoordinator coordinator) {
        // A later call with an equal key replaces the earlier coordinator.
        mRequestCoordinators.put(cachePolicyInfo, coordinator);

        return this;
    }

    @NonNull
    protected final MultipleRequestCoordinator getRequestCoordinator(Class cacheId, String requestType) {
        CachePolicyInfo cachePolicyInfo = cacheId != null ? new CachePolicyInfo(cacheId, requestType) : new CachePolicyInfo(requestType);
        return getRequestCoordinator(cachePolicyInfo);
    }

    @NonNull
    protected final MultipleRequestCoordinator getRequestCoordinator(CachePolicyInfo cachePolicyInfo) {
        MultipleRequestCoordinator coordinator = mRequestCoordinators.get(cachePolicyInfo);

        return coordinator != null ? coordinator : getDefaultRequestCoordinator();
    }

    /**
     * Gets an instance of MultipleRequestCoordinator that controls whether a request should be allowed to be executed under certain conditions. Examples of
     * these conditions could be blocking a request if another one is already in progress.
     * 
     * @return an implementation of {@link MultipleRequestCoordinator} which determines if two requests can be made at the same time OR for canceling
     *         existing requests before making a new one
     */
    @NonNull
    protected MultipleRequestCoordinator getDefaultRequestCoordinator() {
        // None is the fallback when no coordinator is registered. A new instance is returned on
        // each call.
        return new MultipleRequestCoordinator.None();
    }

    protected Set<DomainKey> keySet() {
        // snapshot returns a copy ordered from least to most recently used. Callers can therefore
        // remove entries while iterating, and reading keys here leaves eviction order unchanged.
        return mCache.snapshot().keySet();
    }

    int currentSize() {
        // Total of the entries' serialized sizes in bytes, not the number of entries; entryCount
        // gives that.
        return mCache.size();
    }

    public int entryCount() {
        return keySet().size();
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // // Helper Methods ///////////////////////////////////////////////////////////////////////////////////////
    // /////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Determines whether the cache entry has expired
     * 
     * @param policy
     *            the policy to be used
     * @param info
     *            the request information associated with the cache entry
     * @return true if the entry is expired, false otherwise
     */
    protected final boolean isExpired(CachePolicy policy, RequestInfo info) {
        // A missing RequestInfo never counts as expired.
        return info != null && policy.isExpiredSince(info.getTimeLastUpdated());
    }

    /**
     * Determines whether the status of the entry is considered valid
     * 
     * @param info
     *            the {@link RequestInfo} in question
     * @return true if the status is {@link RequestInfo.Status} VALID, or the info object is NULL
     */
    protected final static boolean isStatusValid(RequestInfo info) {
        // A missing RequestInfo counts as valid. Otherwise only VALID passes.
        return info == null || RequestInfo.Status.VALID == info.getStatus();
    }

    /**
     * Determines whether the class of child is a descendant of the class of parent
     * 
     * @param child
     *            the class we suspect is the child
     * @param parent
     *            the class we suspect is the parent
     * @return true if {@param child} is a descendant of {@param parent} false otherwise
     */
    protected final static boolean isDescendant(Object child, Object parent) {
        Class c1 = child.getClass();
        Class c2 = parent.getClass();
        // Identical classes return false, so only a strict subclass qualifies. Example: with a
        // cached Base, a Sub value passes and a Base value does not.
        if (!c1.equals(c2)) {
            if (c2.isAssignableFrom(c1)) {
                return true;
            }
        }
        // Not equal or not a descendant;
        return false;
    }

    protected long now() {
        // Timestamps recorded by write come from this provider.
        return mTimeProvider.now();
    }

    public TimeProvider getTimeProvider() {
        return mTimeProvider;
    }

    public void setTimeProvider(TimeProvider timeProvider) {
        // CachePolicy.After keeps the TimeProvider it took when constructed. Replacing this one
        // changes write timestamps but not that policy's idea of now.
        this.mTimeProvider = timeProvider;
    }
}
