/*
 * Runs the app: it shows the search form on start and routes every command from its forms by
 * label. Find shows a loading alert and hands a non-blank entry to a worker thread, which later
 * puts the result form on screen. Back may open the ad's click URL. About Us and Help build fresh
 * forms that report to this listener.
 */
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.midlet.MIDlet;

public class FullForms extends MIDlet implements CommandListener
{
	FormCreator fc =new FormCreator(this);
	Display display;
	/**
	 * Field initializers run in textual order, so fc exists before fullForm is called; fullForm
	 * also sets fc.tf, which Find and New Search read.
	 */
	Form mainForm =fc.fullForm();
	Form currentForm;

	public FullForms()
	{
		mainForm.setCommandListener(this);
		
	}

    public void startApp()
    {
		display = Display.getDisplay(this);
		display.setCurrent(mainForm);
    }

    public void pauseApp()
    {
		
    }

    public void destroyApp(boolean unconditional)
    {
		notifyDestroyed();
    }

    public void commandAction(Command command, Displayable displayable)
    {
		
		// Commands are told apart by label, so each text compared here must match a label given in
		// FormCreator.
		String label = command.getLabel();
		
		if (label.equals("Find"))
		{
			String requestText = fc.tf.getString();
			
			if (requestText != null && !requestText.trim().equals("")&&!requestText.trim().equals(" "))
			{
				showLoading();
				

				// The lookup blocks on the network, so it runs on its own thread and commandAction
				// returns at once.
				new FullFormThread(display, this, requestText,fc).start();
			}
			else
			{
				Alert alert = new Alert("Please enter short form");
				alert.setType(AlertType.ERROR);

				display.setCurrent(alert);
			}
			
		}
		else if(label.equals("New Search"))
		{
			fc.tf.setString("");
			display.setCurrent(mainForm);
			
		}
		else if(label.equals("Back"))
		{
			// opens the ad's click URL before returning to the search form
				try
				{
					// The ad data is read once, as an AdThread may replace it meanwhile; with no
					// ad (an empty vector) there is no click URL in element 1 to open.
					Vector adData=fc.adData;
					if(adData!=null && adData.size()>1)
					{
						System.out.println("CLICK URL : "+adData.elementAt(1).toString());
						platformRequest(adData.elementAt(1).toString());
					}
				}
				catch(ConnectionNotFoundException ex)
				{
					ex.printStackTrace();
				}
	
			display.setCurrent(mainForm);
		}
		else if(label.equals("Exit")) 
		{
			
			destroyApp(true);
		}
		else if(label.equals("About Us"))
		{
			Form f=fc.getAboutUsForm();
		
			
			f.setCommandListener(this);
			currentForm = f;
			display.setCurrent(f);
		}
		else if(label.equals("Help"))
		{
			Form f=fc.getHelpForm();
			f.setCommandListener(this);
			currentForm=f;
			display.setCurrent(f);
			
		}
	
		
    }
	
	private void showLoading()
	{
		Alert loadingDialog = new Alert("Please Wait", "Loading...", null, AlertType.INFO);
		Gauge gauge = new Gauge(null, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
		try
		{
			loadingDialog.setIndicator(gauge);
		}
		catch(IllegalArgumentException ex)
		{
			// a host that takes no Gauge as an indicator shows the alert without it
		}
		// After five seconds the alert would go back to the prior screen; the worker's result form
		// replaces it whenever that form is ready.
		loadingDialog.setTimeout(5000);

		display.setCurrent(loadingDialog);
	}

	
	

}
