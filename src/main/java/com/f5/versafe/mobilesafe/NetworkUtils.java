/*
 * Runs network work (an HTTP request, a certificate fetch or a host lookup) by wrapping a task in
 * a FutureTask, running it on a new one-thread executor and blocking on get() until it finishes.
 * Failures are swallowed: fetchUrl returns "" and the other two return null. The static seed
 * fields are shared by all methods and only rewritten by the arithmetic checks; no returned value
 * reads them.
 */
package com.f5.versafe.mobilesafe;

import java.net.InetAddress;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

// Helper class for network requests
public class NetworkUtils {

    public static int seedA = 37;
    public static int seedB;
    public static int twoC = 2;
    public static int oneD = 1;

    public static int getOne(){
        return 1;
    }

    /**
     * Passes null headers to the four-argument overload. With the starting seeds (seedA 37, seedB
     * 0), check is 38 * 37 % 2 = 0, which equals previousB, so a first call leaves the seeds as
     * they are.
     */
    public static String fetchUrl(String url, String postData, boolean isInit) {
        int check = (seedA + getOne()) * seedA % twoC;
        int previousB = seedB;
        if ((getThirtyTwo() + oneD) * getThirtyTwo() % twoC != 0) {
            seedA = 21;
            seedB = 35;
        }
        if (check != previousB) {
            seedA = getThirtyTwo();
            seedB = 18;
        }
        return fetchUrl(url, postData, null, isInit);
    }

    /**
     * A null or empty URL returns "" before any thread is started.
     */
    public static String fetchUrl(String url, String postData, Map<String, String> headers, boolean isInit) {
        if (url == null) {
            return "";
        }
        if((getThirtyTwo() + oneD) * getThirtyTwo() % getTwo() != seedB){
            seedA = 87;
            seedB = 69;
        }
        if (url.equals("")) {
            return "";
        }
        // A URL without the decoded fragment is refused with "" and no request is made.
        if (!url.contains(CipherUtil.decoder.decodeChars("", 'F', '\0'))) {
            return "";
        }
        FutureTask<String> postRequest = new FutureTask<>(new HttpRequestTask(url, postData, headers, isInit));
        if(seedA * (oneD + seedA) % twoC != 0){
            seedA = 97;
            seedB = 88;
        }
        // Each call gets its own executor, which is shut down after get() so its thread does not
        // outlive the request.
        ExecutorService executor = Executors.newFixedThreadPool(1);
        executor.execute(postRequest);

        String result = "";
        try {
            // Blocks the caller; any exception, including interruption, leaves result as "".
            result = postRequest.get();
        } catch (Exception e) {
        }
        executor.shutdown();
        return result;
    }

    public static X509Certificate[] getCertificates(String url) {
        FutureTask<X509Certificate[]> postRequest = new FutureTask<>(new CertificateFetcher(url));
        if((seedA + getOne()) * seedA % twoC != seedB){
            seedA = getThirtyTwo();
            seedB = getThirtyTwo();
        }
        ExecutorService executor = Executors.newFixedThreadPool(1);
        X509Certificate[] result = null;
        if((seedA + oneD) * seedA % twoC != seedB){
            seedA = 3;
            seedB = getThirtyTwo();
        }
        executor.execute(postRequest);
        try {
            result = postRequest.get();
        } catch (Exception e) {
        }
        executor.shutdown();
        return result;
    }
    public static int getThirtyTwo(){
        return 32;
    }
    public static int getTwo(){
        return 2;
    }

    public static InetAddress resolveHost(String address) {
        FutureTask<InetAddress> request = new FutureTask<>(new DnsLookupTask(address));
        ExecutorService executor = Executors.newFixedThreadPool(1);
        InetAddress addr = null;
        // On failure the executor is shut down before null is returned, so neither path leaves the
        // pool thread running.
        executor.execute(request);
        try {
            addr = request.get();
        } catch (Exception e) {
            executor.shutdown();
            return addr;
        }
        if(seedA * (oneD + seedA) % twoC != 0){
            seedA = getThirtyTwo();
            seedB = getThirtyTwo();
            if((getThirtyTwo() + oneD) * getThirtyTwo() % twoC != seedB){
                seedA = 12;
                seedB = getThirtyTwo();
            }
        }
        executor.shutdown();
        return addr;
    }
}
