/*
 * Sends one HTML email over authenticated SMTP with file attachments, set up either from a
 * properties file or from six command-line values. main picks the mode from the argument count,
 * then runs a fixed chain: loadProperty (file mode only), validateProperty, loadHtmlBody, then
 * attachFile, which calls sendMail. Each step writes its results into the static fields below and
 * the next step reads them from there, so the steps must run in this order. A failed step prints a
 * message and stops the chain before anything is sent, and main catches any exception that reaches
 * it.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class MailUtility {
	
	//Initialization of parameters for import from properties file
	
	static File propFile;   //propFile is of type File and refers to the Config File
	static File webFile ;
	static File attachFile;
	static File File ;
	static FileReader filereader ;	
	static Properties prop ;
	static String propFileName ;
	/**
	 * Collects the HTML lines read by loadHtmlBody; it is static and is not cleared between calls.
	 */
	static StringBuffer stringBuffer = new StringBuffer();
	static String htmlBody ;
	static String attachment ;
	static String receiverId ;
	static String senderId = null ;
	static String password = null ;
	static String subject = "";
	/**
	 * Subject actually set on the message: the configured subject plus a timestamp in file mode,
	 * and the plain subject in six-argument mode.
	 */
	static String subjectWithDate ;
	static String htmlFile =  null ;
	static String dateTime ;
	static File singleAttachFile ;
	
	
	/**
	 * One argument is the path of a properties file; six arguments are sender, password, receiver,
	 * subject, HTML body path and a single attachment path, in that order. Any other count only
	 * prints a message.
	 */
	public static void main(String[] args)
	{
		prop = new Properties();
		propFileName = null ;
		
		try 
		{
			if(args.length != 0)
			{
				if(args.length == 1)
				{
					propFileName = args[0]; //Path of the configuration file is passed to propFileName
					propFile = new File(propFileName);
					// A missing or zero-length file is rejected here, before Properties.load ever
					// runs.
					if(propFile.exists() && propFile.length()!= 0)
					{
						System.out.println("Config file exist in the path "+propFileName+" and size > 0");
						
						//Calls the loadProperty method if above condition is true
						boolean loadPropertyCheck = loadProperty(propFileName);
										
						if(loadPropertyCheck)
						{
							boolean validation = validateProperty();//property validation
							if(validation)
							{
								boolean loadHtmlBodyCheck = loadHtmlBody(htmlFile);
								if(loadHtmlBodyCheck)
								{
									//attachFile() is called if the above conditions were true
									//Sending false as single Attach => multiple attachment option
									attachFile(false);
									
								}
								else
								{
									System.out.println("Failed to load HtmlBody");
								}
							}
							else
							{
								System.out.println("Property validation failed");
							}
						}
						else
						{
							System.out.println("Failed to load Property file");
						}
					}
					else
					{
						System.out.println("Config file not exist in the path "+propFileName+" or file size = 0");
					}
				}
				else if(args.length == 6)
				{
					for(int i = 0; i < 6 ; i++)
					{
						//the password (second argument) is not printed
						System.out.println("Arg"+i+": "+ (i == 1 ? "******" : args[i]));
					}
					
					senderId = args[0];
					password = args[1];
					receiverId = args[2];
					// No timestamp is added in this mode, unlike loadProperty, so both subject
					// fields hold the same text.
					subjectWithDate = subject = args[3];
					htmlFile = args[4];
					// Only wrapped here; attachFile checks later whether the file exists, and a
					// missing file still lets the mail go out without it.
					singleAttachFile = new File(args[5]);
					
					
					boolean validation = validateProperty();//property validation
					if(validation)
					{
						System.out.println("validation successful");
						boolean loadHtmlBodyCheck = loadHtmlBody(htmlFile);//loads html body
						if(loadHtmlBodyCheck)
						{
							//attachFile() is called if the above conditions were true
							System.out.println("loadhtmlbody successful");
							//Sending true as single Attach
							attachFile(true);
							
						}
						else
						{
							System.out.println("Failed to load HtmlBody");
							
						}
					}
					else
					{
						System.out.println("Property validation failed");
						
					}
					
				}
				else
				{
					//If the argument length is anything but 1 or 6
					System.out.println("Required arguments not given");
				}
											
			}
			else
			{
				//If no arguments were provided during the call of the MailUtility Program
				System.out.println("No arguments given. Please give arguments");
			}
		}
		
		catch (Exception e)
		{
			System.out.println("Main Method Exception"+e.getMessage());
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Loads the file into the shared prop object, copies five keys into the static fields and
	 * builds subjectWithDate by appending a space and the current local time as month/day/year
	 * hours:minutes:seconds. Returns true only if every step finished without an exception.
	 */
	public static boolean loadProperty(String propFileName)
	{
		boolean returnStatus = false ;
		try
		{
			System.out.println("Importing Configuration Properties...");
			filereader = new FileReader(propFileName);
			
			if(filereader != null)
			{
				prop.load(filereader);
				filereader.close();
			}
			else
			{
				System.out.println("File is Empty");
				returnStatus = false;
			}
			
			//Assign property values to corresponding variables
			receiverId = prop.getProperty("receiverId");
			senderId = prop.getProperty("senderId");
			password = prop.getProperty("password");
			htmlFile = prop.getProperty("htmlFile");
			subject = prop.getProperty("subject");

			Date timeStamp = new Date();
			SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			dateTime = dateFormatter.format(timeStamp);
			// A file with no subject key leaves subject null, so this concat throws and the catch
			// makes the method return false.
			subjectWithDate = subject.concat(" ").concat(dateTime);
			
			System.out.println("Configuration Successfully imported...");
			System.out.println("Subject: "+subjectWithDate);
				
			returnStatus = true;
		}
		catch(Exception e)
		{
			System.out.println("LoadProperty Exception" +e.getMessage());
		}
		
		return returnStatus;
	}
	
	/**
	 * Reports every empty field rather than stopping at the first, so one run can print several
	 * problems. senderId, password and receiverId must be non-null here, since isEmpty is called
	 * on each directly; htmlFile is not checked.
	 */
	public static boolean validateProperty()
	{	
		boolean returnStatus = true;
		
		if(senderId.isEmpty())
		{
			System.out.println("SenderId is empty");
			returnStatus = false;
		}
		else
		{
			System.out.println("Sender ID: "+senderId);
		}
		if(password.isEmpty())
		{
			System.out.println("Password is empty");
			returnStatus = false;
		}
		
		if(receiverId.isEmpty())
		{
			System.out.println("ReceiverId is empty");
			returnStatus = false;
		}
		else
		{
			System.out.println("Receiver ID: "+receiverId);
		}
		return returnStatus;
	}
	

	/**
	 * Reads the file line by line into stringBuffer and publishes the text through htmlBody.
	 * readLine drops line terminators, so the last word of one line and the first of the next run
	 * together unless markup separates them. Returns false for a missing file, a file with no
	 * lines, or a read error.
	 */
	public static boolean loadHtmlBody(String htmlFile)
	{
		boolean returnStatus ;
		System.out.println("htmlFile Name: "+htmlFile);
		File htmlFileObject = new File(htmlFile);
		
		if(htmlFileObject.exists())
		{
			String line = null;
			try
			{
				FileReader fr = new FileReader(htmlFile);
				BufferedReader br = new BufferedReader(fr);
				
				if((line = br.readLine()) != null)
				{
					htmlBody = stringBuffer.append(line).toString();
					while((line = br.readLine())!= null)
					{
						htmlBody = stringBuffer.append(line).toString();
					}
					fr.close();
					br.close();
					System.out.println("Htmlfile readed");
					returnStatus = true;
				}
				else
				{
					System.out.println("Htmlfile is Empty");
					br.close();
					returnStatus = false;
				}
			}
			catch(Exception e)
			{
				System.out.println("LoadHtmlBody Exception: "+e.getMessage());
				returnStatus = false;
			}
		}
		else
		{
			System.out.println("Htmlfile not exist");
			returnStatus = false;
		}
		
		return returnStatus;
	}

	/**
	 * Builds the multipart that sendMail finishes: in multi mode it reads keys attachment1 through
	 * attachment5 from prop, in single mode it uses singleAttachFile. Missing, empty or
	 * nonexistent entries are skipped with a message, and sendMail is called in every case, so a
	 * mail with no attachments is still sent.
	 */
	public static void attachFile(boolean singleAttach) throws MessagingException 
	{
		Multipart multipart = new MimeMultipart();// creating multipart object for attaching file
		MimeBodyPart messageBodyPart;
		DataSource source;
		System.out.println("Attaching Files...");
		
		if(!(singleAttach))
		{
			int count = 0;
			for(int k=1 ; k<=5 ; k++)//loops 5 times to attach attachment1, attachment2 and so on..
			{
				// Example: if attachment1 and attachment3 name existing files, attachment2 is
				// empty and attachment4 and attachment5 are absent, count ends at 2 and the two
				// parts are added in key order.
				if(prop.getProperty("attachment"+k) != null)
				{
					attachment = prop.getProperty("attachment"+k);
					if((!attachment.isEmpty()))
					{
						File attachmentFile = new File(attachment);
						if(attachmentFile.exists())
						{
							count++;
							messageBodyPart = new MimeBodyPart();
							source = new FileDataSource(attachment);
							messageBodyPart.setDataHandler(new DataHandler(source));
							// getName keeps only the last path element, so the recipient sees the
							// bare file name rather than the local path.
							messageBodyPart.setFileName(attachmentFile.getName());
							multipart.addBodyPart(messageBodyPart);
							System.out.println("Attachment"+k+" attached to mail");
						}
						else
						{
							System.out.println("Attachment"+k+" file not exist");
						}
					}
					else
					{
						System.out.println("Attachment"+k+" Empty");
					}
				}
				else
				{
					System.out.println("No property for Attachment" +k);
				}
			}
			if(count >= 1)
			{
				System.out.println(count+" Attachment(s) Added Successfully");
			}
			else
			{
				System.out.println("No Attachment added to mail");
			}
		}
		
		else if(singleAttach)
		{
			System.out.println("SingleAttach=true");
			if(singleAttachFile.exists())
			{
				System.out.println("file exist");
				messageBodyPart = new MimeBodyPart();
				source = new FileDataSource(singleAttachFile.getAbsolutePath());
				messageBodyPart.setDataHandler(new DataHandler(source));
				messageBodyPart.setFileName(singleAttachFile.getName());
				multipart.addBodyPart(messageBodyPart);
				System.out.println("Attachment attached to mail");
			}
			else
			{
				System.out.println("Attachment File not Exist");
			}
			
		}
		
		sendMail(multipart);		
	}
	
	/**
	 * Adds the HTML body as the last part, after any attachments, sets sender, recipients and
	 * subject from the static fields and sends through Transport. A MessagingException is printed
	 * here and not passed on to attachFile or main.
	 */
	public static void sendMail(Multipart multipart)
	{
		Properties props = new Properties();
		props.put("mail.smtp.auth", "true");
		// STARTTLS on port 587 is the submission setup for Gmail's SMTP server, the default when
		// the system properties mail.smtp.host and mail.smtp.port name no other. Login uses
		// senderId and password through the Authenticator.
		props.put("mail.smtp.starttls.enable", "true");
		props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.gmail.com"));
		props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
		
		// getDefaultInstance returns the process-wide default session, so the properties and
		// authenticator given on the first call are the ones kept for later calls in the same JVM.
		Session session = Session.getDefaultInstance(props, new Authenticator() 
		{
			protected PasswordAuthentication getPasswordAuthentication()
			{
				// Reads the static fields when the transport logs in, not when the session is
				// created.
				return new PasswordAuthentication(senderId,password);
			}
		});
		
		try
		{
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(senderId));
			// InternetAddress.parse accepts a comma-separated list, so receiverId may name several
			// recipients.
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(receiverId));
			message.setSubject(subjectWithDate);
		
			BodyPart messageBodyPart = new MimeBodyPart();
			messageBodyPart.setContent(htmlBody,"text/html");	
			multipart.addBodyPart(messageBodyPart);
		
			message.setContent(multipart);
			System.out.println("Sending Mail... Please Wait");
			Transport.send(message);
			System.out.println("Mail Successfully Sent....");
		} 
		catch (MessagingException ex ) 
		{
			ex.printStackTrace();
		}
	}
}
