/*
 * Exercises three securitysdk pieces under Robolectric. A service built against MockWebServer
 * fetches an XML-wrapped signed file. ConnectSecureSharedPreferences encrypts values and migrates
 * entries written with the older serial-keyed CryptoUtilsProvider. PinMangler has to round-trip a
 * PIN. The preferences test shares the "Identity" file across several instances, so its steps
 * depend on order: legacy entries are written straight into that file, then read or removed
 * through a new instance.
 */
package au.com.norrafen.securitysdk;

import au.com.norrafen.connect.identity.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.identitysdk.IdentityServiceTest;
import au.com.norrafen.securitysdk.model.InitProperty;
import au.com.norrafen.securitysdk.preferences.ConnectSecureSharedPreferences;
import au.com.norrafen.securitysdk.util.CryptoUtils;
import au.com.norrafen.securitysdk.util.CryptoUtilsProvider;
import au.com.norrafen.securitysdk.util.CryptoUtilsProviderFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** securitysdk: signed files over the network, encrypted preferences with their migration, PIN mangling. */
@RunWith(RobolectricTestRunner.class)
public class SecuritySdkTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fetchesTheSignedInitProperty() throws Exception {
        MockWebServer server = new MockWebServer();
        // The body has signature and signedcontent elements but no unsigned part, so
        // unsignedContent is expected to be null.
        server.enqueue(new MockResponse().setBody("<content><signature>ab12</signature>"
                + "<signedcontent>{\"a\":1}</signedcontent></content>"));
        SecuritySdkBuilder builder = new SecuritySdkBuilder() {
            {
                // Lets the builder take MockWebServer's plain-http URL.
                _allowClearText(true);
            }
        };
        builder.apiHost(server.url("/").toString()).headerProvider(new IdentityServiceTest.TestHeaders())
                .cacheSize(1024 * 1024);
        SecurityService service = builder.build();

        // A full URL is passed rather than a path, and the recorded path confirms it reached this
        // server.
        NabError<InitProperty> property = service.getInitProperty(server.url("/init/android-init.xml").toString());
        assertEquals("ab12", property.getResponse().signature);
        assertEquals("{\"a\":1}", property.getResponse().signedContent);
        assertNull(property.getResponse().unsignedContent);
        assertEquals("/init/android-init.xml", server.takeRequest().getPath());
        server.shutdown();
    }

    @Test
    public void storesEncryptedAndMigratesLegacyValues() throws Exception {
        // the storage key is made from the device id and the app's signing certificate
        Screens.device();
        ConnectSecureSharedPreferences prefs = new ConnectSecureSharedPreferences(context, "Identity", new CryptoUtils(context));
        prefs.store("user", "ann");
        assertEquals("ann", prefs.get("user"));
        // Dumps the raw map of the backing file named by getPrefName and checks that the plaintext
        // is absent; the dump doubles as the failure message.
        String raw = String.valueOf(context.getSharedPreferences(prefs.getPrefName(), Context.MODE_PRIVATE).getAll());
        assertFalse(raw, raw.contains("ann"));

        // a value left by the older, serial-keyed storage moves over on first read
        CryptoUtilsProvider legacy = CryptoUtilsProviderFactory.getCryptoUtilsProvider(context, "Serial");
        // Writes a legacy entry as the old storage would, with a hashed key and a value encrypted
        // under the legacy provider's key, straight into the "Identity" file.
        context.getSharedPreferences("Identity", Context.MODE_PRIVATE).edit()
                .putString(legacy.hashSHA256WithAppKey("card"), legacy.encrypt(legacy.generateEncryptionKey(), "4111"))
                .commit();
        assertEquals("4111", prefs.get("card"));
        // "Identity" is empty after the read, even though "ann" was stored earlier, so the new
        // store must live in the separate file named by getPrefName, and the migrated legacy entry
        // has been deleted.
        assertTrue(context.getSharedPreferences("Identity", Context.MODE_PRIVATE).getAll().isEmpty());
        // A fresh instance still reads 4111, so the migrated value was saved in the new store and
        // not only held in memory.
        assertEquals("4111", new ConnectSecureSharedPreferences(context, "Identity", new CryptoUtils(context)).get("card"));

        // a value removed before its first read does not come back from the legacy storage
        context.getSharedPreferences("Identity", Context.MODE_PRIVATE).edit()
                .putString(legacy.hashSHA256WithAppKey("pin"), legacy.encrypt(legacy.generateEncryptionKey(), "2580"))
                .commit();
        ConnectSecureSharedPreferences later = new ConnectSecureSharedPreferences(context, "Identity", new CryptoUtils(context));
        // remove comes before any get, so the legacy entry must be dropped as well, or the null
        // check below would fail.
        later.remove("pin");
        assertNull(later.get("pin"));
    }

    @Test
    public void manglesPinsReversibly() {
        PinMangler mangler = new PinMangler();
        // Only two things are checked for 1357: the mangled form differs, and unMangle restores
        // it.
        String mangled = mangler.mangle("1357");
        assertNotEquals("1357", mangled);
        assertEquals("1357", mangler.unMangle(mangled));
    }
}
