import InneractiveSDK.IADView;

import javax.microedition.midlet.MIDlet;

/**
 * Worker thread that fetches banner ad data and stores it in the shared FormCreator's adData field.
 */
public class AdThread extends Thread
{
	MIDlet midlet;
	FormCreator fc;
	AdThread(MIDlet mainMidlet,FormCreator formCreator)
	{
		midlet = mainMidlet;
		fc = formCreator;
	}
	public void run()
	{
		fc.adData= IADView.getBannerAdData(midlet);
	}
}
