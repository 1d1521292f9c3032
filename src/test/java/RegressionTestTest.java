/*
 * Runs RegressionTest.main end to end, with a settings file copied from
 * conf/RegressionTest.properties. The copy moves the report into the temp folder and sets the
 * log4j settings file to use. The first test reads the PDF back through Report.text and checks the
 * one mail in GreenMail. The second captures standard output to check the messages printed for a
 * missing settings or log4j file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Properties;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.junit5.GreenMailExtension;

class RegressionTestTest {

    @RegisterExtension
    static GreenMailExtension greenMail = TestMailServer.create();

    @TempDir
    Path dir;

    /** The shipped settings, with the report in the test's folder and the given log4j settings. */
    private String settings(String log4jProperty) throws Exception {
        Properties settings = new Properties();
        try (FileReader reader = new FileReader("conf/RegressionTest.properties")) {
            settings.load(reader);
        }
        // The report goes to the temp folder, so each run writes and checks its own PDF.
        settings.setProperty("attachment", dir.resolve("report.pdf").toString());
        settings.setProperty("log4jProperty", log4jProperty);
        File file = dir.resolve("RegressionTest.properties").toFile();
        try (FileWriter writer = new FileWriter(file)) {
            settings.store(writer, null);
        }
        return file.getPath();
    }

    @Test
    void writesBothTestsIntoTheReportAndMailsIt() throws Exception {
        RegressionTest.main(new String[] { settings("conf/log4j.properties") });

        String text = Report.text(dir.resolve("report.pdf").toFile());
        assertTrue(text.contains("Test 1: \"Login & Logout\" (demo) (Succeeded)"), text);
        // Steps 1 to 7 each need a "before" and an "after" caption; lowercasing makes the check
        // ignore the captions' case.
        for (int step = 1; step <= 7; step++) {
            assertTrue(text.toLowerCase().contains("step :" + step + " before"), text);
            assertTrue(text.toLowerCase().contains("step :" + step + " after"), text);
        }
        assertTrue(text.contains("Test 2: \"File Browser\""), text);
        // A set drops repeats, so the sizes are equal only if no key appears twice in keyList.
        assertEquals(new HashSet<>(RegressionTest.keyList).size(), RegressionTest.keyList.size(), "each entry once in the report: " + RegressionTest.keyList);

        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals("report.pdf", ((MimeMultipart) mails[0].getContent()).getBodyPart(0).getFileName());
    }

    @Test
    void endsWithItsMessageAndNoReportWhenASettingsFileIsMissing() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, so later tests print to the
        // console even if main throws.
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            // The first run names a settings file that does not exist; the second has valid
            // settings whose log4j file does not exist.
            RegressionTest.main(new String[] { dir.resolve("missing.properties").toString() });
            RegressionTest.main(new String[] { settings(dir.resolve("missing-log4j.properties").toString()) });
        } finally {
            System.setOut(console);
        }
        assertTrue(out.toString().contains("RegTest Property File validation Failed"), out.toString());
        assertTrue(out.toString().contains("loadLog4J Property File loading Failed"), out.toString());
        // Neither failing run may leave a report behind.
        assertFalse(Files.exists(dir.resolve("report.pdf")));
    }
}
