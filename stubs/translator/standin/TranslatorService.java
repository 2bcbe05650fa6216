/*
 * Stand-in for the translation service that the translator library calls, which is gone: a small
 * server on this machine that the library reaches only through the JVM's standard proxy settings.
 * The token call arrives over HTTPS as CONNECT and is answered over TLS with the key store that the
 * build makes; a token it hands out is the only one it takes back. The translation is computed
 * from the request: "[to] text".
 */
package standin;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class TranslatorService {

	private final ServerSocket server;
	private final SSLContext tls;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();

	public TranslatorService(String keyStore, String password) throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			store.load(in, password.toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password.toCharArray());
		tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(this::acceptAll, "translator stand-in");
		accept.setDaemon(true);
		accept.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	private void acceptAll() {
		while (true) {
			try {
				Socket socket = server.accept();
				new Thread(() -> serve(socket)).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket socket) {
		try (Socket plain = socket) {
			List<String> head = readHead(plain.getInputStream());
			if (head.get(0).startsWith("CONNECT ")) {
				plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(ISO_8859_1));
				try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain,
						plain.getInetAddress().getHostAddress(), plain.getPort(), false)) {
					secure.setUseClientMode(false);
					answer(readHead(secure.getInputStream()), secure.getInputStream(), secure.getOutputStream());
				}
			} else {
				answer(head, plain.getInputStream(), plain.getOutputStream());
			}
		} catch (IOException | RuntimeException e) {
			// The client went away; nothing is owed to it.
		}
	}

	private void answer(List<String> head, InputStream in, OutputStream out) throws IOException {
		String[] request = head.get(0).split(" ");
		URI uri = URI.create(request[1]);
		String status = "200 OK";
		String body;
		if (request[0].equals("POST") && uri.getPath().endsWith("/OAuth2-13")) {
			Map<String, String> form = fields(new String(
					in.readNBytes(Integer.parseInt(header(head, "Content-Length"))), UTF_8));
			// Only the presence of client_id and client_secret is checked, not their values,
			// unlike a real token service, which rejects unknown credentials.
			if (form.containsKey("client_id") && form.containsKey("client_secret")) {
				String token = UUID.randomUUID().toString();
				// Tokens are never removed, so the 600 seconds reported below are not enforced,
				// unlike a real token service, whose tokens stop working once expired.
				tokens.add(token);
				body = "{\"access_token\": \"" + token + "\", \"expires_in\": \"600\"}";
			} else {
				status = "400 Bad Request";
				body = "{}";
			}
		} else if (request[0].equals("GET") && uri.getPath().endsWith("/Translate")
				&& tokens.contains(header(head, "Authorization").replace("Bearer ", ""))) {
			Map<String, String> query = fields(uri.getRawQuery());
			body = "\"" + ("[" + query.get("to") + "] " + query.get("text")).replace("\\", "\\\\")
					.replace("\"", "\\\"") + "\"";
		} else {
			status = "401 Unauthorized";
			body = "";
		}
		byte[] bytes = body.getBytes(UTF_8);
		out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
				+ bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(ISO_8859_1));
		out.write(bytes);
		out.flush();
	}

	/** Reads the request line and headers byte by byte, so that nothing after them is taken. */
	private static List<String> readHead(InputStream in) throws IOException {
		List<String> lines = new ArrayList<String>();
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b = in.read(); b != -1; b = in.read()) {
			if (b != '\n') {
				line.write(b);
			} else if (line.toString(ISO_8859_1).trim().isEmpty()) {
				return lines;
			} else {
				lines.add(line.toString(ISO_8859_1).trim());
				line.reset();
			}
		}
		throw new IOException("request ended early");
	}

	private static String header(List<String> head, String name) {
		for (String line : head) {
			if (line.toLowerCase().startsWith(name.toLowerCase() + ":")) {
				return line.substring(name.length() + 1).trim();
			}
		}
		return "";
	}

	private static Map<String, String> fields(String encoded) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : encoded.split("&")) {
			String[] field = pair.split("=", 2);
			fields.put(URLDecoder.decode(field[0], UTF_8), field.length > 1 ? URLDecoder.decode(field[1], UTF_8) : "");
		}
		return fields;
	}
}
