/*
 * Stand-in for the full-form web service that the app asks, which can't be had here: answers
 * GET /fullformapp?txtweb-message=<short form> with its full form, looked up case-insensitively in
 * fullforms.properties beside this file. Start: java -cp stubs/service stubs/service/FullFormService.java <port>
 */
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Properties;

import com.sun.net.httpserver.HttpServer;

public class FullFormService
{
	public static void main(String[] args) throws IOException
	{
		final Properties forms = new Properties();
		try (InputStream in = FullFormService.class.getResourceAsStream("fullforms.properties"))
		{
			forms.load(in);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
		server.createContext("/fullformapp", exchange ->
		{
			String shortForm = "";
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&"))
			{
				if (pair.startsWith("txtweb-message="))
					shortForm = URLDecoder.decode(pair.substring("txtweb-message=".length()), "UTF-8").trim();
			}
			String fullForm = forms.getProperty(shortForm.toUpperCase());
			byte[] body = (fullForm != null ? fullForm : "No full form is known for \"" + shortForm + "\".").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}
}
