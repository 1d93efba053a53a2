package com.obdavik.tech.shadow.lib;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's backend for a test, on this machine: the JVM's HTTP proxy setting points the app's
 * fixed backend address here. Records each form it is sent. Without one, CAppTestCase points the
 * proxy at a port here where nothing listens, so no run reaches out.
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
	private final HttpServer m_server;

	CLoopbackBackend() throws IOException
	{
		m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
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
		proxyHere();
	}

	/** Points the JVM's HTTP proxy at this backend. */
	void proxyHere()
	{
		proxyTo(m_server.getAddress().getPort());
	}

	/** Points the JVM's HTTP proxy at a port on this machine. */
	static void proxyTo(int port)
	{
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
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
	public void close()
	{
		m_server.stop(0);
	}
}
