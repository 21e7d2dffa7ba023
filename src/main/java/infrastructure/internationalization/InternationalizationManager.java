/*
 * Loads named message bundles and formats messages from them.
 * initializeInternationalizationManager reads an index of bundle names to file paths and opens
 * each file. It hands each file to initializeResourceBundle, which parses it and stores the result
 * in the table held by the single shared instance. getMessage later finds a bundle by name and
 * fills in the message's placeholders.
 */
package infrastructure.internationalization;

import infrastructure.logging.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class InternationalizationManager {
	private static InternationalizationManager internationalizationManager = new InternationalizationManager();

	/**
	 * Maps each bundle name to its PropertyResourceBundle; loading a second bundle under the same
	 * name replaces the first.
	 */
	private Hashtable tableOfResourceBundles = new Hashtable();

	private InternationalizationManager() {
	}

	public static InternationalizationManager getInstance() {
		return internationalizationManager;
	}

	/**
	 * The caller owns and closes iStream. An IOException from any bundle file stops the loop, but
	 * bundles already loaded stay in the table; load order follows the Properties keys and is not
	 * fixed.
	 */
	public void initializeInternationalizationManager(InputStream iStream)
			throws IOException {
		Properties messageNameToMessageLocation = new Properties();

		messageNameToMessageLocation.load(iStream);
		Enumeration messageBundleNames = messageNameToMessageLocation.keys();
		while (messageBundleNames.hasMoreElements()) {
			String messageBundle, messageBundleLocation;

			messageBundle = (String) messageBundleNames.nextElement();
			messageBundleLocation = messageNameToMessageLocation
					.getProperty(messageBundle);

			// A relative path resolves against the working directory.
			try (InputStream bundleStream = new FileInputStream(messageBundleLocation)) {
				initializeResourceBundle(messageBundle, bundleStream);
			}
		}
	}

	public void initializeResourceBundle(String messageBundleName,
			InputStream iStream) throws IOException {
		PropertyResourceBundle resourceBundle = new PropertyResourceBundle(
				iStream);
		tableOfResourceBundles.put(messageBundleName, resourceBundle);
		Log.getInstance().debugMessage(
				"Added new message bundle for " + messageBundleName
						+ " in InternationalizationManager",
				this.getClass().getName());
	}

	/**
	 * Returns null when the bundle name is unknown and also when the key is missing, which
	 * additionally logs a warning; a pattern "Hello {0}" with arguments {"world"} gives "Hello
	 * world".
	 */
	public String getMessage(String messageBundle, String messageKey,
			Object[] messageArguments) {
		String formattedMessage = null;

		ResourceBundle resourceBundle = (ResourceBundle) tableOfResourceBundles.get(messageBundle);

		if (resourceBundle != null) {
			try {
				formattedMessage = MessageFormat.format(resourceBundle
						.getString(messageKey), messageArguments);
			} catch (MissingResourceException e) {
				Log.getInstance().warnMessage(
						"No message found for " + messageKey
								+ " in category " + messageBundle
								+ " InternationalizationManager",
						this.getClass().getName());
			}
		}
		return formattedMessage;
	}
}
