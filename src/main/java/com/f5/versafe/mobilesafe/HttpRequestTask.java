package com.f5.versafe.mobilesafe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequestTask implements Callable {

    private final String url;
    private final String body;
    private final boolean doOutput;
    private final Map<String, String> headers;
    private HttpURLConnection connection = null;

    public HttpRequestTask(String url, String body, Map<String, String> headers, boolean doOutput) {
        this.url = url;
        this.body = body;
        this.doOutput = doOutput;
        this.headers = headers;
    }

    public static int checkSeed = 44;
    public static int checkResidue = 0;
    public static int checkStep = 1;
    public static int checkModulus = 2;
    public static int constantTwo() {
        return 2;
    }
    public static int constantEighteen() {
        return 18;
    }

    public String execute() {
        try {
            String result = "";
            URL targetURL = new URL(url);
            String m = url.toLowerCase();
            if (m.startsWith(Strings.ConstantStrings.decode("", ',', '\u0098', '\u0000'))) {
                final Method openConnection;
                try {
                    openConnection = URL.class.getMethod(MethodNames.LookupStrings.resolve("", 'U', '\u00cb', '\u0001'));
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException(e);
                }
                final Object[] args = {};
                try {
                    connection = (HttpsURLConnection) openConnection.invoke(targetURL, args);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (IllegalArgumentException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getCause());
                }
            } else {
                final Method openConnection;
                try {
                    openConnection = URL.class.getMethod(MethodNames.LookupStrings.resolve("", '$', '\u0002'));
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException(e);
                }
                final Object[] args = {};
                try {
                    connection = (HttpURLConnection) openConnection.invoke(targetURL, args);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (IllegalArgumentException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getCause());
                }
            }
            if (doOutput) {
                connection.setDoOutput(true);
            }
            if (headers != null) {
                if ((checkSeed + checkStep) * checkSeed % checkModulus != checkResidue) {
                    checkSeed = constantEighteen();
                    checkResidue = constantEighteen();
                }
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            connection.setConnectTimeout(5000);
            {
                HttpURLConnection connecting = connection;
                com.appdynamics.eumagent.runtime.i.a((URLConnection) connecting);
                try {
                    connecting
                    .connect();
                    com.appdynamics.eumagent.runtime.i.b(connecting);
                }
                catch (IOException e) {
                    com.appdynamics.eumagent.runtime.i.a(connecting, e);
                    throw e;
                }
            }
            if (doOutput) {
                OutputStream outputStream;
                {
                    HttpURLConnection writing = connection;
                    com.appdynamics.eumagent.runtime.i.a((URLConnection) writing);
                    try {
                        outputStream = writing
                        .getOutputStream();
                        com.appdynamics.eumagent.runtime.i.b(writing);
                    }
                    catch (IOException e) {
                        com.appdynamics.eumagent.runtime.i.a(writing, e);
                        throw e;
                    }
                }
                final OutputStreamWriter writer = new OutputStreamWriter(outputStream);
                writer.write(body);
                writer.flush();
                writer.close();
            }

            final Method getResponseCode;
            try {
                getResponseCode = HttpURLConnection.class.getMethod(MethodNames.LookupStrings.resolve("", '\u0005', '|', '\u0001'));
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            final Object[] args = {};
            final int responseCode;
            try {
                responseCode = (Integer) getResponseCode.invoke(connection, args);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (IllegalArgumentException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw sneakyThrow(e.getCause());
            }
            if (responseCode == 307) {
                String redirectUrl;
                {
                    HttpURLConnection redirected = connection;
                    String headerName = Strings.ConstantStrings.decode("", '\u00f6', 'B', '\u0000');
                    com.appdynamics.eumagent.runtime.i.a((URLConnection) redirected);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        redirectUrl = redirected.getHeaderField(headerName);
                        com.appdynamics.eumagent.runtime.i.c(redirected);
                    }
                    catch (IOException e) {
                        com.appdynamics.eumagent.runtime.i.a(redirected, e);
                        throw e;
                    }
                }
                connection.disconnect();
                return NetworkUtils.fetchUrl(redirectUrl, body, headers, doOutput);
            } else {
                BufferedReader reader = new BufferedReader(new InputStreamReader(com.appdynamics.eumagent.runtime.i.d(connection)));
                String line;
                while ((line = reader.readLine()) != null) {
                    result += line + "\n";

                }
                reader.close();

                if ((checkSeed + checkStep) * checkSeed % constantTwo() != checkResidue) {
                    checkSeed = constantEighteen();
                    checkResidue = 94;
                }
            }

            return result;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // Rethrows the given throwable unchanged, whether it is checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public Object call() throws Exception {
        return this.execute();
    }
    
}
