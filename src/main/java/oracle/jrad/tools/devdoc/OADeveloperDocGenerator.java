package oracle.jrad.tools.devdoc;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.tools.devdoc.DeveloperDocGenerator;
import oracle.jrad.tools.util.CommandLineProcessor;
import oracle.adf.mds.util.CommandLineArgs;
import oracle.adf.mds.util.MessageFormatResource;

/**
 *  This is the runner class of the Developer Doc generator.  It processes the
 *  command-line parameters, sets up the tool accordingly and generates the
 *  Developer Documentation.
 */
public class OADeveloperDocGenerator
{

  // Utility for outputting log and error messages.
  private static MessageFormatResource sUserMsgResource =
    new MessageFormatResource("oracle.jrad.tools.ToolsResources");

  public static void main (String[] args)
  {
    if (args.length == 0 || args[0].equals("-help"))
    {
      displayUsage();
      System.exit(0);
    }
    
    CommandLineArgs clArgs = null;

    String validArgs =
      "rootDir*|outputDir*|mmdDir*|scope|rootPackage|overviewSummary|xsl|css";

    try
    {
      MDSException.init("oracle.adf.mds.exception.MDSResources");
      clArgs = new CommandLineProcessor(args, true, validArgs).processArgs();
    }
    catch (MDSException de)
    {
      System.out.println(sUserMsgResource.getMessage("ERROR") + " " +
                         de.getErrorMessage());
      System.out.println();
      displayUsage();

      System.exit(1);
    }
    catch (MissingResourceException mre)
    {
      System.out.println("ERROR: Missing resource bundle MDSResources file.");
      System.exit(1);
    }


    String templateDocRootDir = clArgs.getValue("rootDir",
                                                "");
    //to get mmd directory
    String mmdDirectory = clArgs.getValue("mmdDir", "");

    //mmd scopes
    String mdmScope = clArgs.getValue("scope", "");

    String mmdFilePaths[] = null;
    mmdFilePaths = new String[3];
    mmdFilePaths[0] = mmdDirectory + File.separator + "UIXElementList.xml";
    mmdFilePaths[1] = mmdDirectory + File.separator + "JRADElementList.xml";
    mmdFilePaths[2] = mmdDirectory + File.separator + "OAElementList.xml";

    //Name of package for which developer doc is to be generated
    String packagePath = clArgs.getValue("rootPackage", "");
    if (packagePath.equals("/"))
       packagePath = "";
    else if (!packagePath.equals("") && !packagePath.startsWith("/"))
       packagePath = "/" + packagePath;

    String overviewSummary = clArgs.getValue("overviewSummary", "");
    if (overviewSummary != null && !overviewSummary.equals(""))
    {
       File overviewSummaryFile = new File(overviewSummary);
       overviewSummary = overviewSummaryFile.getAbsolutePath();
    }

    String templateOutputRootDir =
      clArgs.getValue("outputDir", "");

    File out = new File(templateOutputRootDir);
    templateOutputRootDir = out.getAbsolutePath();

    try 
    {
      // check for xsl file given in command line, other wise make this point to the default
      // xsl file shipped in the jar
      String xslFile = clArgs.getValue("xsl", "");
      URL xslFileLocation = null; 
      if ( xslFile == null || xslFile.equals("")  )
      {
         xslFileLocation = 
            OADeveloperDocGenerator.class.getResource("OADeveloperDocDocument.xsl");
      }
      else
      {
        try 
        {
           xslFileLocation = new File(xslFile).toURL();
        }
        catch (MalformedURLException e)
        {
           throw new MDSException(e, "INVALID_FILE", xslFile, null, null);
        }
      }

      // Accept a value for the css parameter in the command line.
      String cssFile = clArgs.getValue("css", "");
      URL cssFileLocation = null; 
      if ( !( cssFile == null || cssFile.equals("")  ) )
      {
        try 
        {
           cssFileLocation = new File(cssFile).toURL();
        }
        catch (MalformedURLException e)
        {
           throw new MDSException(e, "INVALID_FILE", cssFile, null, null);
        }
      }


      DeveloperDocGenerator generator = 
         new DeveloperDocGenerator(templateDocRootDir, templateOutputRootDir, mmdFilePaths, 
                                   mdmScope, packagePath, overviewSummary, xslFileLocation, cssFileLocation);

      generator.setDeveloperDocDocumentImpl(new OADeveloperDocDocumentImpl());

      generator.generateDeveloperDocs();
    } 
    catch (MDSException mde)
    {
      System.out.println("\n" + sUserMsgResource.getMessage("DEVDOC_GENERATOR_FAILURE"));
      System.out.println("\n" + sUserMsgResource.getMessage("ERROR") + " " +
                         mde.getErrorMessage());
      return;
    }

    System.out.println("\n" + sUserMsgResource.getMessage("DEVDOC_GENERATOR_SUCCESS"));
  }

  /**
   * Retrieves the usage message from the resource bundle and displays it.
   */
  private static void displayUsage()
  {
    String usageString = sUserMsgResource.getMessage("DEVDOC_GENERATOR_TOOL_USAGE");
    System.out.println(usageString);
  }
}
