/*
 * Tests that run MailUtility.main and inspect what the GreenMail SMTP server from TestMailServer
 * received. Settings reach main either as a properties file or as six positional arguments. The
 * file is a copy of conf/MailUtility.properties with its attachment entries overwritten, written
 * into the test's temp folder. The checks cover the message count, the subject, the order of the
 * multipart parts and the HTML body text.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.junit5.GreenMailExtension;

class MailUtilityTest {

    @RegisterExtension
    static GreenMailExtension greenMail = TestMailServer.create();

    @TempDir
    Path dir;

    @Test
    void mailsTheHtmlBodyWithTheAttachmentsOfItsSettings() throws Exception {
        Properties settings = new Properties();
        try (FileReader reader = new FileReader("conf/MailUtility.properties")) {
            settings.load(reader);
        }
        // Files.writeString returns the path it wrote, so this entry names an existing file
        // holding "report".
        settings.setProperty("attachment1", Files.writeString(dir.resolve("report.pdf"), "report").toString());
        // Of these entries, one file is absent and one entry is blank; only report.pdf and
        // notes.txt are expected as parts below.
        settings.setProperty("attachment2", dir.resolve("missing.pdf").toString());
        settings.setProperty("attachment3", "");
        settings.setProperty("attachment4", Files.writeString(dir.resolve("notes.txt"), "notes").toString());
        File file = dir.resolve("MailUtility.properties").toFile();
        try (FileWriter writer = new FileWriter(file)) {
            // Storing the edited copy gives main a settings file whose attachment entries point
            // into the temp folder.
            settings.store(writer, null);
        }

        MailUtility.main(new String[] { file.getPath() });

        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(1, mails.length);
        // The subject is the fixed title followed by a timestamp in the digit pattern dd/dd/dddd
        // dd:dd:dd, so only its shape is checked.
        assertTrue(mails[0].getSubject().matches("Regression Test Report \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"), mails[0].getSubject());
        MimeMultipart parts = (MimeMultipart) mails[0].getContent();
        // Two attachments plus the body make three parts: attachments first, in the order of their
        // entries, and the HTML body last.
        assertEquals(3, parts.getCount());
        assertEquals("report.pdf", parts.getBodyPart(0).getFileName());
        assertEquals("notes.txt", parts.getBodyPart(1).getFileName());
        assertTrue(parts.getBodyPart(2).getContent().toString().contains("the regression test report is attached"));
    }

    @Test
    void sixArgumentsMailTheGivenSubjectWithTheBodyAndTheAttachment() throws Exception {
        String report = Files.writeString(dir.resolve("report.pdf"), "report").toString();

        // The arguments are sender, password, recipient, subject, HTML body file and attachment;
        // the sender and password match the user TestMailServer registers.
        MailUtility.main(new String[] { "regression@localhost", "secret", "team@localhost", "Weekly report", "conf/mail.html", report });

        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals("Weekly report", mails[0].getSubject());
        MimeMultipart parts = (MimeMultipart) mails[0].getContent();
        assertEquals(2, parts.getCount());
        assertEquals("report.pdf", parts.getBodyPart(0).getFileName());
        assertTrue(parts.getBodyPart(1).getContent().toString().contains("the regression test report is attached"));
    }

    @Test
    void sendsNothingForAnEmptyHtmlFileOrAnEmptySender() throws Exception {
        String empty = Files.writeString(dir.resolve("empty.html"), "").toString();

        // The first call has an empty HTML file and the second an empty sender; neither may
        // deliver a mail.
        MailUtility.main(new String[] { "regression@localhost", "secret", "team@localhost", "Weekly report", empty, empty });
        MailUtility.main(new String[] { "", "secret", "team@localhost", "Weekly report", "conf/mail.html", empty });

        assertEquals(0, greenMail.getReceivedMessages().length);
        // loadHtmlBody reports false for a file with no content.
        assertFalse(MailUtility.loadHtmlBody(empty));
    }
}
