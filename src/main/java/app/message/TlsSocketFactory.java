/*
 * Wraps another SSLSocketFactory so that each socket it creates has its enabled protocols
 * rewritten by enableAllProtocols before it is returned. Cipher-suite queries pass straight
 * through to the wrapped factory.
 */
package app.message;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory {

    public final SSLSocketFactory factory;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.factory = delegate;
    }

    /**
     * Keeps each supported protocol that does not start with "SSL" and is either already enabled
     * or a TLSv1.x version other than 1.1. For example, supported {SSLv3, TLSv1, TLSv1.1, TLSv1.2,
     * TLSv1.3} with only TLSv1 enabled gives {TLSv1, TLSv1.2, TLSv1.3}. Non-SSL sockets are left
     * untouched, and when nothing qualifies the socket keeps its original list.
     */
    public static void enableAllProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> enabled = Arrays.asList(sslSocket.getEnabledProtocols());
            List<String> protocols = new ArrayList<String>();
            for (String protocol : sslSocket.getSupportedProtocols()) {
                if (protocol.startsWith("SSL")) {
                    continue;
                }
                if (enabled.contains(protocol) || isCurrentTls(protocol)) {
                    protocols.add(protocol);
                }
            }
            if (!protocols.isEmpty()) {
                sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
            }
        }
    }

    /**
     * True for "TLSv1.2" and "TLSv1.3"; false for "TLSv1", which has no dot after the 1, and for
     * "TLSv1.1".
     */
    private static boolean isCurrentTls(String protocol) {
        return protocol.startsWith("TLSv1.") && !protocol.equals("TLSv1.1");
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return factory.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return factory.getSupportedCipherSuites();
    }

    /**
     * This layered variant wraps an existing socket, such as one already connected through a
     * proxy, and applies the same protocol rewrite.
     */
    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Socket socket = factory.createSocket(s, host, port, autoClose);
        enableAllProtocols(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        Socket socket = factory.createSocket(host, port);
        enableAllProtocols(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = factory.createSocket(host, port, localHost, localPort);
        enableAllProtocols(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = factory.createSocket(host, port);
        enableAllProtocols(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = factory.createSocket(address, port, localAddress, localPort);
        enableAllProtocols(socket);
        return socket;
    }
}
