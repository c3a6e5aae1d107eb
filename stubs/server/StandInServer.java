package server;

import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the app's server, which cannot be had: an HTTPS server on this machine (OkHttp's
 * MockWebServer with an ApiDispatcher) that holds the domain, users, teams, feed, conversations
 * and what the app sends, seeded from seed.json beside it, and serves the app's push socket.
 * The app is pointed at it through its settings only: the prefs domain, server_url (with the
 * port) and the push host (socket_uri, push_secondary_url); the JVM's hosts file
 * (-Djdk.net.hosts.file) for the name; and the JVM trusting the server's own certificate.
 * Host use: {@code StandInServer s = StandInServer.start(); s.pointApp(prefs);} (or its three steps
 * writeHostsFile, trustCertificate, applyTo) before the app first reaches the name; then
 * {@code s.shutdown()}.
 */
public final class StandInServer {

	private final Store store;
	private final PushHub hub;
	private final MockWebServer web = new MockWebServer();
	private final HeldCertificate root;

	private StandInServer(Store store) {
		this.store = store;
		this.hub = new PushHub(store);
		root = new HeldCertificate.Builder().commonName("Stand-in server root").certificateAuthority(0).build();
	}

	/** Starts the server on a free port of this machine's loopback address. */
	public static StandInServer start() throws Exception {
		StandInServer server = new StandInServer(Store.load());
		HeldCertificate.Builder names = new HeldCertificate.Builder().commonName(server.host())
				.addSubjectAlternativeName(server.host()).addSubjectAlternativeName("localhost");
		for (String site : server.webHosts())
			names.addSubjectAlternativeName(site);
		HeldCertificate certificate = names.signedBy(server.root).build();
		HandshakeCertificates certificates = new HandshakeCertificates.Builder()
				.heldCertificate(certificate, server.root.certificate()).build();
		server.web.useHttps(certificates.sslSocketFactory(), false);
		server.web.setDispatcher(new ApiDispatcher(server, server.store, server.hub));
		Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
		server.web.start(InetAddress.getLoopbackAddress(), 0);
		Store.base = "https://" + server.host() + ":" + server.port();
		return server;
	}

	/** Back to the seed (a new run of the app against a new server). */
	public void reset() throws Exception {
		store.reset();
	}

	/** How many requests the app has sent so far. */
	public int requestCount() {
		return web.getRequestCount();
	}

	/** What the server holds of a kind ("feeds", "todos", "users", ...), as stored. */
	public List<Map<String, Object>> records(String kind) {
		return new ArrayList<>(store.records(kind));
	}

	/** Adds a record of a kind as the user with this login id makes it meanwhile (e.g. bob's new update); returns it. */
	public Map<String, Object> add(String kind, Map<String, Object> fields, String loginId) {
		return store.add(kind, fields, store.userByLogin(loginId));
	}

	/**
	 * Changes a value of the domain as its administrator does (e.g. "current_version" after an
	 * upgrade of the server, "configuration.isSolrBaseSearch" for a setting); logins and the
	 * configuration answer with it from then on, until reset.
	 */
	@SuppressWarnings("unchecked")
	public void configure(String key, Object value) {
		synchronized (store) {
			Map<String, Object> at = store.domain;
			String[] path = key.split("\\.");
			for (int i = 0; i < path.length - 1; i++)
				at = (Map<String, Object>) at.computeIfAbsent(path[i], name -> new LinkedHashMap<String, Object>());
			at.put(path[path.length - 1], value);
		}
	}

	public void shutdown() throws IOException {
		web.shutdown();
	}

	/** The app's pref "domain". */
	public String domain() {
		return Store.text(store.domain, "name");
	}

	/** The app's pref "server_url": the server's name after the domain, with the port. */
	public String serverUrl() {
		return Store.text(store.domain, "server") + ":" + port();
	}

	/** The name the app builds, domain.server (https://&lt;domain&gt;.&lt;server_url&gt;/...). */
	public String host() {
		return domain() + "." + Store.text(store.domain, "server");
	}

	public int port() {
		return web.getPort();
	}

	/** The push host "name:port", the app's prefs socket_uri and push_secondary_url (the secure socket). */
	public String pushHost() {
		return host() + ":" + port();
	}

	/** The app's settings that point it here: pref name to value. */
	public Map<String, String> appSettings() {
		Map<String, String> settings = new LinkedHashMap<>();
		settings.put("domain", domain());
		settings.put("server_url", serverUrl());
		settings.put("socket_uri", pushHost());
		settings.put("push_secondary_url", pushHost());
		return settings;
	}

	/** Writes appSettings() into the app's preferences (PulsePreferencesUtility's). */
	public void applyTo(SharedPreferences preferences) {
		SharedPreferences.Editor editor = preferences.edit();
		for (Map.Entry<String, String> setting : appSettings().entrySet())
			editor.putString(setting.getKey(), setting.getValue());
		editor.commit();
	}

	/**
	 * Points the app in this JVM here: the name in the hosts file, this JVM trusting the
	 * certificate, its proxy setting sending the https requests for the server's names without a
	 * port here (Tunnel), and the app's preferences (PulsePreferencesUtility's) holding appSettings().
	 */
	public void pointApp(SharedPreferences preferences) throws Exception {
		writeHostsFile();
		trustCertificate();
		Tunnel.install(this);
		applyTo(preferences);
	}

	/** The other sites of the web this server also serves: the hosts its "web_pages" records name, the translation and GIF services. */
	List<String> webHosts() {
		List<String> sites = new ArrayList<>();
		sites.add(ApiDispatcher.TRANSLATION_HOST);
		sites.add(ApiDispatcher.GIF_HOST);
		for (Map<String, Object> page : store.records("web_pages")) {
			String site = Store.text(page, "host");
			if (!site.isEmpty() && !sites.contains(site))
				sites.add(site);
		}
		return sites;
	}

	/** The hosts file line that gives the name this machine's address. */
	public String hostsLine() {
		return "127.0.0.1 " + host();
	}

	/**
	 * Adds hostsLine() (and localhost, which the file then also has to name) to the hosts file the
	 * JVM was started with (-Djdk.net.hosts.file); the JVM reads it at each look-up, so this must
	 * come before the app first looks the name up.
	 */
	public void writeHostsFile() throws IOException {
		String name = System.getProperty("jdk.net.hosts.file");
		if (name == null)
			throw new IllegalStateException("Start the JVM with -Djdk.net.hosts.file=<file>; it needs: " + hostsLine());
		Path file = Paths.get(name);
		List<String> lines = Files.exists(file) ? new ArrayList<>(Files.readAllLines(file)) : new ArrayList<>();
		boolean hasLocalhost = false;
		for (String line : lines)
			hasLocalhost |= line.matches(".*\\slocalhost(\\s.*)?");
		if (!hasLocalhost)
			lines.add("127.0.0.1 localhost");
		if (!lines.contains(hostsLine()))
			lines.add(hostsLine());
		for (String site : webHosts()) {
			if (!lines.contains("127.0.0.1 " + site))
				lines.add("127.0.0.1 " + site);
		}
		if (file.getParent() != null)
			Files.createDirectories(file.getParent());
		Files.write(file, lines, StandardCharsets.UTF_8);
	}

	/**
	 * Makes this JVM trust the server's certificate besides the ones it trusts already: a trust
	 * store with both becomes javax.net.ssl.trustStore (read by every new OkHttpClient, whichever
	 * security provider comes first), the default SSLContext and HttpsURLConnection's factory.
	 */
	public void trustCertificate() throws Exception {
		KeyStore trusted = KeyStore.getInstance("PKCS12");
		trusted.load(null, null);
		String current = System.getProperty("javax.net.ssl.trustStore");
		File source = current != null ? new File(current) : new File(System.getProperty("java.home"), "lib/security/cacerts");
		if (source.isFile()) {
			KeyStore old = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType()));
			String password = current != null ? System.getProperty("javax.net.ssl.trustStorePassword") : "changeit";
			try (InputStream in = new FileInputStream(source)) {
				old.load(in, password != null ? password.toCharArray() : null);
			}
			for (Enumeration<String> aliases = old.aliases(); aliases.hasMoreElements(); ) {
				String alias = aliases.nextElement();
				if (old.isCertificateEntry(alias))
					trusted.setCertificateEntry(alias, old.getCertificate(alias));
			}
		}
		trusted.setCertificateEntry("stand-in-server-" + port(), root.certificate());
		File file = File.createTempFile("stand-in-trust", ".p12");
		file.deleteOnExit();
		char[] password = "stand-in".toCharArray();
		try (OutputStream out = new FileOutputStream(file)) {
			trusted.store(out, password);
		}
		System.setProperty("javax.net.ssl.trustStore", file.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init(trusted);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, factory.getTrustManagers(), null);
		SSLContext.setDefault(context);
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
	}

	/** The server's root certificate (PEM), for a JVM that trusts it some other way. */
	public String certificatePem() {
		return root.certificatePem();
	}

	/** The seeded users: login id, password, name. */
	public List<String> seededUsers() {
		List<String> users = new ArrayList<>();
		for (Map<String, Object> user : store.users())
			users.add(Store.text(user, "login_id") + " / " + Store.text(user, "password") + " (" + Store.text(user, "full_name") + ")");
		return users;
	}

	/**
	 * Runs the server alone until stopped: prints the app's settings, the hosts line, the users and
	 * the certificate, and writes the hosts file when -Djdk.net.hosts.file is given.
	 */
	public static void main(String[] args) throws Exception {
		StandInServer server = start();
		if (System.getProperty("jdk.net.hosts.file") != null)
			server.writeHostsFile();
		System.out.println("Stand-in server on " + server.pushHost());
		for (Map.Entry<String, String> setting : server.appSettings().entrySet())
			System.out.println("pref " + setting.getKey() + " = " + setting.getValue());
		System.out.println("hosts: " + server.hostsLine());
		for (String user : server.seededUsers())
			System.out.println("user " + user);
		System.out.println(server.certificatePem());
		Thread.currentThread().join();
	}
}
