/*
 * Builds a PDF report with iText: the constructor creates the output file and opens one Document,
 * and static fields hold that document and its writer so other classes reach them through static
 * getters. putText and putImage style single elements, writePdf pairs one paragraph with one image
 * in a new list, and putTitle writes straight into the open document. A PdfMaker must be
 * constructed before any static method is used, and closePdf must run last to finish the file.
 */
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PdfMaker 
{
	/**
	 * Static, so each new PdfMaker replaces the document and writer that an earlier instance
	 * opened.
	 */
	static Document document;
	static Map<String,ArrayList<Element>> pdfContentMap =  new HashMap<String,ArrayList<Element>>();
	ArrayList<Element> pdfContentList ;
	static PdfWriter pdfWriter ;
	
	PdfMaker(String outputPdfFile)
	{
		try
		{
			document = new Document();
			pdfWriter = PdfWriter.getInstance(document,new FileOutputStream(outputPdfFile));
			System.out.println("Pdf File Created Successfully");
			pdfContentMap = new HashMap<String,ArrayList<Element>>();
			document.open();
			System.out.println("Pdf File Opened");
		}
		catch (FileNotFoundException | DocumentException e)
		{
			e.printStackTrace();
			System.out.println("Exception in Creating Pdf ");
		}
	}
	
	public static Document getDocument()
	{
		return document;
	}
	
	public static PdfWriter getPdfWriter()
	{
		return pdfWriter;
	}
	
	public static void closePdf()
	{
		System.out.println("Pdf File Closing");
		try
		{
			document.close();
			System.out.println("Pdf File Closed");
		}
		catch(Exception e)
		{
			System.out.println("Document Close Exception "+e.getMessage());
		}
		
	}
	public static void newPage()
	{
		document.newPage();
	}
	
	public Element putImage(Image image, int align) throws DocumentException, MalformedURLException, IOException
	{
		image.setAlignment(align);
		// scaleAbsolute sets the image to 400 by 275 points whatever the proportions of the
		// screenshot.
		image.scaleAbsolute(400,275);
		image.setBorder(Rectangle.BOX);
		image.setBorderWidth(2);
		image.setBorderColor(BaseColor.CYAN);
		return image;
	}
	
	public Element putText(String text, String type, int align, String status) throws DocumentException
	{
		// Any type other than title, head or para keeps size 10; the three named types all get
		// size 30 and differ only in color.
		int fontSize = 10;
		BaseColor color = BaseColor.MAGENTA;
		
		if(type == "title")
		{
			fontSize = 30;
			color = BaseColor.BLUE;
			
		}
		if(type == "head")
		{
			fontSize = 30;
			color = BaseColor.ORANGE;
		}
		if(type == "para")
		{
			fontSize = 30;
			color = BaseColor.MAGENTA;
		}
		
		Font font = new Font(Font.FontFamily.TIMES_ROMAN, fontSize, Font.BOLD, color);
		Paragraph para = new Paragraph();
		para.setFont(font);
		para.add(text);
		para.setAlignment(align);
		// Leading is 0 plus 2 times the font size, so a 30-point paragraph gets 60 points between
		// baselines.
		para.setLeading(0.0f,2.0f);
		return para;		
	}
	
	/**
	 * Each call starts from a fresh list via getPdfContentList, so the result holds only this
	 * message and image; nothing is stored in pdfContentMap here.
	 */
	public ArrayList<Element> writePdf(String message, String stepNumber, String position, String elementName, String status, Image imageFile, int align) throws DocumentException, MalformedURLException, IOException
	{
		pdfContentList = getPdfContentList();
		System.out.println("Text: "+message);
		pdfContentList.add(putText(message, "para",Element.ALIGN_LEFT, status));
		pdfContentList.add(putImage(imageFile, align));
		return pdfContentList;
	}
	
	public static Map<String, ArrayList<Element>> getPdfContentMap()
	{
		return pdfContentMap;
	}
	
	public ArrayList<Element> getPdfContentList()
	{
		return new ArrayList<Element>();
	}
	
	public static Chunk putTitle(String text) throws DocumentException
	{
		Font headFont = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, BaseColor.ORANGE);
		Chunk title = new Chunk(text, headFont);
		// Added to the document at once, ahead of anything added later, unlike the elements that
		// putText and putImage only return.
		document.add(title);
		return title;
	}	

}
