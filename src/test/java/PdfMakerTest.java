/*
 * Checks the font that PdfMaker.putText gives a caption by its style name: "para" yields 30 pt
 * magenta, and any other name here yields 10 pt.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PdfMakerTest {

    @TempDir
    Path dir;

    @Test
    void putTextDrawsTheCaptionInTheChosenSizeAndColour() throws Exception {
        PdfMaker pdfMaker = new PdfMaker(dir.resolve("report.pdf").toString());

        // putText returns an element that is cast to Paragraph; the font is read from its first
        // chunk.
        Font para = ((Paragraph) pdfMaker.putText("Step :1", "para", Element.ALIGN_LEFT, "pass")).getChunks().get(0).getFont();
        Font other = ((Paragraph) pdfMaker.putText("Step :1", "note", Element.ALIGN_LEFT, "pass")).getChunks().get(0).getFont();

        assertEquals(30, para.getSize());
        assertEquals(BaseColor.MAGENTA, para.getColor());
        // For the other style only the size is checked, not the colour.
        assertEquals(10, other.getSize());
    }
}
