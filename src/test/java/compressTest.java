/*
 * Runs the compress program in a separate JVM whose working directory is the temp folder, after
 * placing one PNG and one JPEG photo at the paths it reads. It then checks that result/asus.pdf
 * has one page whose resources hold exactly two image XObjects.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class compressTest {

    @TempDir
    Path dir;

    @Test
    void putsBothPhotosIntoOnePdf() throws Exception {
        // compress names its paths relative to the working directory, so it runs in the test's folder
        File photos = dir.resolve("D://Entertainment//user//photos").toFile();
        // compress writes asus.pdf into this folder, so it must exist beforehand.
        File result = dir.resolve("C://Users//user//Desktop//Complet_Work_Flow//result").toFile();
        photos.mkdirs();
        result.mkdirs();
        // Both files are the same blank 80 by 60 image, saved once as PNG and once as JPEG.
        BufferedImage photo = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(photo, "png", new File(photos, "photo_hd (1).png"));
        ImageIO.write(photo, "jpg", new File(photos, "photo_hd (3).jpg"));

        // A running JVM cannot change its own working directory, so a child process with the same
        // java binary and class path runs compress inside the temp folder.
        Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "compress").directory(dir.toFile()).inheritIO().start();
        // Exit code 0 requires compress to end without an uncaught exception.
        assertEquals(0, run.waitFor());

        PdfReader reader = new PdfReader(new File(result, "asus.pdf").getPath());
        assertEquals(1, reader.getNumberOfPages());
        // Two XObject entries on page 1 correspond to the two photos placed on that one page.
        assertEquals(2, reader.getPageResources(1).getAsDict(PdfName.XOBJECT).size());
        reader.close();
    }
}
