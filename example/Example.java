/*
 * Sets up logging, stored settings, message bundles and a look and feel, then shows a dialog that
 * greets the user by naming the look in effect. Logging is initialized before any other call so
 * that the later warning and info messages have a configuration. Settings are loaded before the
 * look is chosen because the stored name is the fallback when no argument is given.
 */
import infrastructure.internationalization.InternationalizationManager;
import infrastructure.logging.Log;
import infrastructure.lookandfeel.LookAndFeelHandler;
import infrastructure.propertymanager.PropertyManagementException;
import infrastructure.propertymanager.PropertyManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import javax.swing.JOptionPane;

/**
 * Sets the four singletons going and greets the user in one window, in the look and feel named
 * by the first argument or, without one, in the one stored by the last run.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		Log.getInstance().initialize("example/log4j.xml");

		PropertyManager properties = PropertyManager.getInstance();
		// A missing or unreadable settings file is only a warning, since the later setProperty
		// call writes the file.
		try {
			properties.initializeProperties(new File("target/example.properties"));
		} catch (PropertyManagementException e) {
			Log.getInstance().warnMessage("No stored settings yet: " + e.getMessage(),
					Example.class.getName());
		}

		InternationalizationManager messages = InternationalizationManager.getInstance();
		messages.initializeInternationalizationManager(new FileInputStream(
				"example/bundles.properties"));

		LookAndFeelHandler looks = LookAndFeelHandler.getInstance();
		looks.setThemepackInstallationDirectory("example");
		System.out.println(Arrays.toString(looks.getAllInstalledLookAndFeels()));
		// Metal is applied first, so a null or refused name on the next line still leaves a
		// working look.
		looks.setDefaultLookAndFeel();
		looks.setLookAndFeel(args.length > 0 ? args[0] : properties.getProperty("lookandfeel"));
		// Stores the look actually applied rather than the one requested, and the next run reads
		// it back as its fallback.
		properties.setProperty("lookandfeel", looks.getCurrentLookAndFeel());

		// The look's name fills placeholder {0} of the greeting message.
		String greeting = messages.getMessage("greetings", "greeting",
				new Object[] { looks.getCurrentLookAndFeel() });
		Log.getInstance().infoMessage(greeting, Example.class.getName());
		JOptionPane.showMessageDialog(null, greeting);
	}
}
