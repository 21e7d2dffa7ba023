/*
 * Checks that the InternationalizationManager singleton registers bundles and formats their
 * messages with positional arguments. Bundles come either from an index stream, where each line
 * maps a bundle name to the path of a properties file, or from a single stream under one name.
 * Both tests use the same singleton, so bundle names registered in one test stay registered in the
 * other.
 */
package infrastructure.internationalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InternationalizationManagerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final Object[] BOB_AND_THREE = { "Bob", 3 };

	/**
	 * Wraps literal text as a stream so that bundles and indexes can be built without files.
	 */
	private static InputStream stream(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void registersTheBundlesOfAnIndexAndFormatsTheirMessages() throws Exception {
		File first = folder.newFile("first.properties");
		File second = folder.newFile("second.properties");
		Files.writeString(first.toPath(), "items={0} has {1} items\n");
		Files.writeString(second.toPath(), "items={0} has {1} items\n");
		InternationalizationManager manager = InternationalizationManager.getInstance();
		// Each index line has the form name=path. Here the index registers the two temporary files
		// as indexFirst and indexSecond.
		manager.initializeInternationalizationManager(stream("indexFirst=" + first.getPath()
				+ "\nindexSecond=" + second.getPath() + "\n"));

		// Argument {0} becomes "Bob" and {1} becomes 3, which gives "Bob has 3 items".
		assertEquals("Bob has 3 items", manager.getMessage("indexFirst", "items", BOB_AND_THREE));
		assertEquals("Bob has 3 items", manager.getMessage("indexSecond", "items", BOB_AND_THREE));
		// An unknown bundle name and an unknown key both give null rather than an exception.
		assertNull(manager.getMessage("unknownBundle", "items", BOB_AND_THREE));
		assertNull(manager.getMessage("indexFirst", "missingKey", BOB_AND_THREE));
	}

	@Test
	public void registeringANameAgainReplacesItsBundle() throws Exception {
		InternationalizationManager manager = InternationalizationManager.getInstance();
		// This call registers the stream's contents directly under the given name, without an
		// index.
		manager.initializeResourceBundle("replaced", stream("greeting=Hello {0}\n"));
		assertEquals("Hello Bob", manager.getMessage("replaced", "greeting", BOB_AND_THREE));
		// Registering the name again makes later lookups use the new text and not the old.
		manager.initializeResourceBundle("replaced", stream("greeting=Goodbye {0}\n"));
		assertEquals("Goodbye Bob", manager.getMessage("replaced", "greeting", BOB_AND_THREE));
	}
}
