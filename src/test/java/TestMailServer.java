import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * The SMTP server that the tests' mails go to: GreenMail on 127.0.0.1 at the port that
 * mail.smtp.port names, taking the sender of the shipped settings.
 */
class TestMailServer {

    static GreenMailExtension create() {
        return new GreenMailExtension(
                new ServerSetup(Integer.getInteger("mail.smtp.port"), "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
                .withConfiguration(GreenMailConfiguration.aConfig().withUser("regression@localhost", "secret"));
    }
}
