/*
 * Captures the browser window through Selenium and turns the capture into an iText image
 * compressed against the writer that PdfMaker holds, so a PdfMaker must exist first. With
 * highlighting on, it outlines the given element in red, waits, captures, then puts the element's
 * old style back.
 */
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class ScreenShot 
{
	protected static Image takeScreenShot(WebElement element, WebDriver driver, String elementName, boolean canHighLight, long waitTime) throws InterruptedException
	{
		File imgFile = null;
		Image compressedImage = null;
		PdfWriter pdfWriter  = PdfMaker.getPdfWriter();
		
		if(canHighLight)
		{	
			System.out.println(elementName+"'s Can highLight is true");
			if(element != null)
			{
				System.out.println(elementName+" not null");//to take screen shot on that failed activity
				JavascriptExecutor js = (JavascriptExecutor) driver;
				// The border is appended to the existing inline style and the original string is
				// written back after the capture, so the page ends with the style it had before.
				String oldStyle = element.getAttribute("style"),
		                  newStyle = oldStyle + "border: 4px solid red;display:block;",
		                  setStyleScript = "arguments[0].setAttribute('style', arguments[1]);";
				js.executeScript(setStyleScript, element, newStyle);//runs js code to put a red box on the error element
				// Thread.sleep takes milliseconds, so waitTime is the pause in milliseconds before
				// the capture starts.
				Thread.sleep(waitTime);
				imgFile = ((TakesScreenshot)driver).getScreenshotAs(OutputType.FILE);
				js.executeScript(setStyleScript, element, oldStyle);//runs js code to remove the red box
			}
			else
			{
				System.out.println(elementName+" is null. Cannot highlight that element");
			}
		}
		else
		{
			System.out.println(elementName+"'s Can highLight is false");
			Thread.sleep(waitTime);
			imgFile = ((TakesScreenshot)driver).getScreenshotAs(OutputType.FILE);
		}
		
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		java.awt.Image screenshot = toolkit.getImage(imgFile.getAbsolutePath());
		try 
		{
			compressedImage = Image.getInstance(pdfWriter, screenshot,0.5f);	//0.5 is for compressing the image
		} 
		catch (BadElementException e) 
		{
			System.out.println("badElement Exception");
			e.printStackTrace();
		} 
		catch (IOException e)
		{
			System.out.println("IOException");
			e.printStackTrace();	
		}
		
		return compressedImage;		
	}

}
