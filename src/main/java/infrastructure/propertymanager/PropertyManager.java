/*
 * Holds one shared set of string properties tied to one file. initializeProperties has to run
 * first because it records the file that every setProperty rewrites.
 */
package infrastructure.propertymanager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Loads properties from a file and writes them back to it on every change.
 */
public class PropertyManager {
	private static PropertyManager propertyManager = new PropertyManager();

	private Properties props = new Properties();

	private File propsFile = null;

	private PropertyManager () {

	}

	public static PropertyManager getInstance() {
		return propertyManager;
	}

	public String getProperty(String property) {
		return props.getProperty(property);
	}

	/**
	 * The value is set in memory before the file is written, so after an IOException the new value
	 * is still in memory while the file keeps its old contents.
	 */
	public void setProperty(String property, String value) throws PropertyManagementException {
		props.setProperty(property, value);
		try {
			FileOutputStream fos = new FileOutputStream(propsFile);
			props.store(fos, "");
			fos.close();
		} catch (IOException e) {
			throw new PropertyManagementException(e);
		}
	}

	/**
	 * Loading adds to any existing entries instead of clearing them, and propsFile is recorded
	 * even if reading then fails.
	 */
	public void initializeProperties(File propertiesFile) throws PropertyManagementException {
		try {
			propsFile = propertiesFile;
			FileInputStream fis = new FileInputStream(propertiesFile);
			props.load(fis);
			fis.close();
		} catch (IOException e) {
			throw new PropertyManagementException(e);
		}
	}
}
