import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Writes two images into one PDF, each centred and scaled to the same size.
 */
public class compress {
	
	public static void main(String[] args) throws DocumentException, MalformedURLException, IOException {
		
		System.out.println("Start");
			
        //You should create new document object
        Document document = new Document();
         

        //We should instance document writer with path of file which will be created, or exist
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream("C://Users//user//Desktop//Complet_Work_Flow//result//asus.pdf"));
         

        //Open document for writing
        document.open();
        
        
		 //                            --------------------------------------------
		 //                             Add image
		 //                             --------------------------------------------
		 
 		Image img = Toolkit.getDefaultToolkit().createImage("D://Entertainment//user//photos//photo_hd (1).png");
        
 		// With the 0.5 quality argument, iText encodes the AWT image as JPEG at half quality,
 		// giving a smaller file at the cost of detail.
 		com.itextpdf.text.Image image = com.itextpdf.text.Image.getInstance(writer, img, 0.5f);
        
        //Set the alignment of the image
        image.setAlignment(com.itextpdf.text.Image.ALIGN_CENTER);
        // Sets the size to exactly 400 by 275 points without keeping the aspect ratio, so other
        // image shapes will be stretched.
        image.scaleAbsolute(400, 275);
        
        document.add(image);
        
        String image_url = "D://Entertainment//user//photos//photo_hd (3).jpg";
		Image img1 = Toolkit.getDefaultToolkit().createImage(image_url);
		com.itextpdf.text.Image image1 = com.itextpdf.text.Image.getInstance(writer, img1, 0.5f);
		image1.setAlignment(com.itextpdf.text.Image.ALIGN_CENTER);
		image1.scaleAbsolute(400, 275);
		document.add(image1);
        
        
        System.out.println("Close");
        //Close document and outputStream
        document.close();
			
	}

}
