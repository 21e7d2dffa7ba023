/*
 * Checks that the Log singleton takes a log4j XML configuration from a file path and applies its
 * level filter. The test builds a configuration in a temporary folder with a file appender and
 * reads the written file back. It also checks that a configuration given as a stream is refused.
 */
package infrastructure.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesMessagesAtOrAboveTheConfiguredLevel() throws Exception {
		File logFile = new File(folder.getRoot(), "out.log");
		File config = folder.newFile("log4j.xml");
		// The pattern "%c %m%n" writes the category, then the message. The contains checks below
		// therefore show that the second argument of each log call is used as the category.
		Files.writeString(config.toPath(),
				"<!DOCTYPE log4j:configuration SYSTEM \"log4j.dtd\">"
						+ "<log4j:configuration xmlns:log4j=\"http://jakarta.apache.org/log4j/\">"
						+ "<appender name=\"file\" class=\"org.apache.log4j.FileAppender\">"
						+ "<param name=\"File\" value=\"" + logFile.getPath() + "\"/>"
						+ "<layout class=\"org.apache.log4j.PatternLayout\">"
						+ "<param name=\"ConversionPattern\" value=\"%c %m%n\"/></layout></appender>"
						+ "<root><level value=\"INFO\"/><appender-ref ref=\"file\"/></root>"
						+ "</log4j:configuration>");
		Log log = Log.getInstance();
		log.initialize(config.getPath());
		// With the root level at INFO, the info and fatal messages reach the file and the debug
		// message is dropped.
		log.infoMessage("started", "LogTest.context");
		log.fatalMessage("broken", "LogTest.context");
		log.debugMessage("details", "LogTest.context");

		String written = Files.readString(logFile.toPath());
		assertTrue(written.contains("LogTest.context started"));
		assertTrue(written.contains("LogTest.context broken"));
		assertFalse(written.contains("details"));
	}

	@Test(expected = UnsupportedOperationException.class)
	public void refusesAStreamConfiguration() {
		// The call throws even on an empty stream, so only the file-path form of initialize
		// configures logging.
		Log.getInstance().initialize(new ByteArrayInputStream(new byte[0]));
	}
}
