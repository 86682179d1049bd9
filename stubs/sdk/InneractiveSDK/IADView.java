/*
 * Stand-in for the ad SDK's IADView: the ad service is not rebuilt. It hands back what
 * AdThread, FormCreator and FullForms read: a blank placeholder banner Image and a click URL on
 * this machine.
 */
package InneractiveSDK;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class IADView
{
	public static Vector getBannerAdData(MIDlet midlet)
	{
		Vector adData = new Vector();
		adData.addElement(Image.createImage(240, 40));
		adData.addElement("http://localhost/ad/click");
		return adData;
	}
}
