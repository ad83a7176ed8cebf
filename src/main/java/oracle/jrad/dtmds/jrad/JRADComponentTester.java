package oracle.jrad.dtmds.jrad;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.ResourceBundle;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUtils;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.CommandLineArgs;
import oracle.jrad.dtmds.jrad.tests.BasicTest;
import oracle.jrad.dtmds.jrad.tests.Bc4jTest;
import oracle.jrad.dtmds.jrad.tests.DBConnectionTest;
import oracle.jrad.dtmds.jrad.tests.GroupingsTest;
import oracle.jrad.dtmds.jrad.tests.InheritanceTest;
import oracle.jrad.dtmds.jrad.tests.InstanceChildTagsTest;
import oracle.jrad.dtmds.jrad.tests.JRADTestResult;
import oracle.jrad.dtmds.jrad.tests.MenuTest;
import oracle.jrad.dtmds.jrad.tests.MultiDocTest;
import oracle.jrad.dtmds.jrad.tests.PackageTest;
import oracle.jrad.dtmds.jrad.tests.SearchTest;
import oracle.jrad.dtmds.jrad.tests.StyleChangeTest;
import oracle.jrad.dtmds.jrad.tests.TestUtils;
import oracle.jrad.dtmds.jrad.tests.ValidChildTagsTest;
import oracle.jrad.dtmds.jrad.tests.XMLPathTest;
import oracle.jrad.dtmds.metamodel.OAMMFactory;
import oracle.jrad.tools.Utils;

/**
 * Class that is the entry point to JRAD component testing framework.
 */
public class JRADComponentTester 
{
  
  public static String[] quickTests = {"Basic", "Inheritance", "MultiDoc", "XMLPath", "Search", "Package", "Groupings", "InstanceChildTags", "StyleChange", "ValidChildTags"};
  public static String[] longTests = {"Menu"}; 
  public static String[] otherTests = {"Bc4j", "DBConnection"};
  
  public static void printHelpMessage()
  {
    System.out.println("\nUsage: ");
    System.out.println("dtmdstest testname [-rootDir \"jdev root directory\"] [-mmddir \"Directory for MMD files\"] \n");
    
    System.out.println("Example: ");
    System.out.println("dtmdstest testname -rootDir d:\\deliver\\jdev -mmdDir d:\\deliver\\jdev\\myhtml\\oa_html\\jrad \n");
    
    System.out.println("List of available tests");
    System.out.println("-----------------------");
    for (int i=0; i<quickTests.length; i++)
    {
      System.out.println(quickTests[i]);
    }
    for (int i=0; i<longTests.length; i++)
    {
      System.out.println(longTests[i]);
    }
    for (int i=0; i<otherTests.length; i++)
    {
      System.out.println(otherTests[i]);
    }
    
    System.out.println("\n\"quick\" for quick tests ");
    System.out.println("\"all\" for all the tests \n");
  }
  
  public static void verifyDirectories(String pRootDirValue, String pMmdDirValue)
  {
    verifyExistence(pRootDirValue, ROOTDIR);
    verifyExistence(pMmdDirValue, MMDDIR);
  }
  
  public static void verifyExistence(String pValue, String pName)
  {
    if (pValue == null || pValue.equals(""))
    {
      System.out.println("Parameter \"" + pName + "\" has not been supplied");
      printHelpMessage();
      System.exit(1);
    }
    File f = new File(pValue);
    if (!f.exists())
    {
      System.out.println("The directory \"" + f + "\" does not exist");
      printHelpMessage();
      System.exit(1);
    }
  }

  public static void main(String[] argv)
  {
    MDSMetadataManager manager = null;
    
    if (argv.length == 0 || argv[0].equals("-help"))
    {
      printHelpMessage();
      System.exit(0);
    }
    
    FileWriter fileWriter = null;
    try
    {
      fileWriter = new FileWriter( LOG_FILE_NAME, false); //Don't append on top of the file.
      sLogWriter  = new PrintWriter (fileWriter);
    }
    catch ( IOException ioExc )
    {
      //If there is an exception opening the log file, print to the console.
      sLogWriter = new PrintWriter( new OutputStreamWriter(System.out));
    }   

    CommandLineArgs cmdLine = new CommandLineArgs(argv);
    String testName = cmdLine.getValueByPosition(1);
    String rootDir = cmdLine.getArgValue(ROOTDIR, "");
    String mmdDir = cmdLine.getArgValue(MMDDIR, "");
    
    verifyDirectories(rootDir, mmdDir);
    
    try
    {
      String resourceName = "oracle.jrad.dtmds.jrad.resource.JRADMetadataResources";
      MDSMetadataManager.registerMetadataResource(resourceName, ResourceBundle.getBundle(resourceName));
      MDSMetadataManager.registerMetadataResource("oracle.jrad.dtmds.jrad.resource.OAResources");
      
      manager = new MDSMetadataManager(rootDir, mmdDir, false, false);
      manager.setMMFactory(OAMMFactory.sharedInstance());
      MDSUtils.loadAndProcessOAMMD(manager, mmdDir);
      Utils.registerOANamespaces(manager);

      // List collecting the results of the tests that are run
      testResult = new ArrayList();

      // Register the global package callback
      manager.registerObjectCallback("http://xmlns.oracle.com/jrad", "package", "oracle.jrad.dtmds.jrad.OAPackageCallback");

      // Register the global document callback
      manager.registerObjectCallback(null, "<document>", "oracle.jrad.dtmds.jrad.OADocumentCallbackImpl");

      // register the JDev home directory
      manager.setJDevHome(rootDir);

    }
    catch (MDSException e)
    {
      System.out.println("Exception: " + e.getErrorMessage());
      if (Debug.DEBUG)
      {
        e.printStackTrace();
      }
    }
    
    // Run the tests
    // -------------
    if (testName.equalsIgnoreCase("Basic") || testName.equalsIgnoreCase("MultiDoc") || testName.equalsIgnoreCase("XMLPath") || testName.equalsIgnoreCase("Inheritance") || testName.equalsIgnoreCase("ValidChildTags") || testName.equalsIgnoreCase("all") || testName.equalsIgnoreCase("quick"))
    {
      String localTestName = "BasicTest";
      try
      {
        MDSDocument doc = manager.createDocument(null, null, "package");

        getLogWriter().println("********************** Running BasicTest");
        if (BasicTest.test(doc, getLogWriter()))
        {
          printPass(localTestName);
        }
        else
        {
          printFail(localTestName);
        }
        getLogWriter().println("********************** Completed BasicTest");
      }
      catch (Exception exc)
      {
        printFail(localTestName);
        System.out.println("Exception in " + localTestName + " :");
        exc.printStackTrace();
      }
      
      if (testName.equalsIgnoreCase("MultiDoc") || testName.equalsIgnoreCase("Inheritance") || testName.equalsIgnoreCase("all") || testName.equalsIgnoreCase("quick"))
      {
        localTestName = "MultiDocTest";
        try
        {
          getLogWriter().println("********************** Running MultiDocTest");
          if (MultiDocTest.test(manager, getLogWriter()))
          {
            printPass(localTestName);
          }
          else
          {
            printFail(localTestName);
          }
          getLogWriter().println("********************** Completed MultiDocTest");
        }
        catch (Exception exc)
        {
          printFail(localTestName);
          System.out.println("Exception in " + localTestName + " : ");
          exc.printStackTrace();
        }
      }
  
      if (testName.equalsIgnoreCase("XMLPath") || testName.equalsIgnoreCase("all"))
      {
        localTestName = "XMLPath";
  
        // Obtain the current value of XML Path
        String existingXMLPath = manager.getXMLPath();
  
        String fromDirectory = MDSUtils.getFirstDirectory(existingXMLPath);
        String todirectory = fromDirectory + "2_temp";
        
        // Make sure the directory exists
        File file = new File(todirectory);
        file.mkdirs();
        
        // Set the XMLPath
        manager.setXMLPath(existingXMLPath + ";" + todirectory);
        try
        {
          if (XMLPathTest.test(manager, fromDirectory, todirectory))
          {
            printPass(localTestName);
          }
          else
          {
            printFail(localTestName);
          }
          
        }
        catch (Exception exc)
        {
          printFail(localTestName);
          System.out.println("Exception in " + localTestName + " : ");
          exc.printStackTrace();
        }
        finally
        {
          manager.setXMLPath(existingXMLPath);
        }
  
      }
      if (testName.equalsIgnoreCase("Inheritance") || testName.equalsIgnoreCase("all") || testName.equalsIgnoreCase("quick"))
      {
        localTestName = "InheritanceTest";
        try
        {
          getLogWriter().println("********************** Running InheritanceTest");
          if (InheritanceTest.test(manager, getLogWriter()))
          {
            printPass(localTestName);
          }
          else
          {
            printFail(localTestName);
          }
          getLogWriter().println("********************** Completed InheritanceTest");
        }
        catch (Exception exc)
        {
          printFail(localTestName);
          System.out.println("Exception in " + localTestName + " : ");
          exc.printStackTrace();
        }
      }
      
      if (testName.equalsIgnoreCase("ValidChildTags") || testName.equalsIgnoreCase("all") || testName.equalsIgnoreCase("quick"))
      {
        localTestName = "ValidChildTags";
        try
        {
          if (ValidChildTagsTest.test(manager))
          {
            printPass(localTestName);
          }
          else
          {
            printFail(localTestName);
          }
        }
        catch (Exception exc)
        {
          printFail(localTestName);
          System.out.println("Exception in " + localTestName + " : ");
          exc.printStackTrace();
        }
      }
    }  
    if (testName.equalsIgnoreCase("all") || testName.equalsIgnoreCase("DBConnection"))
    {
      String localTestName = "DBConnectionTest";
      try
      {
        getLogWriter().println("********************** Running DBConnectionTest");
        if (DBConnectionTest.test(manager, rootDir, getLogWriter()))
        {
          printPass(localTestName);
        }
        else
        {
          printFail(localTestName);
        }
        getLogWriter().println("********************** Completed DBConnectionTest");
      }
      catch (Exception exc)
      {
        printFail(localTestName);
        System.out.println("Exception in " + localTestName + " : ");
        exc.printStackTrace();
      }
    }
    
    if (testName.equalsIgnoreCase("all") || testName.equalsIgnoreCase("StyleChange"))
    {
      String localTestName = "StyleChangeTest";
      try
      {
        if (StyleChangeTest.test(manager))
        {
          printPass(localTestName);
        }
        else
        {
          printFail(localTestName);
        }
      }
      catch (Exception exc)
      {
        printFail(localTestName);
        System.out.println("Exception in " + localTestName + " : ");
        exc.printStackTrace();
      }
    }
    
    if (testName.equalsIgnoreCase("Search") || testName.equalsIgnoreCase("all") || testName.equalsIgnoreCase("quick"))
    {
      String localTestName = "SearchTest";
      try
      {
        getLogWriter().println("********************** Running SearchTest");
        if (SearchTest.test(manager, getLogWriter()))
        {
          printPass(localTestName);
        }
        else
        {
          printFail(localTestName);
        }
        getLogWriter().println("********************** Completed SearchTest");
      }
      catch (Exception exc)
      {
        printFail(localTestName);
        System.out.println("Exception in " + localTestName + " : ");
        exc.printStackTrace();
      }
    }
    
    if (testName.equalsIgnoreCase("groupings") || testName.equalsIgnoreCase("quick") || testName.equalsIgnoreCase("all"))
    {
      String localTestName = "groupingsTest";
      try
      {
        getLogWriter().println("********************** Running GroupingsTest");
        if (GroupingsTest.test(manager, getLogWriter()))
        {
          printPass(localTestName);
        }
        else
        {
          printFail(localTestName);
        }
        getLogWriter().println("********************** Completed GroupingsTest");
      }
      catch (Exception exc)
      {
        printFail(localTestName);
        System.out.println("Exception in " + localTestName + " : ");
        exc.printStackTrace();
      }
    }
    if (testName.equalsIgnoreCase("package") || testName.equalsIgnoreCase("quick") || testName.equalsIgnoreCase("all"))
    {
      String localTestName = "packageTest";
      try
      {
        getLogWriter().println("********************** Running PackageTest");
        if (PackageTest.test(manager, getLogWriter()))
        {
          printPass(localTestName);
        }
        else
        {
          printFail(localTestName);
        }
        getLogWriter().println("********************** Completed PackageTest");
      }
      catch (Exception exc)
      {
        printFail(localTestName);
        System.out.println("Exception in " + localTestName + " : ");
        exc.printStackTrace();
      }
    }
    
    if (testName.equalsIgnoreCase("instanceChildTags") || testName.equalsIgnoreCase("quick") || testName.equalsIgnoreCase("all"))
    {
      String localTestName = "InstanceChildTagsTest";
      try
      {
        if (InstanceChildTagsTest.test(manager))
        {
          printPass(localTestName);
        }
        else
        {
          printFail(localTestName);
        }
      }
      catch (Exception exc)
      {
        printFail(localTestName);
        System.out.println("Exception in " + localTestName + " : ");
        exc.printStackTrace();
      }
    }
    if (testName.equalsIgnoreCase("Menu") || testName.equalsIgnoreCase("all"))
    {
      String localTestName = "MenuTest";
      try
      {
        if (MenuTest.test(manager))
        {
          printPass(localTestName);
        }
        else
        {
          printFail(localTestName);
        }
      }
      catch (Exception exc)
      {
        printFail(localTestName);
        System.out.println("Exception in " + localTestName + " : ");
        exc.printStackTrace();
      }
    }
    if (testName.equalsIgnoreCase("all") || testName.equalsIgnoreCase("bc4j"))
    {
      String localTestName = "bc4jTest";
      try
      {
        if (Bc4jTest.test(manager, argv[1]))
        {
          printPass(localTestName);
        }
        else
        {
          printFail(localTestName);
        }
      }
      catch (Exception exc)
      {
        printFail(localTestName);
        System.out.println("Exception in " + localTestName + " : ");
        exc.printStackTrace();
      }
    }
    
  
    //Print out the test results and close the log file
    try
    {
      sLogWriter.close();
      if ( fileWriter != null )
        fileWriter.close();
    }
    catch ( IOException e )
    {
      //Since closing the file does not have any consequence on the rest of the program, ignore the exception.
    }
    
    //Print the test results
    printResults(testResult);
    
    System.out.println("\n**** Please check " + LOG_FILE_NAME + " for test output");
  }
  
  /**
   * Get the PrintWriter that can be used by the callbacks to write a log file.
   */
  public static PrintWriter getLogWriter()
  {
    return sLogWriter;
  }

  public static void printResults(ArrayList pResults)
  {
    System.out.println("\nTest Results");
    System.out.println("------------\n");
    
    for (int i=0; i<pResults.size(); i++)
    {
      JRADTestResult result = (JRADTestResult) pResults.get(i);
      System.out.println(result);
    }
  }
  
  public static void printPass(String pTestName)
  {
    TestUtils.printPass(pTestName);
    testResult.add(new JRADTestResult(pTestName, PASS));
  }
  
  public static void printFail(String pTestName)
  {
    TestUtils.printFail(pTestName);
    testResult.add(new JRADTestResult(pTestName, FAIL));
  }
  
  private static PrintWriter sLogWriter;

  public static String ROOTDIR = "rootDir";
  public static String MMDDIR = "mmdDir";
  public static ArrayList testResult;
  public static String PASS = "Passed";
  public static String FAIL = "Failed";
  public static String LOG_FILE_NAME = "dtmdstest.log";
  
}
