package oracle.jrad.tools;

import java.io.File;
import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUtils;
import oracle.adf.mds.exception.MDSException;
import oracle.jrad.tools.util.CommandLineProcessor;
import oracle.adf.mds.util.CommandLineArgs;
import oracle.adf.mds.util.FileUtils;
import oracle.adf.mds.util.MessageFormatResource;
import oracle.jrad.dtmds.metamodel.OAMMFactory;

//--------------------------------------------------------------------------------
/**
 *  Loads and unloads documents in a root directory to check that they are well formed
 *  and don't contain illegal items.
 */
public class DocChecker 
{
    //==========================================================================
    // CONSTRUCTORS
    //==========================================================================
    public DocChecker(String pMMDDirName)
    {
        this.mMMDDirName = pMMDDirName;
    }
 
    /**
     * Command line entry point.
     */
    public static void main(String[] argv)
    {
        // Display usage if no arguments were passed.
        if (argv.length == 0 || argv[0].equals("-help"))
        {
            // No arguments or -help print the usage and exit with status 0.
            displayUsage();
            System.exit(0);
        }

        CommandLineArgs cmdLineArgs = null;

        // Get and validate command line arguments.
        try
        {
            // Init exception handling with MDS.
            MDSException.init("oracle.adf.mds.exception.MDSResources");

            // Options are separated by "|". rootDir and mmdDir take string values, and
            // includeSubpackages is a flag.
            cmdLineArgs =
                new CommandLineProcessor(argv,                                   // args
                                         true,                                   // ignoreCase
                                         "rootDir*|" +                           // rootDir string option
                                         "mmdDir*|" +                            // mmdDir string option
                                         "includeSubpackages!"                   // includeSubpackages boolean option
                                         ).processArgs();
        }
        catch (MDSException mdse)
        {            
              // Bad arguments print the error and the usage, then exit with status 1. cmdLineArgs
              // is null only on paths that exit.
              System.out.println(sUserMsgResource.getMessage("ERROR") +
                                 " " + mdse.getErrorMessage());
              System.out.println();
              displayUsage();
              System.exit(1);
        } 
        catch (java.util.MissingResourceException mre)
        {
            // This message is plain text because the message bundle itself may be unavailable.
            System.out.println("ERROR: Missing resource bundle "+
                               "MDSResources file.");
            System.exit(1);
        }
        
        // Read in command line arguments.
        String rootDir = cmdLineArgs.getValue("rootDir","");
        String mmdDirName = cmdLineArgs.getValue("mmdDir","");
        String includeSubpackages = cmdLineArgs.getValue("includeSubpackages","n");
        boolean subpackages = false;
        // Only "y" or "yes", in any case, turn subpackages on. The default "n" and any other value
        // leave them off.
        if (includeSubpackages.equalsIgnoreCase("y") ||
            includeSubpackages.equalsIgnoreCase("yes"))
        {
            subpackages = true;
        }
        boolean completedWithoutErrors = false;
        
        try
        {
            completedWithoutErrors = new DocChecker(mmdDirName).checkDocuments(rootDir, subpackages);
        }
        catch (MDSException me)
        {
            // Only setup failures reach this catch: a bad root, no documents, or manager setup.
            // Per-file load errors are handled inside checkDocuments.
            System.out.println("\n" + sUserMsgResource.getMessage("DOC_CHECKER_FAILURE"));
            System.out.println("\n" + sUserMsgResource.getMessage("ERROR") + " " +
                               me.getErrorMessage());

            return;
        }

        if (completedWithoutErrors)
        {
            System.out.println("\n" + 
                               sUserMsgResource.getMessage("DOC_CHECKER_COMPLETED_NO_ERRORS"));
        }
        else
        {
            System.out.println("\n" + sUserMsgResource.getMessage("ERROR") + " " +
                               sUserMsgResource.getMessage("DOC_CHECKER_COMPLETED_SOME_ERRORS"));
        }  
    }
    
    /**
     *  Traverses a document root directory in the file system looking for
     *  JRAD XML files, optionally including subpackages.  Each file found is
     *  loaded as a document and then removed, so that load errors are reported.
     */
    private boolean checkDocuments(String rootDir, boolean includeSubpackages) throws MDSException
    {
        // Save all the JRAD files into an array list.
        File rootDirFile = new File(rootDir);
        // A missing path and a plain file are both rejected with NO_ROOT_DIR.
        if (!rootDirFile.exists() || !rootDirFile.isDirectory())
        {
            // The root does not point to a valid directory.
            throw new MDSException("NO_ROOT_DIR");
        }

        // Get all the JRAD files.
        ArrayList jradFileNamesArray = new ArrayList();
        FileUtils.getJRADXmlFiles(rootDirFile, jradFileNamesArray, includeSubpackages);
                                  
        // An empty tree is an error rather than a run with no errors.
        if (jradFileNamesArray.size() == 0)
        {
            // Error, no documents found in root directory.
            throw new MDSException("ERROR_NO_DOCUMENTS_FOUND");
        }

        // Initialize the mdm.
        if (this.mMdm == null)
        {
            // The manager is built only once per instance. A later call on the same checker reuses
            // it, along with the rootDir given on the first call.
            String jradResourceName = "oracle.jrad.dtmds.jrad.resource.JRADMetadataResources";
            MDSMetadataManager.registerMetadataResource(jradResourceName, 
                                                ResourceBundle.getBundle(jradResourceName));
            String oaResourceName = "oracle.jrad.dtmds.jrad.resource.OAResources";
            MDSMetadataManager.registerMetadataResource(oaResourceName);
            this.mMdm = new MDSMetadataManager(rootDir, 
                                                  this.mMMDDirName,false, 
                                                  false);
            MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/oa",         "oa");
            MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/jrad",       "jrad");
            MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/uix/ui",     "ui");
            MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/jrad/user",  "user");
                                                
            // Register the appropriate MMFactory.
            this.mMdm.setMMFactory(OAMMFactory.sharedInstance());

            // Process the OAMMD file.
            MDSUtils.loadAndProcessOAMMD(this.mMdm, this.mMMDDirName);
        }

        String nextFileName;
        MDSDocument mdsDoc;
        
        // This boolean will remain true as long as no errors occur.
        boolean completedWithoutErrors = true;
        
        // Load each document then remove it.
        for (int i=0; i < jradFileNamesArray.size(); i++)
        {
            nextFileName = (String)jradFileNamesArray.get(i);
            // Any file name ending in regionMap.xml or migrationMap.xml is skipped, so it is never
            // loaded.
            if (!nextFileName.endsWith("regionMap.xml") && 
                !nextFileName.endsWith("migrationMap.xml"))
            {
                
                try
                {
                    // Only loading matters here. The document is removed straight after a
                    // successful load, and when the load throws nothing is removed.
                    mdsDoc = mMdm.loadDocumentFromFile(nextFileName,false);
                    this.mMdm.removeDocument(mdsDoc);
                }
                catch (MDSException mdse)
                {   
                    // Filter out load errors about the customization attribute.
                    if (!(mdse.getErrorMsgKey().equals("DOCUMENT_LOAD_ERROR") &&
                          mdse.getErrorMessage().indexOf("customization\"") != -1))
                    {
                        // A DOCUMENT_LOAD_ERROR whose message contains customization followed by a
                        // quote is ignored. Any other error marks the run as failed and is
                        // printed, and checking goes on with the next file.
                        completedWithoutErrors = false;
                        System.out.println("\n");
                        System.out.println("--------------------------------------------------------------");
                        System.out.println("FileName: " + nextFileName);
                        System.out.println(mdse.getErrorMessage());
                        System.out.println("==============================================================");
                    }
                }               
            }
        }
        return completedWithoutErrors;
    }
 
    private static void displayUsage()
    {
        String usageMessage = sUserMsgResource.getMessage("DOC_CHECKER_TOOL_USAGE");
        System.out.println(usageMessage);
    }
 
    
    //==========================================================================
    // PRIVATE INSTANCE VARIABLES
    //==========================================================================
    private static MessageFormatResource sUserMsgResource = 
        new MessageFormatResource("oracle.jrad.tools.ToolsResources");
    /**
     * This stays null until the first checkDocuments call creates it.
     */
    private MDSMetadataManager mMdm;
    private String mMMDDirName;
}
