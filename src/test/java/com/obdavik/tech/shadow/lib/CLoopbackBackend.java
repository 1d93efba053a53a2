package com.obdavik.tech.shadow.lib;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The app's backend for a test, on this machine: the JVM's HTTPS proxy setting points the app's
 * fixed backend address at a tunnel here, to a server whose certificate for that address the JVM
 * trusts. Records each form it is sent. Without one, CAppTestCase points the proxy at a port here
 * where nothing listens, so no run reaches out.
 */
class CLoopbackBackend implements AutoCloseable
{
	/** One posted form: its path and its fields. */
	static class Post
	{
		String path;
		Map<String, String> form = new HashMap<String, String>();
	}

	final List<Post> m_posts = Collections.synchronizedList(new ArrayList<Post>());
	private static SSLContext s_tls;
	private final HttpsServer m_server;
	private final ServerSocket m_proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());

	CLoopbackBackend() throws Exception
	{
		m_server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		m_server.setHttpsConfigurator(new HttpsConfigurator(tls()));
		m_server.createContext("/", exchange -> {
			Post post = new Post();
			post.path = exchange.getRequestURI().getPath();
			try (InputStream in = exchange.getRequestBody())
			{
				for (String field : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&"))
				{
					String[] pair = field.split("=", 2);
					post.form.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
				}
			}
			m_posts.add(post);
			byte[] answer = "OK".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		m_server.start();
		daemon(() -> {
			try
			{
				while (true)
				{
					Socket client = m_proxy.accept();
					daemon(() -> tunnel(client));
				}
			}
			catch (IOException closed)
			{
			}
		});
		proxyHere();
	}

	/**
	 * A key and certificate for the backend's address, made by the JDK's keytool once a run, that
	 * the server shows and the app's HTTPS connections trust.
	 */
	private static synchronized SSLContext tls() throws Exception
	{
		if (s_tls == null)
		{
			File store = new File(Files.createTempDirectory("backend").toFile(), "backend.p12");
			Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
					"-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "backend", "-alias", "backend", "-keyalg", "RSA",
					"-dname", "CN=app-backend.example", "-ext", "SAN=dns:app-backend.example", "-validity", "2").inheritIO().start();
			if (keytool.waitFor() != 0)
				throw new IOException("keytool failed");
			KeyStore keys = KeyStore.getInstance(store, "backend".toCharArray());
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
			keyManagers.init(keys, "backend".toCharArray());
			TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
			trustManagers.init(keys);
			s_tls = SSLContext.getInstance("TLS");
			s_tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
			HttpsURLConnection.setDefaultSSLSocketFactory(s_tls.getSocketFactory());
		}
		return s_tls;
	}

	private static void daemon(Runnable work)
	{
		Thread thread = new Thread(work);
		thread.setDaemon(true);
		thread.start();
	}

	/** Answers the client's CONNECT, then passes the bytes both ways between it and the server. */
	private void tunnel(Socket client)
	{
		try (Socket server = new Socket(InetAddress.getLoopbackAddress(), m_server.getAddress().getPort()))
		{
			InputStream in = client.getInputStream();
			// The CONNECT request ends with an empty line.
			for (int last = 0; last != 0x0d0a0d0a; )
			{
				int next = in.read();
				if (next < 0)
					return;
				last = (last << 8) | next;
			}
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			daemon(() -> {
				try
				{
					in.transferTo(server.getOutputStream());
				}
				catch (IOException closed)
				{
				}
			});
			server.getInputStream().transferTo(client.getOutputStream());
			client.close();
		}
		catch (IOException closed)
		{
		}
	}

	/** Points the JVM's HTTPS proxy at this backend. */
	void proxyHere()
	{
		proxyTo(m_proxy.getLocalPort());
	}

	/** Points the JVM's HTTPS proxy at a port on this machine. */
	static void proxyTo(int port)
	{
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
	}

	/** Points the JVM's HTTP proxy at a port on this machine where nothing listens. */
	static void proxyToNowhere() throws IOException
	{
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			proxyTo(socket.getLocalPort());
		}
	}

	/** Waits, up to five seconds, until the backend was sent that many forms. */
	List<Post> await(int count) throws InterruptedException
	{
		for (int waited = 0; m_posts.size() < count && waited < 5000; waited += 20)
			Thread.sleep(20);
		return m_posts;
	}

	/** The proxy setting stays on this machine, where nothing listens any more. */
	@Override
	public void close() throws IOException
	{
		m_proxy.close();
		m_server.stop(0);
	}
}
