import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RegressionTestTest {

    @TempDir
    Path dir;

    /** The shipped settings, with the report in the test's folder and the given log4j settings. */
    private String settings(String log4jProperty) throws Exception {
        Properties settings = new Properties();
        try (FileReader reader = new FileReader("conf/RegressionTest.properties")) {
            settings.load(reader);
        }
        settings.setProperty("attachment", dir.resolve("report.pdf").toString());
        settings.setProperty("log4jProperty", log4jProperty);
        File file = dir.resolve("RegressionTest.properties").toFile();
        try (FileWriter writer = new FileWriter(file)) {
            settings.store(writer, null);
        }
        return file.getPath();
    }

    @Test
    void writesTheLoginAndLogoutStepsIntoTheReport() throws Exception {
        RegressionTest.main(new String[] { settings("conf/log4j.properties") });

        String text = Report.text(dir.resolve("report.pdf").toFile());
        assertTrue(text.contains("Test 1: \"Login & Logout\" (demo) (Succeeded)"), text);
        for (int step = 1; step <= 7; step++) {
            assertTrue(text.toLowerCase().contains("step :" + step + " before"), text);
            assertTrue(text.toLowerCase().contains("step :" + step + " after"), text);
        }
    }
}
