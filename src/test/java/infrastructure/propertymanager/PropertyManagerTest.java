/*
 * Tests the PropertyManager singleton against files in a temporary folder. Loaded values can be
 * read back, and keys that were never set give null. After each setProperty, the file holds both
 * the earlier values and the new one. A missing file makes initialization throw, but the manager
 * still writes to that path on the next change.
 */
package infrastructure.propertymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyManagerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Reads the file without going through the manager, so the assertions see what is actually on
	 * disk.
	 */
	private static Properties load(File file) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		}
		return properties;
	}

	@Test
	public void loadsValuesAndWritesTheFileBackOnChange() throws Exception {
		File file = folder.newFile("settings.properties");
		Files.writeString(file.toPath(), "colour=blue\n");
		PropertyManager manager = PropertyManager.getInstance();
		manager.initializeProperties(file);
		assertEquals("blue", manager.getProperty("colour"));
		assertNull(manager.getProperty("never.set"));

		// After this single change, the file holds the loaded "colour" as well as the new "size",
		// so setProperty writes back the full set of values and not just the changed key.
		manager.setProperty("size", "large");
		Properties written = load(file);
		assertEquals("blue", written.getProperty("colour"));
		assertEquals("large", written.getProperty("size"));
	}

	@Test
	public void aMissingFileFailsToLoadButIsCreatedOnTheFirstChange() throws Exception {
		File file = new File(folder.getRoot(), "missing.properties");
		PropertyManager manager = PropertyManager.getInstance();
		try {
			// A missing file is reported as a PropertyManagementException whose cause is the
			// underlying IOException.
			manager.initializeProperties(file);
			fail();
		} catch (PropertyManagementException e) {
			assertTrue(e.getCause() instanceof IOException);
		}
		// The manager keeps the path even though loading failed, so this first change creates the
		// file.
		manager.setProperty("created", "yes");
		assertEquals("yes", load(file).getProperty("created"));
	}
}
