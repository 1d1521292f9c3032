import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class RegressionTest 
{
	static Properties properties ;
	static String propFileName ;
	static File propFile ;
	static Logger logger ;
	static String log4jProperty ;
	
	static String attachment ;
	static String htmlFile ;
	static String receiverId;
	static String senderId;
	static String password;
	static String subject = "Testing Report" ;
	static FileReader filereader ;
	static File imageFile ;
	static Map<String, ArrayList<Element>> pdfContentMap;
	static ArrayList<String> keyList =  new ArrayList<String>();
	static  Map<String,ArrayList<String>> userAccountMap = new HashMap<String,ArrayList<String>>();
	
	
	public static void main(String[] args) throws Exception
	{
		
		logger = Logger.getLogger(RegressionTest.class);
		properties = new Properties();
		// args[0] must be given and must be the path of the properties file.
		propFile = new File(args[0]);
		
		// true means that the file exists, is non-empty and was read.
		boolean success = validateProperty(propFile);
		
		if(success)
		{
			boolean log4jLoaded = loadLog4J(); 
			if(log4jLoaded)
			{
				//Initialization of PdfMaker object
				PdfMaker pdfMaker = new PdfMaker(attachment);
				
				//Initializing pdfContentMap
				pdfContentMap = PdfMaker.getPdfContentMap();
				
				/********************************************* TestCase1 ***************************************************/	
				new TestCase1().runTest1(pdfMaker, "http://localhost/", "demo","demo", "showtime");//runs the test1 on localhost with the demo account
		
				System.out.println("Test 2");
				new TestCase2().runTest2(pdfMaker);
				
				System.out.println("Populating Content in Pdf");
				populate();	
				PdfMaker.closePdf();
				sendreport();
			}
			else
			{
				System.out.println("loadLog4J Property File loading Failed");
			}
		}
		else
		{
			System.out.println("RegTest Property File validation Failed");
		}
	}
	
	public static boolean validateProperty(File propFile)
	{
		boolean result = false;
		if(propFile.exists() && !(propFile.length() == 0))
		{
			//Reading RegressionTest.properties
			
			try 
			{
				System.out.println("Importing Configuration Properties...");
				filereader = new FileReader(propFile.getAbsoluteFile());
				if(filereader != null)
				{
					properties.load(filereader);
					filereader.close();
					senderId = properties.getProperty("senderId");
					password = properties.getProperty("password");
					receiverId = properties.getProperty("receiverId");
					subject = properties.getProperty("subject");
					// The key htmlBody holds the path of the HTML file, not its content.
					htmlFile = properties.getProperty("htmlBody");			
					attachment = properties.getProperty("attachment");
					log4jProperty = properties.getProperty("log4jProperty");
					
					System.out.println("senderId: "+senderId);
					System.out.println("password: ******");
					System.out.println("receiverId: "+receiverId);
					System.out.println("htmlFile: "+htmlFile);
					System.out.println("attachment: "+attachment);
					System.out.println("log4jProperty: "+log4jProperty);
					
					
				}
				else
				{
					System.out.println("propFile is Empty");
				}
			}
			catch(Exception e)
			{
				System.out.println("Property Read Exception"+e.getMessage());
				return false;
			}
			System.out.println("Config file exist in the path "+propFile.getAbsolutePath()+" and size is non empty");
			result = true;
		}
		else
		{
			System.out.println("Config file does not exist in the path "+propFile.getAbsolutePath()+" or File size is empty");
			result = false;
		}
		
		return result;
	}
	public static boolean loadLog4J()
	{
		//PropertyConfigurator is used to configure log4j propeties from a property file
		//These properties include Log file destination folder, File type etc
		boolean result;
		System.out.println("log4jProperty: "+log4jProperty);
		File logFile = new File(log4jProperty);
		if(logFile.exists() && logFile.length()!=0)
		{
			System.out.println("Log File exist and non Empty");
			PropertyConfigurator.configure(log4jProperty);
			result = true;
		}
		else
		{
			System.out.println("Log File is Empty or does not exist");
			result = false;
		}
		
		return result;
	}
	public static void populate()
	{
		Document document = PdfMaker.getDocument();
			
		System.out.println("Iterating pdfContentMap");
		// Only keys in keyList are written, in list order. A key with no entry in pdfContentMap
		// gives null, and the inner loop then throws NullPointerException.
		for(String key : keyList)//keyList has all the testcases name
		{
			System.out.println("Key: "+key);
			System.out.println("****************");
			ArrayList<Element> listItems = pdfContentMap.get(key);
			for (Element item : listItems)
			{
				try
				{
					document.add(item);	
					System.out.println("item: "+item);
				}
				catch (DocumentException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Sends exactly six arguments, so MailUtility takes its single-attachment path. The array
	 * order must match the assignments in MailUtility.main.
	 */
	public static void sendreport()
	{
		System.out.println("Calling Mail Utility");
		String args[] = new String[6];
		args[0] = senderId;
		args[1] = password;
		args[2] = receiverId;
		args[3] = subject;
		args[4] = htmlFile;
		args[5] = attachment;
		MailUtility.main(args);	
	}
	
	/**
	 * Any type other than error, debug or fatal logs at info level.
	 */
	public static void setLog(String message,String type)
	{
		if(type == "error")
		{
			logger.error(message);
		}
		else if(type == "debug")
		{
			logger.debug(message);
		}
		else if(type == "fatal")
		{
			logger.fatal(message);
		}
		else
		{
			logger.info(message);
		}
	}
	/*
	 * creates and adds userNames and Passwords and returns a map
	 * with list of username and password mapped to a user account
	 */
	public static Map<String,ArrayList<String>> createUserAccountMap()
	{	
		//at the key = "demo" in userAccountMap,
		//there is an ArrayList called demoAccountList containing the username and password for demo account
		ArrayList<String> demoAccountList = new ArrayList<String>();
		// Each list holds the username at index 0 and the password at index 1. userAccountMap is
		// static, so repeated calls overwrite the same keys.
		demoAccountList.add("demo");
		demoAccountList.add("showtime");		
		userAccountMap.put("demo", demoAccountList);
		
		//below statement returns the list with username and password for the demo account as ArrayList
		ArrayList<String> demoAccount = userAccountMap.get("demo");
		for(String value : demoAccount)
		{
			System.out.println("Value in List: "+value);
		}
			
		//Similar to above
		ArrayList<String> applitopiaAccountList = new ArrayList<String>();
		applitopiaAccountList.add("sampleuser");
		applitopiaAccountList.add("<PASSWORD>");		
		userAccountMap.put("applitopia", applitopiaAccountList);
		
		//Similar to above
		ArrayList<String> qaAccountList = new ArrayList<String>();
		qaAccountList.add("admin");
		qaAccountList.add("<PASSWORD>");		
		userAccountMap.put("admin", qaAccountList);
		
		
		//this map is returned
		return userAccountMap;		
	}
}
