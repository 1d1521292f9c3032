/*
 * Runs TestCase1.runTest1 with a wrong password while RegressionTest.keyList already holds an
 * entry. It then reads the title paragraph stored under "demo" in PdfMaker's static content map,
 * which must end in "(Failed)" and be red.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Paragraph;

import java.nio.file.Path;

import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TestCase1Test {

    @TempDir
    Path dir;

    @Test
    void marksTheTitleFailedWhenTheLoginFailsAfterOtherEntries() {
        // Sets the shared static logger directly, since this test calls runTest1 without going
        // through RegressionTest.main.
        RegressionTest.logger = Logger.getLogger(RegressionTest.class);
        PdfMaker pdfMaker = new PdfMaker(dir.resolve("report.pdf").toString());
        // A prior entry puts the failure path in front of a non-empty keyList.
        RegressionTest.keyList.add("earlier entry");

        new TestCase1().runTest1(pdfMaker, "http://localhost/", "demo", "demo", "wrong password");

        Paragraph title = (Paragraph) PdfMaker.getPdfContentMap().get("demo").get(0);
        assertTrue(title.getContent().endsWith("(Failed)"), title.getContent());
        assertEquals(BaseColor.RED, title.getFont().getColor());
    }
}
