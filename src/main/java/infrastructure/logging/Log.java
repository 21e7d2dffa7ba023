/*
 * A thin front over log4j: each message method gets the Logger named by the context string and
 * logs at the matching level, and initialize with a file name configures log4j from an XML file.
 */
package infrastructure.logging;

import java.io.InputStream;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

public class Log {
	private static Log log = new Log();

	private Log() {
	}

	/**
	 * Always throws, so configuration has to go through the file-name overload.
	 */
	public void initialize(InputStream properties) throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	public void initialize(String fileName) {
		DOMConfigurator
				.configure(fileName);
	}

	public static Log getInstance() {
		return log;
	}

	public void debugMessage(String message, String context) {
		Logger.getLogger(context).debug(message);
	}

	public void infoMessage(String message, String context) {
		Logger.getLogger(context).info(message);
	}

	public void warnMessage(String message, String context) {
		Logger.getLogger(context).warn(message);
	}

	public void fatalMessage(String message, String context) {
		Logger.getLogger(context).fatal(message);
	}
}
