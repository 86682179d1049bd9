/*
 * Runs one short-form lookup off the UI thread: it fetches the answer over HTTP, builds a result
 * form from it, and shows that form with the MIDlet as its listener.
 */
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

class FullFormThread extends Thread
{
	Display display;
	
	FullForms ff;
	String requestText;
	FormCreator fc;
	public FullFormThread(Display display,FullForms forms,String requestText,FormCreator fc)
	{
		
		this.display=display;
		this.requestText=requestText;
		this.ff=forms;
		this.fc=fc;
	
	}
	
	public void run()
	{

		
		String response="";
		try
		{
			response=HttpTransaction.getResultFromShortForm(requestText);
		}
		catch(IOException ex)
		{
			// Only failures thrown out of the lookup, such as a failed close, land here.
			response="Please allow internet connection to get results.";
		}
		
		Form resultForm=fc.resultForm(response);
		resultForm.setCommandListener(ff);
		
		display.setCurrent(resultForm);
	}
}
