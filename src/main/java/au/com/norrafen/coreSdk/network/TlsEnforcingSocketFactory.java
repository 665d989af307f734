/*
 * An SSLSocketFactory decorator that forwards every socket creation to a delegate factory. Each
 * returned SSL socket then has its enabled protocols replaced with TLSv1.1 and TLSv1.2.
 * Cipher-suite queries pass through unchanged.
 */
package au.com.norrafen.coreSdk.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A SSLSocketFactory that wraps a delegate socket factory and restricts the returned sockets to TLS 1.1 and 1.2
 */
class TlsEnforcingSocketFactory extends SSLSocketFactory {

    /**
     * This list replaces the socket's enabled protocols rather than intersecting with them, so
     * protocols outside it are disabled. setEnabledProtocols throws IllegalArgumentException if
     * the platform lacks one of these.
     */
    private final String[] enabledProtocols = {"TLSv1.1", "TLSv1.2"};
    final SSLSocketFactory delegate;

    public TlsEnforcingSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // The layered form wraps an existing connected socket, and the result gets the same
        // protocol restriction as newly opened sockets.
        return this.enableTls(this.delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return this.enableTls(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return this.enableTls(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return this.enableTls(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return this.enableTls(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTls(Socket socket) {
        // Null and non-SSL sockets are returned unchanged; only SSLSocket instances are
        // restricted.
        if (socket != null && socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(this.enabledProtocols);
        }
        return socket;
    }
}
