/*
 * Switches the Swing look and feel by display name and remembers the last one applied.
 * setLookAndFeel maps six built-in names to Metal, Motif, three Plastic variants and the JGoodies
 * Windows look, and treats any other name as a themepack folder under the installation directory.
 * getAllInstalledLookAndFeels lists those folders and then the built-in names, so each entry it
 * returns can be passed back to setLookAndFeel. Both paths read the installation directory at call
 * time.
 */
package infrastructure.lookandfeel;

import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;
import com.jgoodies.looks.plastic.theme.SkyBluer;
import com.jgoodies.looks.windows.WindowsLookAndFeel;
import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;

import java.io.File;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class LookAndFeelHandler {
    private static final String JAVA_METAL = "Java Metal";

    private static final String JAVA_MOTIF = "Java Motif";

    private static final String JGOODIES_PLASTIC_LOOK_AND_FEEL = "Plastic";

    private static final String JGOODIES_PLASTIC_3D_LOOK_AND_FEEL = "Plastic 3D";

    private static final String JGOODIES_PLASTIC_XP_LOOK_AND_FEEL = "Plastic XP";

    private static final String JGOODIES_WINDOWS_LOOK_AND_FEEL = "Plastic windows";

    /**
     * Defaults to the working directory and is read on every themepack load and listing.
     */
    private String installationDirectory = ".";

    /**
     * Stays empty until a look and feel has been applied successfully; a failed switch leaves it
     * unchanged.
     */
    private String currentLookAndFeel = "";

    private static LookAndFeelHandler lookAndFeelHandler = new LookAndFeelHandler();
    private LookAndFeelHandler() {
    }

    public static LookAndFeelHandler getInstance() {
        return lookAndFeelHandler;
    }

    public void setThemepackInstallationDirectory(String installationDirectory) {
        this.installationDirectory = installationDirectory;
    }

    /**
     * A null name is ignored. Built-in names are checked first, so a themepack folder with the
     * same name as one of them can't be chosen. The stored name changes only after UIManager
     * accepts the new look and feel.
     */
    public void setLookAndFeel(String lookAndFeel) {
        if (lookAndFeel != null) {
            if (JAVA_METAL.equals(lookAndFeel))  {
                setJavaMetalLookAndFeel();
            } else if (JAVA_MOTIF.equals(lookAndFeel)) {
                setJavaMotifLookAndFeel();
            } else if (JGOODIES_PLASTIC_LOOK_AND_FEEL.equals(lookAndFeel)) {
                try {
                    // Set before the look and feel is installed so that the new Plastic instance
                    // picks up the SkyBluer theme.
                    PlasticLookAndFeel
                            .setMyCurrentTheme(new SkyBluer());
                    UIManager
                            .setLookAndFeel(new PlasticLookAndFeel());
                    this.currentLookAndFeel = JGOODIES_PLASTIC_LOOK_AND_FEEL;
                } catch (UnsupportedLookAndFeelException e) {
                    // look and feel stays unchanged
                }
            } else if (JGOODIES_PLASTIC_3D_LOOK_AND_FEEL
                    .equals(lookAndFeel)) {
                try {
                    PlasticLookAndFeel
                            .setMyCurrentTheme(new SkyBluer());
                    UIManager
                            .setLookAndFeel(new Plastic3DLookAndFeel());
                    this.currentLookAndFeel = JGOODIES_PLASTIC_3D_LOOK_AND_FEEL;
                } catch (UnsupportedLookAndFeelException e) {
                    // look and feel stays unchanged
                }
            } else if (JGOODIES_PLASTIC_XP_LOOK_AND_FEEL
                    .equals(lookAndFeel)) {
                try {
                    PlasticLookAndFeel
                            .setMyCurrentTheme(new SkyBluer());
                    UIManager
                            .setLookAndFeel(new PlasticXPLookAndFeel());
                    this.currentLookAndFeel = JGOODIES_PLASTIC_XP_LOOK_AND_FEEL;
                } catch (UnsupportedLookAndFeelException e) {
                    // look and feel stays unchanged
                }
            } else if (JGOODIES_WINDOWS_LOOK_AND_FEEL.equals(lookAndFeel)) {
                try {
                    UIManager
                            .setLookAndFeel(new WindowsLookAndFeel());
                    this.currentLookAndFeel = JGOODIES_WINDOWS_LOOK_AND_FEEL;
                } catch (UnsupportedLookAndFeelException e) {
                    // look and feel stays unchanged
                }
            } else {
                // any other name is a themepack below the installation directory
                try {
                    // With name "x" and directory "/opt/app", the skin is read from
                    // /opt/app/themepacks/x/gtk/gtkrc; a missing or unreadable skin falls into the
                    // catch, so neither the UI nor the stored name changes.
                    SkinLookAndFeel
                            .setSkin(SkinLookAndFeel
                                    .loadSkin(installationDirectory
                                            + "/themepacks/"
                                            + lookAndFeel + "/gtk/gtkrc"));
                    UIManager
                            .setLookAndFeel("com.l2fprod.gui.plaf.skin.SkinLookAndFeel");
                    // Stores the folder name itself, so it matches the entry in the listing.
                    this.currentLookAndFeel = lookAndFeel;
                } catch (Exception e) {
                    // look and feel stays unchanged
                }
            }
        }
    }

    public void setDefaultLookAndFeel() {
        setJavaMetalLookAndFeel();
    }

    public void setJavaMetalLookAndFeel() {
        try {
            // The cross-platform class is Metal in the standard JDK, which matches the stored
            // name.
            UIManager
                    .setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            this.currentLookAndFeel = JAVA_METAL;
        } catch (Exception e) {
            return;
        }
    }

    public void setJavaMotifLookAndFeel() {
        try {
            // Any failure, such as the Motif class not being available, is swallowed and keeps the
            // previous look and feel and stored name.
            UIManager
                    .setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
            this.currentLookAndFeel = JAVA_MOTIF;
        } catch (Exception e) {
            return;
        }
    }

    public String[] getAllInstalledLookAndFeels() {
        // File.list returns every entry, files as well as folders, in no guaranteed order.
        File themePackDirectory = new File(installationDirectory
                + "/themepacks");
        String[] availableLookAndFeels = themePackDirectory.list();
        // list returns null when the folder is missing or unreadable, and that case is treated as
        // having no themepacks.
        if (availableLookAndFeels == null) {
            availableLookAndFeels = new String[0];
        }
        // Six extra slots hold the built-in names after the themepacks: with themepacks "a" and
        // "b" the result has 8 entries, "a", "b", then "Java Metal" at index 2 through "Plastic
        // windows" at index 7.
        String[] completeListOfLookAndFeels = new String[availableLookAndFeels.length + 6];
        for (int counter = 0; counter < availableLookAndFeels.length; counter++) {
            completeListOfLookAndFeels[counter] = availableLookAndFeels[counter];
        }
        completeListOfLookAndFeels[availableLookAndFeels.length] = JAVA_METAL;
        completeListOfLookAndFeels[availableLookAndFeels.length + 1] = JAVA_MOTIF;
        completeListOfLookAndFeels[availableLookAndFeels.length + 2] = JGOODIES_PLASTIC_LOOK_AND_FEEL;
        completeListOfLookAndFeels[availableLookAndFeels.length + 3] = JGOODIES_PLASTIC_3D_LOOK_AND_FEEL;
        completeListOfLookAndFeels[availableLookAndFeels.length + 4] = JGOODIES_PLASTIC_XP_LOOK_AND_FEEL;
        completeListOfLookAndFeels[availableLookAndFeels.length + 5] = JGOODIES_WINDOWS_LOOK_AND_FEEL;
        return completeListOfLookAndFeels;
    }

    public String getCurrentLookAndFeel() {
        return currentLookAndFeel;
    }

}
