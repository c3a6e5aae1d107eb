package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the network between the app and its server's names: the app reaches some of them on
 * the default https port (the pre-login domain of R.string.str_default_domain_url, the Intune app
 * configuration of downloads.example), which the stand-in server, on a free port, cannot listen
 * on. As this JVM's proxy setting, it sends the https requests for the server's names that come
 * without a port through a tunnel (HTTP CONNECT) to the server; every other request goes direct.
 */
final class Tunnel extends ProxySelector {

	private final StandInServer server;
	private final ServerSocket socket;
	private final ProxySelector before;

	private Tunnel(StandInServer server, ProxySelector before) throws IOException {
		this.server = server;
		this.before = before;
		socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(this::accept, "stand-in tunnel");
		accept.setDaemon(true);
		accept.start();
	}

	/** Makes a tunnel to the server this JVM's proxy setting (once per JVM; later servers reuse it). */
	static synchronized void install(StandInServer server) throws IOException {
		ProxySelector current = ProxySelector.getDefault();
		if (current instanceof Tunnel && ((Tunnel) current).server == server)
			return;
		ProxySelector.setDefault(new Tunnel(server, current instanceof Tunnel ? ((Tunnel) current).before : current));
	}

	@Override
	public List<Proxy> select(URI uri) {
		String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
		boolean served = host.equals(server.host()) || server.webHosts().contains(host);
		if ("https".equalsIgnoreCase(uri.getScheme()) && served && (uri.getPort() == -1 || uri.getPort() == 443))
			return Collections.singletonList(new Proxy(Proxy.Type.HTTP, socket.getLocalSocketAddress()));
		return before != null ? before.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
	}

	@Override
	public void connectFailed(URI uri, SocketAddress address, IOException e) {
		if (before != null)
			before.connectFailed(uri, address, e);
	}

	private void accept() {
		while (true) {
			try {
				Socket client = socket.accept();
				Thread pipe = new Thread(() -> connect(client), "stand-in tunnel connection");
				pipe.setDaemon(true);
				pipe.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	/** Reads the CONNECT request, answers it, then passes the bytes both ways to the server. */
	private void connect(Socket client) {
		try (Socket app = client; Socket target = new Socket()) {
			InputStream in = app.getInputStream();
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			while (!head.toString(StandardCharsets.ISO_8859_1.name()).endsWith("\r\n\r\n")) {
				int b = in.read();
				if (b < 0)
					return;
				head.write(b);
			}
			target.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.port()));
			app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			app.getOutputStream().flush();
			Thread back = new Thread(() -> copy(target, app), "stand-in tunnel back");
			back.setDaemon(true);
			back.start();
			copy(app, target);
			back.join();
		} catch (Exception e) {
			// the app or the server closed the connection
		}
	}

	private static void copy(Socket from, Socket to) {
		byte[] buffer = new byte[8192];
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			for (int n; (n = in.read(buffer)) >= 0; ) {
				out.write(buffer, 0, n);
				out.flush();
			}
			to.shutdownOutput();
		} catch (IOException e) {
			// closed
		}
	}
}
