/*
 * Wraps another SSLSocketFactory and limits every socket it creates to TLSv1.2. Each createSocket
 * overload lets the delegate create the socket, then passes the result through enableTls. Cipher
 * suite queries go straight to the delegate unchanged.
 */
package com.drariza.fantasy.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    final SSLSocketFactory delegate;
    /**
     * setEnabledProtocols takes this array as the complete list, so it is the only protocol left
     * enabled.
     */
    private static final String[] TLS_PROTOCOLS = new String[]{"TLSv1.2"};

    public TlsSocketFactory(SSLSocketFactory base) {
        this.delegate=base;
    }

    /**
     * Only SSLSocket instances are changed, and any other socket is returned as is. Setting the
     * list replaces the protocols the delegate would otherwise enable.
     */
    private Socket enableTls(Socket socket){
        if(socket instanceof SSLSocket)
            ((SSLSocket)socket).setEnabledProtocols(TLS_PROTOCOLS);

        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an already connected socket. autoClose decides whether closing the TLS
     * socket also closes socket.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return this.enableTls(delegate.createSocket(socket, host, port, autoClose));
    }

    /**
     * Opens a new connection to host and port, and the delegate resolves the name, hence the
     * UnknownHostException.
     */
    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return this.enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return this.enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return this.enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return this.enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }
}
