/*
 * Runs single Selenium WebDriver steps of a regression test (clicking an element, typing a value,
 * opening a URL) and records each step as before and after screenshots in PDF content. Each action
 * takes a screenshot through ScreenShot.takeScreenShot and passes it to pdfMaker.writePdf. The
 * returned element list is stored in the static map from PdfMaker.getPdfContentMap under a key
 * built from test number, step number, "before"/"after" and, for element actions, the account
 * name, and that key is also added to RegressionTest.keyList. Progress and failures go to
 * RegressionTest.setLog, with level "error" or null, and each method returns whether its main
 * action succeeded.
 */
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Has no fields of its own; all state it touches is the shared PDF content map and
 * RegressionTest.keyList, so results from separate calls build up there in call order.
 */
public class ElementOperation {

    // click action
    public boolean performClick(WebDriver driver, String xPath, String elementName, String testNumber, String stepNumber, PdfMaker pdfMaker, long waitTime, String nextExpectedElementXpath, String nameOfAccount) {
        // Set only by the click outcome or the visibility check; screenshot or PDF-writing
        // failures are logged but never change the returned value.
        boolean result;

        Image before = null;
        Image after = null;

        // Entries put into this map replace any earlier entry with the same key, so repeating a
        // test, step and account combination keeps only the latest screenshot content.
        Map<String, ArrayList<Element>> pdfContentMap = PdfMaker.getPdfContentMap();

        ArrayList<Element> beforeElement = null;
        ArrayList<Element> afterElement = null;

        try {
            // Fixed pause before looking up the element; an interruption is only logged, and the
            // method goes on to the lookup anyway.
            Thread.sleep(waitTime);
        } catch (Exception ex) {
            RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Error while thread waiting for the actual element " + elementName, "error");
        }
        // findElement throws when nothing matches the XPath, and this call is outside any try, so
        // a missing element propagates to the caller instead of returning false.
        WebElement element = driver.findElement(By.xpath(xPath));
        // A hidden or disabled element skips both screenshots and the click, and the method
        // returns false.
        if (element.isDisplayed() && element.isEnabled()) {
            RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | " + elementName + " is Displayed and Enabled.", null);
            try {
                before = ScreenShot.takeScreenShot(element, driver, elementName, true, waitTime);
            } catch (InterruptedException e) {
                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | While thread waiting time, screenshot taken failed before " + elementName + " is click.", null);
            }

            RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Screenshot taken before " + elementName + " is click.", null);
            if (before != null) {
                try {
                    String text = "Step :" + stepNumber + " Before " + elementName + " " + " is click";
                    String status = "pass";
                    beforeElement = pdfMaker.writePdf(text, stepNumber, "before", elementName, status, before, Image.ALIGN_CENTER);
                    // Example: testNumber "3", stepNumber "2", nameOfAccount "acct" gives the key
                    // "test3step2beforeacct".
                    String key = "test" + testNumber + "step" + stepNumber + "before" + nameOfAccount;
                    pdfContentMap.put(key, beforeElement);
                    RegressionTest.keyList.add(key);
                } catch (DocumentException | IOException e) {
                    RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Error while writing content to Pdf.", "error");
                    e.printStackTrace();
                }
            } else {
                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | failed to take screenshot before " + elementName + " is click.", "error");
            }
            try {
                // A failed click sets result to false, but the method still waits and attempts the
                // after screenshot below.
                element.click();

                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | " + elementName + " is clicked.", null);
                result = true;
            } catch (Exception ex) {
                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Error while clicking " + elementName, "error");
                result = false;
            }

            try {
                Thread.sleep(waitTime);
            } catch (Exception ex) {
                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Error while thread waiting for the next element " + elementName, "error");
            }
            // This lookup is also outside a try, so if the next expected element is absent an
            // exception escapes even after a successful click.
            WebElement nextExpectedElement = driver.findElement(By.xpath(nextExpectedElementXpath));
            if (nextExpectedElement.isDisplayed() && nextExpectedElement.isEnabled()) {
                System.out.println("Next expected element is visible");

                try {
                    // The after screenshot is still taken relative to the clicked element, with
                    // the flag false, unlike the before shot, which passes true.
                    after = ScreenShot.takeScreenShot(element, driver, elementName, false, waitTime);
                } catch (InterruptedException e) {
                    RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | While thread waiting time, screenshot taken failed after " + elementName + " is clicked", null);
                }
                System.out.println("ScreenShot taken after " + elementName + " is clicked");
                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Screenshot taken after " + elementName + " is clicked.", null);

            } else
                System.out.println("Next expected element is not visible");

            // after stays null when the next expected element was not visible, so that case is
            // logged here as a screenshot failure.
            if (after != null) {
                try {

                    String text = "Step :" + stepNumber + " After " + elementName + " " + " is clicked";
                    String status = "pass";
                    afterElement = pdfMaker.writePdf(text, stepNumber, " after", elementName, status, after, Image.ALIGN_CENTER);
                    String key = "test" + testNumber + "step" + stepNumber + "after" + nameOfAccount;
                    pdfContentMap.put(key, afterElement);
                    RegressionTest.keyList.add(key);
                } catch (DocumentException | IOException e) {
                    RegressionTest.setLog(" | Test: " + testNumber + " | Step: " + stepNumber + "| Error while writing content to Pdf.", "error");
                    e.printStackTrace();
                }
            } else {
                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Failed to take screenshot after " + elementName + " is clicked.", "error");
            }
        } else {
            RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | " + elementName + " is not displayed or enabled.", "error");
            result = false;
        }
        return result;
    }

    /**
     * Same before/action/after flow as performClick, but with no initial pause, and the after
     * screenshot does not depend on any next expected element.
     */
    public boolean enterValue(WebDriver driver, String xPath, String elementName, String testNumber, String stepNumber, PdfMaker pdfMaker, String value, long waitTime, String nextExpectedElementXpath, String nameOfAccount) {
        boolean result;

        Image before = null;
        Image after = null;

        Map<String, ArrayList<Element>> pdfContentMap = PdfMaker.getPdfContentMap();

        ArrayList<Element> beforeElement = null;
        ArrayList<Element> afterElement = null;

        // Not wrapped in a try, so a missing element throws to the caller rather than returning
        // false.
        WebElement element = driver.findElement(By.xpath(xPath));
        if (element.isDisplayed() && element.isEnabled()) {
            RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | " + elementName + " is displayed and enabled." , null);
            try {
                before = ScreenShot.takeScreenShot(element, driver, elementName, true, waitTime);
            } catch (InterruptedException e) {
                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | While thread waiting time, screenshot taken failed before " + value + " is enter.", null);
            }

            RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Screenshot taken before value is entered in " + elementName, null);
            if (before != null) {
                try {
                    String text = "Step :" + stepNumber + " Before the value is entered in " + elementName + ".";
                    String status = "pass";
                    beforeElement = pdfMaker.writePdf(text, stepNumber, "before", elementName, status, before, Image.ALIGN_CENTER);
                    String key = "test" + testNumber + "step" + stepNumber + "before" + nameOfAccount;
                    pdfContentMap.put(key, beforeElement);
                    RegressionTest.keyList.add(key);
                } catch (DocumentException | IOException e) {
                    RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Error while writing content to Pdf.", "error");
                    e.printStackTrace();
                }
            } else {
                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Failed to take screenshot before " + elementName + " is click.", "error");
            }
            try {
                // Clicking focuses the field and clear removes existing text, so value replaces
                // the current content rather than being appended to it.
                element.click();
                element.clear();
                element.sendKeys(value);

                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | value is entered in " + elementName, null);
                result = true;
            } catch (Exception ex) {
                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Error while entering value in " + elementName, "error");
                // Any exception from click, clear or sendKeys lands here; the after screenshot is
                // still attempted below.
                result = false;
            }
            try {
                // Taken with the same true flag as the before shot, right after typing, with no
                // pause between.
                after = ScreenShot.takeScreenShot(element, driver, elementName, true, waitTime);
            } catch (InterruptedException e) {
                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | While thread waiting time, screenshot taken failed after " + value + " is entered", null);
            }
            RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Screenshot taken after value is entered in " + elementName, null);
            if (after != null) {
                try {

                    String text = "Step :" + stepNumber + " After the value is entered in " + elementName + ".";
                    String status = "pass";
                    afterElement = pdfMaker.writePdf(text, stepNumber, "after", elementName, status, after, Image.ALIGN_CENTER);
                    // Example: testNumber "3", stepNumber "4", nameOfAccount "acct" gives
                    // "test3step4afteracct", which sits next to the matching before key in the
                    // map.
                    String key = "test" + testNumber + "step" + stepNumber + "after" + nameOfAccount;
                    pdfContentMap.put(key, afterElement);
                    RegressionTest.keyList.add(key);
                } catch (DocumentException | IOException e) {
                    RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Error while writing content to Pdf.", "error");
                    e.printStackTrace();
                }
            } else {
                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Failed to take Screenshot after value is entered in " + elementName, "error");
            }
        } else {
            RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | " + elementName + " is not displayed or enabled.", "error");
            result = false;
        }
        return result;
    }

    /**
     * Returns true only if the expected element is displayed and enabled after the wait; a failure
     * to load the URL or to write the before screenshot does not set the result by itself.
     */
    public boolean openWebPage(WebDriver driver, String url, int waitTime, String testNumber, String stepNumber, PdfMaker pdfMaker, String expectedElementXpath) {
        boolean result;

        Image before = null;
        Image after = null;

        Map<String, ArrayList<Element>> pdfContentMap = PdfMaker.getPdfContentMap();

        ArrayList<Element> beforeElement = null;
        ArrayList<Element> afterElement = null;

        try {
            RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Opening \"" + url + "\" ", null);
            driver.get(url);

            // Taken after driver.get has returned, with no element, no name, the flag false and
            // zero wait, so it shows the page as first loaded.
            before = ScreenShot.takeScreenShot(null, driver, null, false, 0);
            if (before != null) {
                try {
                    String text = "Step :" + stepNumber + " Before \"" + url + "\" load.";
                    String status = "pass";
                    beforeElement = pdfMaker.writePdf(text, stepNumber, "before", null, status, before, Image.ALIGN_CENTER);
                    // Page keys carry no account name, for example "test3step1before", so the same
                    // test and step number always maps to one entry.
                    String key = "test" + testNumber + "step" + stepNumber + "before";
                    pdfContentMap.put(key, beforeElement);
                    RegressionTest.keyList.add(key);
                } catch (DocumentException | IOException e) {
                    RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Error while writing content to Pdf.", "error");
                    e.printStackTrace();
                }
            } else {
                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Failed to take Screenshot before " + url + " is load.", "error");
            }
        } catch (Exception e) {
            RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Error while loading " + url, "error");
        }
        try {
            // The sleep is inside the try, so an interruption falls to the catch below and makes
            // the method return false.
            Thread.sleep(waitTime);
            // If the expected element is absent, findElement throws and the catch below returns
            // false without taking the after screenshot.
            WebElement nextExpectedElement = driver.findElement(By.xpath(expectedElementXpath));
            if (nextExpectedElement.isDisplayed() && nextExpectedElement.isEnabled()) {
                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | \"" + url + "\" Loaded.", null);
                result = true;

                // Only taken once the expected element is visible, so a page that never shows it
                // gets no after entry in the map or key list.
                after = ScreenShot.takeScreenShot(null, driver, null, false, 0);
                if (after != null) {
                    try {

                        String text = "Step :" + stepNumber + " after \"" + url + "\" loaded.";
                        String status = "pass";
                        afterElement = pdfMaker.writePdf(text, stepNumber, "after", null, status, after, Image.ALIGN_CENTER);
                        String key = "test" + testNumber + "step" + stepNumber + "after";
                        pdfContentMap.put(key, afterElement);
                        RegressionTest.keyList.add(key);
                    } catch (DocumentException | IOException e) {
                        RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Error while writing content to Pdf.", "error");
                        e.printStackTrace();
                    }
                } else {
                    RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Failed to take Screenshot after " + url + " is load.", "error");
                }
            } else {
                RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | ExpectedElement not visible after " + url + " is loaded.", "error");
                result = false;
            }
        }
        catch (Exception e) {
            // Covers interruption, lookup failure and any PDF or screenshot exception escaping
            // this block, all reported with the same load-error message.
            RegressionTest.setLog("| Test: " + testNumber + " | Step: " + stepNumber + " | Error while loading " + url, "error");
            result = false;
        }
        // Printed to standard output in addition to the RegressionTest log.
        System.out.println("result: " + result);
        return result;
    }
}
