/*
 * Stand-in for the companies' sign-in web services (the ERP's SOAP SyncMCWFUsers service and the
 * Acesso REST login), which cannot be had here. It checks user and password against a users file
 * (Java properties: user=password) and answers, on any path:
 *   - a SOAP authenticateJAAS call: pmLogged "1" when the user and password match, "-1" when
 *     refused; it cannot decrypt, so pmEncrypted other than 0 (or absent) is refused;
 *   - a JSON POST {"username", "password", "module"}: 200 when they match, 401 when refused.
 * Run: java stubs/signin/SignInServer.java PORT USERS_FILE
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SignInServer {

	private static final String NAMESPACE = "http://services.quabelix.com.br";

	private final Properties users = new Properties();

	public static void main(String[] args) throws IOException {
		SignInServer server = new SignInServer();
		try (InputStream in = new FileInputStream(args[1])) {
			server.users.load(in);
		}
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		http.createContext("/", server::handle);
		http.start();
		System.out.println("Sign-in stand-in listening on port " + args[0]);
	}

	private boolean accepts(String user, String password) {
		return user != null && password != null && password.equals(users.getProperty(user));
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		String text = new String(body, StandardCharsets.UTF_8).trim();
		try {
			if (text.startsWith("{")) {
				boolean ok = accepts(jsonString(text, "username"), jsonString(text, "password"));
				reply(exchange, ok ? 200 : 401, "application/json", ok ? "{}" : "{\"error\":\"login refused\"}");
			} else {
				reply(exchange, 200, "text/xml; charset=utf-8", soap(body));
			}
		} catch (Exception ex) {
			reply(exchange, 500, "text/xml; charset=utf-8", fault(ex.toString()));
		}
	}

	private String soap(byte[] body) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
		Element operation = first(document.getDocumentElement(), "authenticateJAAS");
		if (operation == null) {
			return fault("Only authenticateJAAS is served");
		}
		// An absent or nil pmEncrypted means a plain password, like 0.
		String encrypted = text(operation, "pmEncrypted");
		boolean ok = (encrypted == null || encrypted.isEmpty() || encrypted.equals("0"))
				&& accepts(text(operation, "pmUserName"), text(operation, "pmUserPassword"));
		return envelope("<ns:authenticateJAASResponse xmlns:ns=\"" + NAMESPACE + "\"><result><pmLogged>"
				+ (ok ? "1" : "-1") + "</pmLogged></result></ns:authenticateJAASResponse>");
	}

	private static Element first(Element parent, String localName) {
		NodeList nodes = parent.getElementsByTagNameNS("*", localName);
		return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
	}

	private static String text(Element parent, String localName) {
		Element element = first(parent, localName);
		return element == null ? null : element.getTextContent();
	}

	private static String jsonString(String json, String name) {
		Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
		return matcher.find() ? matcher.group(1).replaceAll("\\\\(.)", "$1") : null;
	}

	private static String envelope(String content) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soapenv:Envelope "
				+ "xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" + content
				+ "</soapenv:Body></soapenv:Envelope>";
	}

	private static String fault(String message) {
		return envelope("<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>"
				+ message.replace("&", "&amp;").replace("<", "&lt;") + "</faultstring></soapenv:Fault>");
	}

	private static void reply(HttpExchange exchange, int status, String type, String content) throws IOException {
		byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
