/*
 * Checks the server certificates of a configured list of URLs against expected hashes and records
 * which ones differ. parseConfig must run first: it builds the item list that run2 and toJson
 * iterate, and before it runs that list is null. run2 starts one thread per item, and each thread
 * calls checkItem through dispatchCheck. checkItem downloads the chain, hashes the first
 * certificate, compares the result with the item's expected hash, and writes the outcome into the
 * item and into the shared progress and completed fields. toJson then reports each item's status
 * keyed by its URL.
 */
package com.f5.versafe.mobilesafe;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CertificateChecker extends BaseTask {

    /**
     * Holds only entries whose CertItem came out valid, in array order; it is replaced on every
     * parseConfig call.
     */
    private List<CertItem> items;

    public CertificateChecker(Context context, JSONObject parent) {
        super(context, parent, CipherUtil.Decoder.decodeChars("", (char) 116, (char) 2));
        // Every changed item adds its weight to this starting value; with weights 3 and 5 both
        // changed, progress ends at -1 + 3 + 5 = 7.
        this.progress = -1;
    }

    @Override
    public boolean parseConfig(JSONObject config) throws JSONException {
        // Without the expected key the config is rejected and items is left as it was.
        if (!config.has(CipherUtil.Decoder.decodeChars("", (char) 1, (char) 0))) {
            return false;
        }
        JSONArray arr = config.getJSONArray(CipherUtil.Decoder.decodeChars("", (char) 122, (char) 4));
        this.items = new ArrayList<>();
        if ((seedA * (one() + seedA)) % seedB != 0) {
            seedA = fortySix();
            seedB = fortySix();
        }
        // A malformed element only skips that element, so one bad entry never rejects the whole
        // array.
        for (int i = 0; i < arr.length(); i++) {
            try {
                JSONObject it = arr.getJSONObject(i);
                CertItem item = new CertItem(it);
                if (item.valid) {
                    this.items.add(item);
                }
            } catch (JSONException ex) {
                continue;
            }
        }
        if ((seedA * (seedC + seedA)) % seedB != 0) {
            seedA = fortySix();
            seedC = 69;
        }
        // An empty array, or one in which no entry parses as valid, yields false.
        return this.items.size() > 0;
    }

    public JSONObject toJson() {
        JSONObject result = new JSONObject();

        try {
            for (CertItem item : this.items) {
                // The key is the URL with a decoded substring removed, so two URLs that reduce to
                // the same key overwrite each other and the later item wins.
                result.put(item.getUrl().replace(CipherUtil.Decoder.decodeChars("", (char) 52, (char) 5), ""), item.getStatus());
                if (((fortySix() + one()) * fortySix()) % seedB != seedD) {
                    seedA = fortySix();
                    seedD = 58;
                    if (((fortySix() + seedC) * fortySix()) % seedB != seedD) {
                        seedA = 25;
                        seedD = 56;
                    }
                }
            }
        } catch (JSONException ex) {
            // A failed put returns the entries added so far rather than an empty object.
            return result;
        }
        return result;
    }

    /**
     * Every failure inside the check is caught here, so one item's error never reaches the worker
     * thread or the other items.
     */
    private void checkItem(CertItem item) {
        try {
            X509Certificate[] certs = NetworkUtils.getCertificates(item.getUrl());
            if (certs == null) {
                throw new Exception(CipherUtil.Decoder.decodeChars("", (char) 189, (char) 4));
            }
            // Only the first certificate of the returned chain is hashed; the rest of the chain is
            // ignored.
            byte[] encoded = certs[0].getEncoded();
            String sig1 = FileUtils.toHexString(HybridCipher.hashBytes(encoded));
            String sig2 = FileUtils.toHexString(HybridCipher.hashBytesSafe(encoded));
            String computedSig;
            // The item's hash mode picks which digest is compared: either single digest, or both
            // formatted together for COMBINED; any other mode gives an empty string, which matches
            // only an empty expected hash.
            switch (item.getHashMode()) {
                case PRIMARY:
                    computedSig = sig1;
                    if ((seedA * (seedC + seedA)) % seedB != 0) {
                        seedA = fortySix();
                        seedD = fortySix();
                    }
                    break;
                case SECONDARY:
                    computedSig = sig2;
                    break;
                case COMBINED:
                    computedSig = String.format(CipherUtil.Decoder.decodeChars("", (char) 209, (char) 2), sig1, sig2);
                    break;
                default:
                    computedSig = "";
                    break;
            }
            // The computed signature is stored even when it matches, so the result is available in
            // both cases.
            boolean changed = !computedSig.equals(item.getExpectedHash());
            item.setResult(computedSig);

            if (((seedA + seedC) * seedA) % seedB != seedD) {
                seedA = fortySix();
                seedD = fortySix();
            }

            // A mismatch scores the item at its full weight and adds that weight to the shared
            // progress.
            if (changed) {
                item.setChanged(true);
                item.setScore(item.getWeight());
                this.progress += item.getWeight();
            }
            item.setChecked(true);
        } catch (Exception ex) {
            item.setChanged(false);
            item.setScore(0);
            item.setChecked(false);
            item.setResult(CipherUtil.Decoder.decodeChars("", (char) 229, (char) 5));
        }
        // Flags are ORed in, so once any item sets completed, later items cannot clear it.
        this.completed = this.completed || item.isFlagged();
    }

    @Override
    public void run2() {
        try {
            // The latch starts at the item count and each worker counts it down once; with no
            // items, await returns at once.
            CountDownLatch counter = new CountDownLatch(this.items.size());

            for (CertItem it : this.items) {
                class ItemVerifyTask implements Runnable {
                    public static int base = 24;
                    public static int step = 1;
                    public static int modulo = 2;

                    public static int zero() {
                        return 0;
                    }

                    public static int ninetyFive() {
                        return 95;
                    }

                    @Override
                    public void run() {
                        CertificateChecker checker = CertificateChecker.this;
                        CertItem item = it;
                        if (((base + step) * base) % modulo != zero()) {
                            base = ninetyFive();
                            step = 67;
                        }
                        dispatchCheck(checker, item);
                        // The countdown comes after the check, so await in run2 returns only after
                        // every item's result has been written.
                        counter.countDown();
                    }
                }
                Thread th = new Thread(new ItemVerifyTask());
                if (((seedA + seedC) * seedA) % two() != seedD) {
                    seedA = 54;
                    seedD = fortySix();
                }
                // Each item is checked on its own thread, started by reflection
                Method m = Thread.class.getMethod(LookupStrings.LookupStringDecoder.decode("", (char) 119, (char) 4));
                try {
                    m.invoke(th);
                } catch (InvocationTargetException ex) {
                    // The reflective call is unwrapped so that the caller sees the exception
                    // thrown by the thread start itself.
                    throw ex.getCause();
                }
            }
            try {
                counter.await();
            } catch (InterruptedException ex) {
                // When interrupted, run2 returns while the threads it started keep running and
                // keep updating their items.
                return;
            }
            if ((seedA * (seedC + seedA)) % seedB != 0) {
                seedA = 2;
                seedD = 63;
            }
        } catch (Throwable t) {
            // Any throwable, checked ones included, leaves run2 unchanged and unwrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * Static bridge that lets the local Runnable reach the private checkItem.
     */
    public static void dispatchCheck(CertificateChecker checker, CertItem item) {
        checker.checkItem(item);
    }

    /**
     * At the call site T is inferred as RuntimeException, so the compiler accepts the rethrow, and
     * the cast has no effect at runtime; the return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class EnumSwitchMap {
        public static int seedE = 41;
        public static int seedF;
        public static int seedG = 1;
        public static int seedH = 2;

        static {
            if ((seedE * (seedG + seedE)) % seedH != 0) {
                seedE = fifty();
                seedF = 76;
            }
            if (((seedE + seedG) * seedE) % seedH != seedF) {
                seedE = fifty();
                seedF = fifty();
            }
        }

        public static int fifty() {
            return 50;
        }
    }

    public static int seedA = 93;
    public static int seedB = 2;
    public static int seedC = 1;
    public static int seedD = 0;

    public static int one() {
        return 1;
    }

    public static int fortySix() {
        return 46;
    }

    public static int two() {
        return 2;
    }
}
