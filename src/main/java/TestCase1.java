/*
 * Drives one Chrome session through a seven-step login, login-dialog and switch flow for a single
 * account, and marks that account's PDF title as passed or failed. runTest1 builds a title
 * paragraph and puts it at the head of the content list from PdfMaker. It stores that list in the
 * shared content map under the account name and appends the name to RegressionTest.keyList. The
 * steps then run in order, each only if the one before it succeeded, and each result that actually
 * runs is added to resultList. After step 7, findFinalResult reads resultList and recolours and
 * suffixes the stored title; if an exception is thrown first, the driver is quit and the title is
 * left unmarked.
 */
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

public class TestCase1 {
	
	/**
	 * Static, so every TestCase1 instance shares it and each run overwrites it with its own
	 * account's title.
	 */
	static String titleText;
	static Document document;
	/**
	 * Static map from account name to that account's content list, taken from PdfMaker at the
	 * start of each run.
	 */
	static Map<String, ArrayList<Element>> pdfContentMap;
	ArrayList<Element> test1PdfContentList;
	
	ElementOperation elementOperation;
	Paragraph title;
	/**
	 * All step results start false, so a step that is skipped leaves false behind and that in turn
	 * skips the next step.
	 */
	boolean step1Result = false;
	boolean step2Result = false;
	boolean step3Result = false;
	boolean step4Result = false;
	boolean step5Result = false;
	boolean step6Result = false;
	boolean step7Result = false;
	String url;
	String nameOfAccount;
	String userName;
	String password;
	/**
	 * Gates only steps 1 and 2; from step 3 on, each step is gated by the previous step's result
	 * instead.
	 */
	boolean canProceed = true;
	/**
	 * Position of this run's key in RegressionTest.keyList, where findFinalResult sets it again.
	 * The title itself is at 0 of this run's own content list.
	 */
	int titleIndex;
	/**
	 * The wait argument for steps 2, 3, 4 and 6; steps 5 and 7 pass 5000 instead.
	 */
	long defaultWaitTime = 1000;

	
	/**
	 * Holds results only for steps that ran, in order; for example, if step 3 fails, the list is
	 * [true, true, false] and steps 4 to 7 add nothing.
	 */
	ArrayList<Boolean> resultList = new ArrayList<Boolean>();
	
	public void runTest1(PdfMaker pdfMaker, String url, String nameOfAccount, String username, String password) {
		
		this.url = url;
		this.nameOfAccount = nameOfAccount;
		this.userName = username;
		this.password = password;
		
		WebDriver wd = null;
		try
		{	
			url = "http://localhost/";
			elementOperation = new ElementOperation();
			Font titleFont = new Font(Font.FontFamily.TIMES_ROMAN, 30,Font.BOLD, BaseColor.BLUE);
			
			System.out.println("*************** Login & Logout ***************");
			
			titleText = "Test 1: \"Login & Logout\" (" + nameOfAccount +")";
			RegressionTest.setLog(titleText,null);
			pdfContentMap = PdfMaker.getPdfContentMap();
			
			title = new Paragraph(titleText, titleFont);
			title.setAlignment(Element.ALIGN_CENTER);
			title.setLeading(0,4);
			
			test1PdfContentList = pdfMaker.getPdfContentList();
			
			// The title must be added before the list is stored, so it sits at 0 when
			// findFinalResult marks it.
			test1PdfContentList.add(title);
			// Map.put replaces any earlier list under the same account name, while keyList gains
			// one more entry per run.
			pdfContentMap.put(nameOfAccount, test1PdfContentList);
			RegressionTest.keyList.add(nameOfAccount);
			
			// The key was just appended, so it is the last index; on the third run keyList has
			// size 3, so titleIndex is 2.
			titleIndex = (RegressionTest.keyList.size()-1);
			
			System.setProperty("webdriver.chrome.driver", "/home/tester/Downloads/chromedriver");
	        wd = new ChromeDriver(new ChromeOptions().addArguments("--no-sandbox"));
	        // The 60-second implicit wait applies to every element lookup made through this driver
	        // for the rest of the run.
	        wd.manage().timeouts().implicitlyWait(60, TimeUnit.SECONDS);
	        
	        System.out.println("**********************************************************");
	        RegressionTest.setLog("**********************************************************",null);
	        RegressionTest.setLog("~~~~~~~~~   Open WebPage   ~~~~~~~~~",null);
	        RegressionTest.setLog("Page Opening...",null);
	        // Every ElementOperation call gets, after its own target, the XPath of the element the
	        // following step acts on; step 7 passes the login button, the target of step 2.
	        String xpath_login = "//*[@eventproxy=\"apiaDesktopLoginButton\"]";
			if(canProceed) {
				step1Result = elementOperation.openWebPage(wd,this.url,10000,"1","1", pdfMaker, xpath_login);
				System.out.println("step1 result: " + step1Result);
				resultList.add(step1Result);
				
				// Clearing canProceed skips step 2, which leaves step2Result false and so skips
				// steps 3 to 7 in turn.
				if(!step1Result) {
					System.out.println("step1 result false");
					canProceed = false;
				}
			}
			
			System.out.println("**********************************************************");
	        RegressionTest.setLog("**********************************************************",null);
	        RegressionTest.setLog("~~~~~~~~~   Click Login Button   ~~~~~~~~~",null);
	        String xpath_loginButton = "//*[@eventproxy=\"apiaDesktopLoginButton\"]";
	        String xpath_username = "//*[@name=\"Username\"]";
	        if(canProceed) {
	        	System.out.println("Can proceed to next step");
		        step2Result = elementOperation.performClick(wd, xpath_loginButton, "Login Button", "1", "2", pdfMaker, defaultWaitTime, xpath_username, nameOfAccount);
		        resultList.add(step2Result);
		        
		        if(!step2Result) {
		        	RegressionTest.setLog("| Test: 1| Step: 2|  Error while \"Login Button\"is clicked.", "error");
		        	canProceed = false;
		        }
		        
	        }
	        else {
	        	System.out.println("Cannot proceed to next step");
	        }
	        
	        
	        System.out.println("**********************************************************");
	        RegressionTest.setLog("**********************************************************",null);
	        RegressionTest.setLog("~~~~~~~~~   Enter Username   ~~~~~~~~~",null);
	        String xpath_pass = "//*[@name=\"Password\"]";
			// A skipped step logs an error and adds nothing to resultList.
			if(step2Result) {
				step3Result = elementOperation.enterValue(wd, xpath_username, "UserName Input Box", "1", "3", pdfMaker, this.userName, defaultWaitTime, xpath_pass, nameOfAccount);
				resultList.add(step3Result);
			}
			else {
				RegressionTest.setLog("| Test: 1| Step: 3|  Error while entering value in \"UserName Input Box\".", "error");
			}
			
			
			
			System.out.println("**********************************************************");
	        RegressionTest.setLog("**********************************************************",null);
	        RegressionTest.setLog("~~~~~~~~~   Enter Password   ~~~~~~~~~",null);
	        String xpath_loginOkButton = "//*[@eventproxy=\"apiaLoginDialogLogin\"]";
			if(step3Result) {
				step4Result = elementOperation.enterValue(wd, xpath_pass, "Password Input Box", "1", "4", pdfMaker, this.password, defaultWaitTime, xpath_loginOkButton, nameOfAccount);
				resultList.add(step4Result);
			}
			else {
				RegressionTest.setLog("| Test: 1| Step: 4|  Error while entering value in \"Password Input Box\".", "error");
			}
			
			
			
			System.out.println("**********************************************************");
	        RegressionTest.setLog("**********************************************************",null);
	        RegressionTest.setLog("~~~~~~~~~   Click ok button in popup window   ~~~~~~~~~",null);
	        String xpath_SwitchButton = "//*[@eventproxy=\"apiaDesktopSwitchButton\"]";
			if(step4Result) {
				step5Result = elementOperation.performClick(wd, xpath_loginOkButton, "Login Ok Button", "1", "5", pdfMaker, 5000, xpath_SwitchButton, nameOfAccount);
				resultList.add(step5Result);
			}
			else {
				RegressionTest.setLog("| Test: 1| Step: 5|  Error while \"Login Ok Button\"is clicked.", "error");
			}
			
			
			
			System.out.println("**********************************************************");
	        RegressionTest.setLog("**********************************************************",null);
	        RegressionTest.setLog("~~~~~~~~~   Click Switch button   ~~~~~~~~~",null);
	        String xpath_MessageyesButton = "//*[@eventproxy=\"apiaMessageDialogYesButton$2\"]";
			if(step5Result) {
				step6Result = elementOperation.performClick(wd, xpath_SwitchButton, "Switch Button", "1", "6", pdfMaker, defaultWaitTime, xpath_MessageyesButton, nameOfAccount);
				resultList.add(step6Result);
			}
			else {
				RegressionTest.setLog("| Test: 1| Step: 6|  Error while \"Switch Button\"is clicked.", "error");
			}
			
			
			
			
			System.out.println("**********************************************************");
	        RegressionTest.setLog("**********************************************************",null);
	        RegressionTest.setLog("~~~~~~~~~   Click Ok button in Popup Window   ~~~~~~~~~",null);
			if(step6Result) {
				step7Result = elementOperation.performClick(wd, xpath_MessageyesButton, "Message yes Button", "1", "7", pdfMaker, 5000, xpath_loginButton, nameOfAccount);
				resultList.add(step7Result);
			}
			else {
				RegressionTest.setLog("| Test: 1| Step: 7|  Error while \"Message yes Button\"is clicked.", "error");
			}
			
			
			
			
	  
			System.out.println("Test1 Completed");
			
			// Reached only when no step threw; on the exception path the title keeps no suffix and
			// no new colour.
			findFinalResult(nameOfAccount);
			
			wd.quit();
				
		}
		catch(Exception e) {
			System.out.println("Test1 Exception: " + e.getMessage());
			RegressionTest.setLog("Test 1 Failed","error");
			if(wd != null) {
				wd.quit();
			}
		}
		
		
		
		
	}
	
	
	/**
	 * The outcome depends on the last recorded result, and an empty resultList leaves it false;
	 * for example, [true, false] gives a red " (Failed)" title. It reads the list stored under
	 * titleKey and casts its element 0 to the title Paragraph.
	 */
	public void findFinalResult(String titleKey){
		
		// The outcome follows the last recorded step result
		boolean finalResult = false;
		
		for(boolean result : resultList) {
			if(result) {
				finalResult = true;
			}
			else {
				finalResult = false;
			}
		}
		
		if(finalResult) {
			
			test1PdfContentList = pdfContentMap.get(titleKey);
			Paragraph titlePara = (Paragraph) test1PdfContentList.get(0);
			titlePara.add(" (Succeeded)");
			// The colour is changed on the font read from the paragraph, and that font is then set
			// back on it.
			Font oldFont = titlePara.getFont();
			oldFont.setColor(BaseColor.GREEN);
			titlePara.setFont(oldFont);
			test1PdfContentList.set(0, titlePara);
			pdfContentMap.replace(titleKey, test1PdfContentList);
			RegressionTest.keyList.set(titleIndex, titleKey);
			System.out.println("Test1 title: " + test1PdfContentList.get(0));
		}
		else {
			
			test1PdfContentList = pdfContentMap.get(titleKey);
			Paragraph titlePara = (Paragraph) test1PdfContentList.get(0);
			titlePara.add(" (Failed)");
			Font oldFont = titlePara.getFont();
			oldFont.setColor(BaseColor.RED);
			titlePara.setFont(oldFont);
			test1PdfContentList.set(0, titlePara);
			pdfContentMap.replace(titleKey, test1PdfContentList);
			RegressionTest.keyList.set(titleIndex, titleKey);
			System.out.println("Test1 title: " + test1PdfContentList.get(0));
		}
		
		
	}

}
