/*
 * Runs TestCase2.runTest2, then addToMap, then closes the PDF. The test checks step1Result, the
 * green colour of the title stored under "test_2_Title" in PdfMaker's content map, and the title
 * text in the written file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Paragraph;

import java.io.File;
import java.nio.file.Path;

import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TestCase2Test {

    @TempDir
    Path dir;

    @Test
    void addToMapWritesTheTitleGreenWhenItsStepPassed() throws Exception {
        RegressionTest.logger = Logger.getLogger(RegressionTest.class);
        File report = dir.resolve("report.pdf").toFile();
        PdfMaker pdfMaker = new PdfMaker(report.getPath());
        TestCase2 test2 = new TestCase2();

        // addToMap comes after runTest2, and closePdf comes before Report.text, so the file holds
        // the title when it is read back.
        test2.runTest2(pdfMaker);
        test2.addToMap();
        PdfMaker.closePdf();

        assertTrue(test2.step1Result);
        Paragraph title = (Paragraph) PdfMaker.getPdfContentMap().get("test_2_Title").get(0);
        // The colour is taken from the first chunk's font, where the title's colour is set.
        assertEquals(BaseColor.GREEN, title.getChunks().get(0).getFont().getColor());
        assertTrue(Report.text(report).contains("Test 2: \"File Browser\""));
    }
}
