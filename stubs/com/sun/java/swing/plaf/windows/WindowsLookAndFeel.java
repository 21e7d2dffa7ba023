/*
 * Stand-in for the JDK's own Windows look and feel, which JDKs since 9 ship only on Windows.
 * JGoodies' WindowsLookAndFeel extends it; this one lets the library compile and load elsewhere,
 * and like the JDK's it is supported only where os.name names Windows.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicLookAndFeel;

/**
 * Basic look and feel that is native and supported on Windows only.
 */
public class WindowsLookAndFeel extends BasicLookAndFeel {

    /**
     * Installs no Windows UI delegates, unlike the JDK's.
     */
    public String getName() {
        return "Windows";
    }

    public String getID() {
        return "Windows";
    }

    public String getDescription() {
        return "The Microsoft Windows Look and Feel";
    }

    public boolean isNativeLookAndFeel() {
        return System.getProperty("os.name").contains("Windows");
    }

    public boolean isSupportedLookAndFeel() {
        return isNativeLookAndFeel();
    }
}
