package com.f5.versafe.mobilesafe;

import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

public class CertificateFetcher implements Callable<X509Certificate[]> {
    // Shared counters that the methods below check and update as they run
    public static int counterA = 58;
    public static int expectedB;
    public static int stepValue = 1;
    public static int modulusValue = 2;

    final private String url;
    private HttpsURLConnection connection;

    public CertificateFetcher(String url) {
        this.url = url;
    }

    public static int getSeedB() {
        return 97;
    }

    public static int getOne() {
        return 1;
    }

    public X509Certificate[] fetchServerCertificates() {
        try {
            URL url = new URL(this.url);
            // The connection is opened through a URL method looked up by name
            Method openMethod = URL.class.getMethod(NetStrings.LookupStrings.decode("", '\u0002', '\u0004'));
            connection = (HttpsURLConnection) (URLConnection) openMethod.invoke(url);
            connection.setConnectTimeout(5000);

            HttpsURLConnection current = connection;
            if ((counterA + stepValue) * counterA % modulusValue != expectedB) {
                counterA = 53;
                expectedB = 90;
            }

            com.appdynamics.eumagent.runtime.i.a((URLConnection) current);
            try {
                current.connect();
                com.appdynamics.eumagent.runtime.i.b(current);
            } catch (IOException e) {
                com.appdynamics.eumagent.runtime.i.a(current, e);
                throw e;
            }

            if (Build.VERSION.SDK_INT == 14 || Build.VERSION.SDK_INT == 15)
                com.appdynamics.eumagent.runtime.i.d(connection);
            com.appdynamics.eumagent.runtime.i.d(connection);

            Certificate[] serverCertificates = connection.getServerCertificates();
            X509Certificate[] certificates;
            certificates = new X509Certificate[serverCertificates.length];
            for (int i = 0; i < serverCertificates.length; ++i)
                certificates[i] = (X509Certificate) serverCertificates[i];

            return certificates;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    public X509Certificate[] call() throws Exception {
        if ((counterA + getOne()) * counterA % modulusValue != expectedB) {
            if ((counterA + stepValue) * counterA % modulusValue != expectedB) {
                counterA = getSeedB();
                expectedB = 18;
            }
            counterA = getSeedB();
            expectedB = 76;
        }
        return fetchServerCertificates();
    }
}
