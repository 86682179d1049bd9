/*
 * Looks up one short form with an HTTP GET and returns the reply as text. The input is
 * percent-encoded byte by byte into the query, then the connection is opened and logged, and a 200
 * body is read whole and decoded as UTF-8. Other status codes and caught exceptions become
 * readable messages instead of errors. Only an encoding failure or a failed close reaches the
 * caller as IOException.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpTransaction
{
	
	public static String getResultFromShortForm(String name) throws IOException
	{
		String response="";
			HttpConnection httpConn = null;
			// Every byte of the text's UTF-8 form is percent-encoded, so spaces and reserved
			// characters reach the service as typed.
			StringBuffer query = new StringBuffer();
			byte[] bytes = name.getBytes("UTF-8");
			for(int i=0;i<bytes.length;i++)
				query.append('%').append(Integer.toHexString(0x100|(bytes[i]&0xff)).substring(1));
			String url = "http://fullform.example/fullformapp?txtweb-message="+query;
			InputStream is = null;
				try 
				{
				httpConn = (HttpConnection)Connector.open(url);
				httpConn.setRequestMethod(HttpConnection.GET);
				httpConn.setRequestProperty("User-Agent","Profile/MIDP-1.0 Confirguration/CLDC-1.0");
				getConnectionInformation(httpConn);

				// getResponseCode sends the request and waits for the status line, so the
				// connection is live from here on.
				int respCode = httpConn.getResponseCode();
				if(respCode == HttpConnection.HTTP_OK)
				{
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					is = httpConn.openDataInputStream();
			
					int chr;
					// The body is collected as bytes and decoded as UTF-8.
					while ((chr = is.read()) != -1)
						body.write(chr);
					response=new String(body.toByteArray(),"UTF-8");
					System.out.println(response);
				}
				else
				{
					System.out.println("Error in opening HTTP Connection. Error#"+respCode);
					response="Error in opening HTTP Connection. Error#"+respCode;
				}

			}
			
			catch(Exception ex)
			{
				// Known platform messages map to friendlier text; an exception with no message
				// shows its class name.
				if("Permission Denied".equals(ex.getMessage()))
				{
					response="Please allow internet connection and try again.";
				}
				else if("41-Error in HTTP operation".equals(ex.getMessage()))
						response="Unable to connect Internet , Please try again";
				else if(ex.getMessage()!=null)
					response=ex.getMessage();
				else
					response=ex.toString();
		
	
			}
			finally
			{
				// Closing here covers both success and failure; a close that throws leaves this
				// method as IOException.
				if(is != null) is.close();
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
