import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpTransaction
{
	
	/**
	 * Returns the response body on HTTP 200, otherwise a readable error or exception message; only
	 * stream closing can throw IOException.
	 */
	public static String getResultFromShortForm(String name) throws IOException
	{
		String response="";
			HttpConnection httpConn = null;
			// The text goes into the query unencoded, so spaces or reserved characters reach the
			// URL as typed.
			String url = "http://fullform.example/fullformapp?txtweb-message="+name;
			InputStream is = null;
			OutputStream os = null;
				try 
				{
				httpConn = (HttpConnection)Connector.open(url);
				httpConn.setRequestMethod(HttpConnection.GET);
				httpConn.setRequestProperty("User-Agent","Profile/MIDP-1.0 Confirguration/CLDC-1.0");
				getConnectionInformation(httpConn);

				int respCode = httpConn.getResponseCode();
				if(respCode == HttpConnection.HTTP_OK)
				{
					StringBuffer sb = new StringBuffer();
					is = httpConn.openDataInputStream();
			
					int chr;
					// Each byte becomes one char, so only single-byte text decodes correctly;
					// multibyte UTF-8 turns into separate characters.
					while ((chr = is.read()) != -1)
						sb.append((char) chr);
					System.out.println(sb.toString());
					response=sb.toString();
				}
				else
				{
					System.out.println("Error in opening HTTP Connection. Error#"+respCode);
					response="Error in opening HTTP Connection. Error#"+respCode;
				}

			}
			
			catch(Exception ex)
			{
				// Known platform messages map to friendlier text; an exception with a null message
				// makes this equals call throw.
				if(ex.getMessage().equals("Permission Denied"))
				{
					response="Please allow internet connection and try again.";
				}
				else if(ex.getMessage().equals("41-Error in HTTP operation"))
						response="Unable to connect Internet , Please try again";
				else
					response=ex.getMessage();
		
	
			}
			finally
			{
				// Closing happens in the finally block so the connection is released on both
				// success and failure.
				if(is != null) is.close();
				if(os != null) os.close();
				if(httpConn != null) httpConn.close();
			}
		
		
		return response;
		
	}
	
			static void getConnectionInformation(HttpConnection hc)
			{
				System.out.println("Request Method for this connection is "+ hc.getRequestMethod());
				System.out.println("URL in this connection is "+ hc.getURL());
				System.out.println("Protocol for this connection is "+ hc.getProtocol());
				System.out.println("This object is connected to " + hc.getHost() + " host");
				System.out.println("HTTP Port in use is " + hc.getPort());
				System.out.println("Query parameter in this request are  "+ hc.getQuery());
			}
}
