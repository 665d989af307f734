/*
 * Decorates another SSLSocketFactory. Every createSocket overload calls the delegate with the same
 * arguments and then narrows the enabled protocols on the result. Cipher-suite queries pass
 * straight through to the delegate.
 */
package au.com.norrafen.appstartupsdk.network.retrofit;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * TlsEnablingSocketFactory restricts the SSL sockets created by the delegate
 * to TLSv1.1 and TLSv1.2 before returning them.
 */
class TlsEnablingSocketFactory extends SSLSocketFactory {

    /**
     * One array is shared by every socket. SSLSocket.setEnabledProtocols throws
     * IllegalArgumentException if the underlying engine does not support one of these names.
     */
    private final String[] enabledProtocols = {"TLSv1.1", "TLSv1.2"};
    final SSLSocketFactory delegate;

    public TlsEnablingSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }


    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the existing socket s. Whether closing the SSL socket also closes s
        // follows autoClose and is left to the delegate.
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));

    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));

    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTls(Socket socket) {
        // Sockets that are not SSLSockets, and null, come back untouched.
        if (socket != null && (socket instanceof SSLSocket)) {
            // Enable only TLSv1.1 and TLSv1.2
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }
        // Do nothing if socket type is not SSLSocket
        return socket;
    }
}
