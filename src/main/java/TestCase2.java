/*
 * Opens the local page once in Chrome as test 2 and keeps a title paragraph in a shared content
 * map under the fixed key "test_2_Title". runTest2 only records step1Result; it does not mark the
 * title. addToMap must be called after it, because it reads the map, the stored list and the title
 * field that runTest2 sets. It colours the title by that result and adds the title to the document
 * held by PdfMaker.
 */
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

public class TestCase2 {
	
	/**
	 * These statics belong to TestCase2 alone and are separate from TestCase1's fields with the
	 * same names.
	 */
	static String titleText;
	static Document document;
	static Map<String, ArrayList<Element>> pdfContentMap;
	ArrayList<Element> pdfContentList;
	
	ElementOperation elementOperation;
	Paragraph title;
	/**
	 * Test 2 runs step 1 alone, so addToMap reads only step1Result; the other step fields stay false.
	 */
	boolean step1Result;
	boolean step2Result;
	boolean step3Result;
	boolean step4Result;
	boolean step5Result;
	boolean step6Result;
	boolean step7Result;
	String url;
	
	public void runTest2(PdfMaker pdfMaker) {
		
		WebDriver wd = null;
		try
		{	
			url = "http://localhost/";
			elementOperation = new ElementOperation();
			
			System.out.println("*************** File Browser ***************");
			
			titleText = "Test 2: \"File Browser\"";
			RegressionTest.setLog(titleText, null);
			pdfContentMap = PdfMaker.getPdfContentMap();
			
			// Created with no font here; addToMap applies the Times Roman 30 bold font later, in
			// green or red.
			title = new Paragraph(titleText);
			title.setAlignment(Element.ALIGN_CENTER);
			title.setLeading(0,4);
			
			pdfContentList = pdfMaker.getPdfContentList();
			
			pdfContentList.add(title);
			// Because the key is fixed, each run replaces the previous entry in the map and
			// appends another key to keyList.
			pdfContentMap.put("test_2_Title", pdfContentList);
			RegressionTest.keyList.add("test_2_Title");
			
			System.setProperty("webdriver.chrome.driver", "/home/tester/Downloads/chromedriver");
	        wd = new ChromeDriver(new ChromeOptions().addArguments("--no-sandbox"));
	        wd.manage().timeouts().implicitlyWait(60, TimeUnit.SECONDS);
	        
	        
	        RegressionTest.setLog("**********************************************************",null);
	        RegressionTest.setLog("~~~~~~~~~   Test 2:   Step 1:   Open WebPage~~~~~~~~~",null);
	        RegressionTest.setLog("Page Opening...",null);
	        String xpath_loginButton = "//*[@eventproxy=\"apiaDesktopLoginButton\"]";
			// The result is kept only in the field, for addToMap to read later.
			step1Result = elementOperation.openWebPage(wd,url,10000,"2","1", pdfMaker, xpath_loginButton);
	        
			System.out.println("Test2 Completed");
			wd.quit();
			
		}
		catch(Exception e) {
			System.out.println("Test1 Exception: " + e.getMessage());
			RegressionTest.setLog("Test 2 Failed","error");
			if(wd != null) {
				wd.quit();
			}
		}
		
		

		
	}
	
	
	/**
	 * Colours the stored title green only when its one step, step 1, is true, otherwise red, and
	 * then writes the title straight into the document.
	 */
	public void addToMap() {
		
		if (step1Result) {
			Font font = new Font(Font.FontFamily.TIMES_ROMAN, 30,Font.BOLD, BaseColor.GREEN);
			pdfContentList = pdfContentMap.get("test_2_Title");
			Paragraph titlePara = (Paragraph) pdfContentList.get(0);
			titlePara.setFont(font);
			// The chunk that the constructor made from the title text has its own font, so it is
			// set directly as well as on the paragraph.
			titlePara.getChunks().get(0).setFont(font);
			pdfContentList.set(0, titlePara);
			pdfContentMap.put("test_2_Title", pdfContentList);
			RegressionTest.keyList.add("test_2_Title");
		}
		else {
			Font font = new Font(Font.FontFamily.TIMES_ROMAN, 30,Font.BOLD, BaseColor.RED);
			pdfContentList = pdfContentMap.get("test_2_Title");
			Paragraph titlePara = (Paragraph) pdfContentList.get(0);
			titlePara.setFont(font);
			titlePara.getChunks().get(0).setFont(font);
			pdfContentList.set(0, titlePara);
			pdfContentMap.put("test_2_Title", pdfContentList);
			RegressionTest.keyList.add("test_2_Title");
		}
		
		System.out.println("Getting Document Object");
		document = PdfMaker.getDocument();
		
		System.out.println("Adding Title to Document");
		// A DocumentException is printed and not rethrown, so addToMap returns normally either
		// way.
		try {
			// This adds the title field, which is the same paragraph recoloured above as long as
			// it is element 0 of the stored list.
			document.add(title);
		} catch (DocumentException e) {
			e.printStackTrace();
		}

	}

}
