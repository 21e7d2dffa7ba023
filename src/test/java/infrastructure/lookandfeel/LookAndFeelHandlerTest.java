/*
 * Tests the LookAndFeelHandler singleton against themepack folders built in a temporary folder.
 * The tests cover listing looks, switching among the built-in looks, refusing null or unsupported
 * names, the Metal default, and applying a GTK themepack. The handler and UIManager are shared by
 * all the tests. Each test therefore sets the look or directory it depends on before checking.
 */
package infrastructure.lookandfeel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assume.assumeFalse;

import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;
import com.jgoodies.looks.plastic.theme.SkyBluer;
import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import javax.imageio.ImageIO;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LookAndFeelHandlerTest {
    /**
     * The six built-in names, in the order they follow any themepacks in the list.
     */
    private static final String[] BUILT_IN = { "Java Metal", "Java Motif", "Plastic", "Plastic 3D",
            "Plastic XP", "Plastic windows" };

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final LookAndFeelHandler handler = LookAndFeelHandler.getInstance();

    @Test
    public void listsThemepacksBeforeTheBuiltInLooks() throws Exception {
        // Each subfolder of "themepacks" under the installation directory is listed as one look,
        // named after the folder.
        folder.newFolder("themepacks", "One");
        folder.newFolder("themepacks", "Two");
        handler.setThemepackInstallationDirectory(folder.getRoot().getPath());
        String[] names = handler.getAllInstalledLookAndFeels();
        // Two themepacks plus six built-in looks gives 8 names.
        assertEquals(8, names.length);
        // The first two names are compared as a set because File directory listings come in no
        // fixed order.
        assertEquals(new HashSet<>(Arrays.asList("One", "Two")),
                new HashSet<>(Arrays.asList(names[0], names[1])));
        assertArrayEquals(BUILT_IN, Arrays.copyOfRange(names, 2, 8));

        // A directory without a "themepacks" subfolder yields the built-in names alone.
        handler.setThemepackInstallationDirectory(folder.newFolder("empty").getPath());
        assertArrayEquals(BUILT_IN, handler.getAllInstalledLookAndFeels());
    }

    @Test
    public void switchesToEachBuiltInLook() {
        String[][] looks = { { "Java Metal", MetalLookAndFeel.class.getName() },
                { "Java Motif", "com.sun.java.swing.plaf.motif.MotifLookAndFeel" },
                { "Plastic", PlasticLookAndFeel.class.getName() },
                { "Plastic 3D", Plastic3DLookAndFeel.class.getName() },
                { "Plastic XP", PlasticXPLookAndFeel.class.getName() } };
        for (String[] look : looks) {
            handler.setLookAndFeel(look[0]);
            assertEquals(look[1], UIManager.getLookAndFeel().getClass().getName());
            assertEquals(look[0], handler.getCurrentLookAndFeel());
            // Plastic 3D and Plastic XP extend PlasticLookAndFeel, so this check applies to all
            // three Plastic looks, and each is expected to use the SkyBluer theme.
            if (UIManager.getLookAndFeel() instanceof PlasticLookAndFeel) {
                assertSame(SkyBluer.class, PlasticLookAndFeel.getPlasticTheme().getClass());
            }
        }
    }

    @Test
    public void refusedOrNullNamesKeepTheLookAndTheDefaultIsMetal() {
        // On Windows the "Plastic windows" look is supported and would be applied, so its refusal
        // could not be observed there.
        assumeFalse(System.getProperty("os.name").contains("Windows"));
        handler.setLookAndFeel("Plastic");
        LookAndFeel before = UIManager.getLookAndFeel();
        // Neither the refused name nor null changes the installed look or the name the handler
        // reports.
        handler.setLookAndFeel("Plastic windows");
        handler.setLookAndFeel(null);
        assertSame(before, UIManager.getLookAndFeel());
        assertEquals("Plastic", handler.getCurrentLookAndFeel());

        handler.setDefaultLookAndFeel();
        assertSame(MetalLookAndFeel.class, UIManager.getLookAndFeel().getClass());
        assertEquals("Java Metal", handler.getCurrentLookAndFeel());
    }

    @Test
    public void appliesAThemepackWithAGtkrcOnly() throws Exception {
        // A themepack named "Boxes", whose gtk folder holds a gtkrc with a pixmap style that loads
        // box.png. An 8×8 image is enough for the skin to load.
        File gtk = folder.newFolder("themepacks", "Boxes", "gtk");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png",
                new File(gtk, "box.png"));
        Files.writeString(new File(gtk, "gtkrc").toPath(), "style \"default\"\n{\n"
                + "  engine \"pixmap\"\n  {\n    image\n    {\n      file = \"box.png\"\n    }\n"
                + "  }\n}\nclass \"GtkWidget\" style \"default\"\n");
        // This themepack has a gtk folder but no gtkrc. It is listed, but applying it leaves the
        // previous look in place.
        folder.newFolder("themepacks", "Empty", "gtk");
        handler.setThemepackInstallationDirectory(folder.getRoot().getPath());

        handler.setLookAndFeel("Boxes");
        assertSame(SkinLookAndFeel.class, UIManager.getLookAndFeel().getClass());
        assertEquals("Boxes", handler.getCurrentLookAndFeel());

        LookAndFeel before = UIManager.getLookAndFeel();
        handler.setLookAndFeel("Empty");
        assertSame(before, UIManager.getLookAndFeel());
        assertEquals("Boxes", handler.getCurrentLookAndFeel());
    }
}
