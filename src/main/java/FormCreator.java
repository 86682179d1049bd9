import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Builds every screen of the app; adData holds the latest ad data, element 0 an Image and element
 * 1 a click URL.
 */
class FormCreator
{
	Form resultForm;
	MIDlet midlet;
	TextField tf;
	Vector adData;
	
	Command exitCommand = new Command("Exit", Command.EXIT, 1);
	Command backCommand = new Command("Back", Command.BACK, 1);
	Command aboutUsCommand = new Command("About Us", Command.ITEM, 1);
	Command helpCommand = new Command("Help", Command.ITEM, 1);
	Command okCommand = new Command("Find", Command.OK, 1);
	Command newSearchCommand = new Command("New Search", Command.ITEM, 1);
	
	FormCreator(MIDlet midlet)
	{
		this.midlet=midlet;
			
	}
	
	public Form createForm(String title)
	{
		Form f = new Form(title);
		
		f.addCommand(exitCommand);
		f.addCommand(helpCommand);
		f.addCommand(aboutUsCommand);
		f.addCommand(backCommand);
		
		// Only the search form gets Find here; fullForm and resultForm add okCommand again
		// themselves.
		if(title.equals("Full Form Search"))
			f.addCommand(okCommand);

		f.addCommand(newSearchCommand);
		
		return f;
		
	}
	
	Form fullForm()
	{
		Form f = createForm("Full Form Search");
		tf = new TextField("Short Form", null, 10, TextField.ANY);
		f.append(tf);
		f.addCommand(okCommand);	
		addAds(f);
		return f;
		
	}
	
	Form resultForm(String text)
	{
		Form f = createForm("Full Form Results");
		f.append(text);	
		f.addCommand(okCommand);
		addAds(f);
		return f;
		
	}
	/**
	 * The fetch started here runs in parallel, so this form only shows an ad loaded by an earlier
	 * call; the first form shows none.
	 */
	private void addAds(Form f)
	{
		// loads ad data in the background; the ad image shows on later forms once loaded
		new AdThread(midlet,this).start();
		// one read of the shared field, as the AdThread may replace it meanwhile
		Vector adData=this.adData;
		if(adData!=null)
		{
			System.out.println("V : "+adData);
			// An empty vector means no ad, so nothing is appended and the Image cast is skipped.
			if(adData.size()!=0)
			{
				System.out.print(adData.elementAt(0).getClass());
				Image adIcon = (Image)adData.elementAt(0);
				
				f.append(adIcon);
			}
			
		}

		
	}
	Form getAboutUsForm()
	{
		Form f = createForm("About Us");
		f.append("Application : Full Form App\nDeveloper : Example Studio\nVersion : 1.0\nEmail : contact@studio.example");
		addAds(f);
		return f;
	
	}

	Form getHelpForm()
	{
		Form f = createForm("Help");
		f.append("Type short form in text box and then hit find/ok option.");
		addAds(f);
		return f;
	
	}
	
}
