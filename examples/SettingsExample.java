import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.dordefen.shared.storage.MySettings1;

/**
 * Fills a MySettings1 with a few values, saves it to an XML file, loads the file into a new
 * instance and prints what came back.
 */
public class SettingsExample
{
	public static void main(String[] args) throws Exception
	{
		// createTempFile makes the empty file now; deleteOnExit removes it only when the JVM exits
		// normally.
		File file = File.createTempFile("settings", ".xml");
		file.deleteOnExit();

		MySettings1 settings = new MySettings1();
		settings.put("title", "My program");
		settings.put("window", new Rectangle(100, 100, 640, 480));
		settings.put("background", Color.ORANGE);
		settings.put("font size", Integer.valueOf(12));
		// Date(0) is the epoch, but its printed text follows the local time zone.
		settings.put("last run", new Date(0));
		settings.save(file);
		System.out.println("saved " + settings.size() + " values to " + file);

		MySettings1 loaded = new MySettings1();
		loaded.load(file);
		for (Iterator i = loaded.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry entry = (Map.Entry) i.next();
			System.out.println(entry.getKey() + " = " + entry.getValue());
		}
	}
}
