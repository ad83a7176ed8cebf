/*
 * Supplies the English text for the migration, translation-mapping, documentation, checking and
 * delete command-line tools as a java.util.ListResourceBundle. Each row of the static table pairs
 * a lookup key with a message or usage text. The standard ResourceBundle machinery calls
 * getContents once and copies the rows into its own key map, so callers only see the text through
 * getString or getObject on a bundle loaded by this class's base name. Many values contain
 * numbered placeholders such as {0} and {1}, which the caller must fill in with arguments in the
 * same positions.
 */
package oracle.jrad.tools;

import java.util.ListResourceBundle;

/**
 * Inherits all lookup behaviour from ListResourceBundle, and only getContents is overridden. Under
 * the ResourceBundle.getBundle naming rules, a class in this package with a locale suffix on this
 * name, such as an underscore and a language code, would be searched before this one for that
 * locale. That makes this class the fallback for any key a locale-specific bundle leaves out, so
 * every key used by the tools must be present here.
 */
public class ToolsResources extends ListResourceBundle {

    private static final Object[][] translatableStrings =
    {
        {"INVALID_SYNTAX", "Invalid syntax"},
        {"ERROR", "Error:"},
        {"INTERNAL_ERROR", "Internal error: {0} {1}"},
        {"MIGRATION_NODEL_TEMPDIR", "Could not delete temporary directory {0}"},
        {"ERROR_NESTED_REGION", 
         " {0}: Nested region item could not be migrated ({1}: Nested region was not migrated)."},
        {"ERROR_SHUTTLE_CHILD_REGION", 
         " {0}: DEFAULT_LIST_BEAN footer could not be migrated ({1}: Nested region was not migrated)."},
        {"ERROR_TREE_CHILD_REGION_ITEM", 
         " {0}: TREE_CHILD_BEAN region item could not be migrated (Region {1} could not be migrated)."},
        {"ERROR_DEFAULT_TREE_BEAN_ITEM", 
         " {0}: DEFAULT_TREE_BEAN region item could not be migrated (Region {1} could not be migrated)."},
        {"ERROR_NESTED_REGION_BLANK", 
         " {0}: Nested region item could not be migrated (Nested region code/Nested application ID was blank)."},
        {"ERROR_SHUTTLE_CHILD_REGION_BLANK", 
         " {0}: DEFAULT_LIST_BEAN footer could not be migrated (Nested region code/Nested application ID was blank)."},
        {"ERROR_TREE_CHILD_REGION_ITEM_BLANK", 
         " {0}: TREE_CHILD_BEAN region item could not be migrated (Nested region code/Nested application ID was blank)."},
        {"ERROR_DEFAULT_TREE_BEAN_ITEM_BLANK", 
         " {0}: DEFAULT_TREE_BEAN region item could not be migrated (Nested region code/Nested application ID was blank)."},
        {"ERROR_LOV_REGION_ITEM_NOT_MIGRATED", 
         " {0}: Region item LOV could not be migrated (LOV Region {1} could not be migrated)."},
        {"ERROR_REGION_NOT_MIGRATED_STYLE", 
         " {0}: Region could not be migrated (Region style {1} not found in mapping file)."},
        {"ERROR_ITEM_NOT_MIGRATED_STYLE",
         " {0}: Item could not be migrated (Item style {1} not found in mapping file)."},
        {"ERROR_INLINE_MIGRATION", 
         " {0}: Region could not be migrated (Migration of inline regions from the command line is not allowed)."},
        {"ERROR_DUPLICATE_REGION", 
         " {0}: Region could not be migrated. Duplicate region {1} already exists."}, 
        {"ERROR_INVALID_REGIONCODE",
         " {0}: Region could not be migrated. (Region code is a reserved word or contains special characters)."},
        {"ERROR_INVALID_ITEMNAME",
         " {0}: Item could not be migrated. (Item name is a reserved word or contains special characters)."},
        {"ERROR_NO_AK_CONNECTION", 
         " There is no connection to AK database; Translations of Customizations cannot be migrated."}, 
        {"ERROR_CANT_GET_FULL_DOC_NAME", " Could not determine fully qualified document name"},
        {"ERROR_INCOMPATIBLE_MIG_MAP", 
         " Incompatible version of migrationMap found. Refer to the release notes for workaround."},
        {"ERROR_ATTR_SET_NOT_USED_INQ_REGION", 
         " {0}: Attribute set {1} not used for item in inquiry region (Attribute set belongs to a different application)."},
        {"NO_MAPPING_SRCFILES_FOUND", 
         "Invalid migrationdir. The required files (regionMap.xml, attributeSets.xml and migrationMap.xml) are not found."},
        {"ERROR_INVALID_MIG_ROOT_PKG",
         "rootpackage should be either \"/\" or \"/oracle/apps\""},
        {"WARNING_PAGETITLE_REGION", 
         " {0}: Item of style PAGE_TITLE in non Page Layout Region ignored."},
        {"WARNING_INVALID_TREE_PARENT",
         " {0}: Tree must not start with an item style TREE_CHILD_BEAN."},
        {"WARNING_QUERY_MODE", 
         " {0}: Both RESULTS_BASED_SEARCH and AUTO_CUSTOMIZATION_CRITERIA were set to Y."},
        {"WARNING_MM_FILE_NOT_FOUND", 
         " Could not find file: {0}. Default values from the XSD will not be used."},
        {"WARNING_PROPERTY_OVERWRITE", 
         " {0}: Property \"{1}\" of this element overwritten. The old value was \"{2}\"."},
        {"WARNING_NULL_IMAGE_FILE_NAME", 
         " {0}: Property \"IMAGE_FILE_NAME\" of this region was null."},
        {"WARNING_NULL_ITEM_NAME", 
         " {0}: New item name \"{1}\" generated for item with a null name in this region."},
        {"WARNING_SHARED_PAGE_LAYOUT", 
         " {0}: Nested region item points to region {1} of style PAGE_LAYOUT."},
        {"WARNING_INVALID_LOV_REGION_ITEM", 
         " {0}: Region item was not treated as an LOV item (Item style {1} is not allowed for an LOV item)."},
        {"WARNING_INVALID_LOV_REGION", 
         " {0}: Region item was not treated as an LOV item (No LOV mappings found for region {1})."},
        {"WARNING_INVALID_COPYRIGHT_STYLE",
         " {0}: Region item migrated to {1} (Item style {2} cannot be used for Copyright region item)."},
        {"WARNING_INVALID_CRITERIA_STYLE",
         " {0}: Item style {1} is not allowed in the criteria row of advanced search."},
        {"WARNING_INLINE_REGION_DIFF_APP", 
         " {0}: Inline region was treated as a shared region (Region item belongs to application {1})."},
        {"WARNING_ATTRIBUTE_NOT_MIGRATED",
         " {0}: Attribute could not be migrated (Item style {1} not found in mapping file)."}, 
        {"WARNING_INVALID_ATTRIBUTECODE",
         " {0}: Attribute could not be migrated. (Attribute code is a reserved word or contains special characters)."},
        {"WARNING_DUPLICATE_ATTR", 
         " {0}: Attribute could not be migrated (Duplicate attribute {1} already exists)."},
        {"WARNING_TREATED_AS_LOV_REGION", 
         " {0}: Region of style {1} was treated as an LOV region (LOV mappings exist for this region)."},
        {"WARNING_MULTIPLE_PAGETITLE", 
         " {0}: Old value of page title \"{1}\" overwritten (Multiple PAGE_TITLE items exist in region)."},

        {"MIGRATION_TOOL_USAGE",
      "AK to MDS migration utility\n" +
      "Copyright(c) Example Software Inc. 2005. All rights reserved.\n\n" +
      "Usage:\n" +
      "migrate ApplicationShortName RegionCode\n " +
      "            [username=\"username\"]\n " +
      "            [password=\"password\"]\n " +
      "            [sid=\"database SID\"]\n " +
      "            [host=\"hostname\"]\n " +
      "            [port=\"port\"]\n " +
      "            [outputdir=\"output directory\"]\n " +
      "            [mmdirectory=\"directory having the meta-meta files\"]\n " +
      "            [migrateattributes=none|shared|all]\n\n" +
      "Note : The RegionCode can contain a \"%\""},

        {"USE_MIGRATEATTRS", "Use 'migrateattributes' parameter instead"},
        {"MIGRATION_FAILED",  "Migration failed."},
        {"MIGRATING_REGION",  "Migrating region: {0} Application: {1}"},
        {"MIGRATION_SUCCESSFUL", "Migration completed successfully"}, 
        {"MIGRATION_COMPLETE_CHECK_ERRORFILE", "Migration completed. Check log file: {0}"}, 

        {"ERROR_ITEM_MAP_ENTRY_NOT_FOUND", 
         "{0}: Region item does not exist in base metadata, customization of {1} not migrated"}, 
        {"ERROR_REF_DOC_NOT_FOUND", 
         "{0}: Document not found. Customizations not migrated."}, 
        {"ERROR_REGION_MAP_ENTRY_NOT_FOUND", 
         "{0}: Region not found in base metadata, customization of {1} not migrated"}, 
        {"ERROR_NO_ITEM_ID", 
         "{0}: Item of style {2} corresponds to a region property, customization of {1} not migrated"}, 
        {"ERROR_DISP_SEQ_NOT_MIGRATED_CANT_FIND_GROUP", 
         "{0}: Customization of DISPLAY_SEQUENCE not migrated because the item''s group could not be determined"}, 
        {"WARN_PROP_CAN_NOT_CUSTOMIZE", 
         "{0}: {1} can not be customized in MDS, customization not migrated."}, 
        {"WARN_PROP_DEP_NOT_CUSTOMIZED", 
         "{0}: Customization of {1} not migrated because {2} is not customized."}, 
        {"WARN_SIMP_PROP_CUST_NOT_MIGRATED", 
         "{0}: Customization of {1} not migrated because it does not apply to \"{2}\" in MDS"}, 
        {"WARN_PROP_CUST_NOT_MIGRATED", 
         "{0}: Customization of {1} not migrated"}, 
        {"WARN_NO_STYLE_CUST_NOT_MIGRATED", 
         "{0}: Customization of {1} not migrated because style \"{2}\" is not applicable in MDS"}, 
        {"WARN_FOOTER_CUST_IGNORED", 
         "{0}: Nested region item points to a FOOTER region, customization of {1} not migrated"}, 
        {"WARN_INVALID_DISP_SEQ", 
         "{0}: Customization of DISPLAY_SEQUENCE not migrated because {1} is not a number"}, 
        {"WARN_DISP_SEQ_NOT_MIGRATED", 
         "{0}: Customization of DISPLAY_SEQUENCE not migrated because region is of style {1}"}, 
        {"WARN_INVALID_CUSTLEVEL_VAL", 
         "{0}: \"{1}\" level Customizations with null value for {2} not migrated"}, 
        {"WARN_DUPLICATE_CUST_VAL_IGNORED", 
         "{0}: Duplicate customization for \"{1}\" layer (CUSTOMIZATION_CODE {2}) not migrated"},
        {"WARNING_DUPLICATE_CUST_TRANS", 
         "{0}: Duplicate customization translation not migrated for customization {1}, property {2}"},
        {"WARN_ENTITY_MAP_NOT_FOUND", 
         "{0}: entityMap for entityId \"{1}\" not found or does not have \"id\" attribute, customer created AK_CATEGORY_USAGES records not migrated"},
        {"WARNING_CUST_DOC_NOT_IMPORTED", 
         "{0}: Document already exists in MDS repository. Migrated customization document not imported"},
        {"WARN_INVALID_CATGNAME", 
         "{0}: Category name \"{1}\" is a reserved word or contains special characters, customer created AK_CATEGORY_USAGES record not migrated."},
        {"WARN_CUST_ITEMNAME_MODIFIED", 
         "{0}: Item name modified to \"{1}\" because it contains special characters, update any references to this item."},
        {"WARNING_CUST_TRANS_NOT_IMPORTED", 
         "{0}: Translations already exist in MDS repository for \"{1}\" language. Migrated customization translations not imported"},

        {"CUST_MIGRATION_TOOL_USAGE",
         "AK to MDS Customization Migration Utility\n" +
         "Copyright(c) Example Software Inc. 2005. All rights reserved.\n\n" +
         "Usage:\n" +
         "migratecust ApplicationShortName RegionCode\n" +
         "             -username \"username\"\n" +
         "             -password \"password\"\n" +
         "             -dbconnection \"database connection\"\n" +
         "             [-rootpackage \"Package name corresponding to migrationdir\"]\n" +
         "             [-customer_cust]\n" +
         "             [-jrad_username \"username  for MDS repository\"]*\n" +
         "             [-jrad_password \"password  for MDS repository\"]*\n" +
         "             [-jrad_dbconnection \"database connection for MDS repository\"]*\n" +
         "             [-jrad_userid \"MDS repository userid\"]*\n" +
         "             [-overwrite]*\n" +
         "             [-migrationdir \"base migration output directory\"]**\n" +
         "             [-jdev_home_dir \"JDEV home directory\"]***"
        }, 
        {"CUST_MIGRATION_TOOL_USAGE_NOTES",
         "Notes:\n\n" +
         "The RegionCode can contain a \"%\"\n\n" +
         "  * Valid only for customer customization migration (customer_cust)\n\n" +
         " ** Customization migration output files will also be created under this directory\n\n" +
         "*** Required only when -customer_cust is not used" 
        }, 
        {"CUST_MIGRATION_TOOL_EXAMPLE",
         "Example: {0}"
        }, 
        {"CUST_MIG_DONE_MSG", "Customization Migration completed successfully."}, 
        {"CUST_MIG_DONE_WITH_ERRORS", "Customization Migration completed with errors. Check logfile: {0}"}, 
        {"CUST_MIGRATION_FAILED", "Customization Migration failed."}, 
        {"CUST_MIG_PROGRESS_MSG", "Migrating customizations for {0}"},
        {"NO_CUSTOMIZATIONS_FOUND", "No customizations found for application: {0} region: {1}"},

        {"MASS_CUST_MIG_UTIL_USAGE", 
         "Utility for migrating customizations from AK to MDS for all migrated applications.\n"+
         "Copyright(c) Example Software Inc. 2005. All rights reserved.\n\n"+
         "Usage:\n"+
         "java oracle.jrad.migration.cust.MigratedAppCustMigUtility -username \"username\"\n"+ 
         "             -password \"password\"\n"+            
         "             -dbconnection \"database connection\"\n"+
         "             [-rootpackage \"package corresponding to migrationDir\"]\n"+
         "             [-customer_cust]\n" + 
         "             [-jrad_username \"username  for MDS repository\"]*\n" +
         "             [-jrad_password \"password  for MDS repository\"]*\n" +
         "             [-jrad_dbconnection \"database connection for MDS repository\"]*\n" +
         "             [-jrad_userid \"MDS repository userid\"]*\n" +
         "             [-overwrite]*\n" +
         "             [-migrationdir \"base migration output directory\"]**\n" +
         "             [-jdev_home_dir \"JDEV home directory\"]***" 
        }, 
        {"MASS_CUST_MIG_UTIL_USAGE_NOTES",
         "Notes:\n\n"+
         "* Valid only for customer customization migration (customer_cust)\n\n"+
         "**Customization migration output files will also be created under this directory\n\n"+
         "*** Required only when -customer_cust is not used" 
        }, 
        {"MASS_CUST_MIG_UTIL_APPNAME_NOTE", 
         "\n-migrationDir and -rootPackage should contain $AppShortName instead of actual application short name"}, 
        {"MASS_CUST_MIG_UTIL_PROGRESS", "Migrating customizations for application: {0}"},
        {"MASS_CUST_MIG_UTIL_FAIL", "Error migrating customizations for application: {0}"},
        {"MASS_CUST_MIG_UTIL_DONE", "Completed migrating customizations for all applications."},
        {"MASS_CUST_MIG_UTIL_SYNTAX_ERROR", "Invalid syntax."},
        {"TRANS_MIG_NESTED_REGION_NOTFOUND", 
         "Error: {0} - Nested region not found, nested region item ignored. Possible cause - Different AK databases used for migrate and migratetrans"},
        {"TRANS_MIG_CUST_NOTFOUND", 
         "Error: {0} - AK Customization metadata not found. Possible cause - Different AK databases used for migrate and migratetrans"},
        {"TRANS_MIG_VERSION_MSG", "SEED data to MDS key mappings generated by OA extension version: {0}"},
        {"TRANS_MIG_ITEMS_HEAD", "Region item mappings"},
        {"TRANS_MIG_REGIONS_HEAD", "Region mappings"},
        {"TRANS_MIG_ATTRS_HEAD", "Attribute mappings"},
        {"TRANS_MIG_CUST_VIEWS_HEAD", "Customization view mappings"},
        {"TRANS_MIG_CUST_ITEMS_HEAD", "Customization region items mappings"},
        {"TRANS_MIG_CUST_INS_ITEMS_HEAD", "Customization inserted region item mappings"},
        {"PROGRESS_BEGIN", "Generating translation mapping files..."},
        {"PROGRESS_BEGIN_APP", "Generating translation mappings for application - {0}."},
        {"PROGRESS_COMPLETED", 
         "Hyperhub mapping files are in {0}.\nTranslation mapping file generation completed."}, 
        {"PROGRESS_ATTR_MAPPINGS", "Attributes..."},
        {"PROGRESS_REGION_MAPPINGS", "Regions..."},
        {"PROGRESS_ITEM_MAPPINGS", "Region items..."},
        {"PROGRESS_CUST_VIEW_MAPPINGS", "Customization views..."},
        {"PROGRESS_CUST_ITEM_MAPPINGS", "Item Customizations..."},
        {"PROGRESS_CUST_INS_ITEM_MAPPINGS", "Customization inserted items..."},
        {"TRANS_MIG_FAILED_MSG", "Translation migration failed."},
        {"TRANS_MIG_COMPLETED_WITH_ERRORS", 
         "Translation mapping file generation completed with errors."},
        {"WARNING_NO_REGIONINFO", 
         "Warning: {0}.{1}: Could not find region in regionMap, no mappings generated."},
        {"ERROR_LOADING_MAPPING_FILE", "{0}: Error loading mapping file"}, 
        {"ERROR_MAPPING_FILES_INVALID", "Translation mapping files contain invalid entries"}, 
        {"ERROR_DUPLICATE_MAPPING", "Duplicate mapping entry"}, 
        {"ERROR_MANY_TO_ONE_MAPPING", "Many to One mapping, SeedData to MDS"}, 
        {"ERROR_INVALID_SEEDDATA_ID", "Invalid SeedData id"}, 
        {"ERROR_INVALID_JRAD_ID", "Invalid MDS id"},
        {"TRANS_MIGRATION_TOOL_USAGE", 
         "AK to MDS Translation mapping generation utility\n"+
         "Copyright(c) Example Software Inc. 2005. All rights reserved.\n\n"+
         "Usage:\n"+
         "migratetrans ApplicationShortName\n"+
         "             -username \"username\"\n"+
         "             -password \"password\"\n"+ 
         "             -dbconnection \"database connection in TNS format for ANY AK database*\"\n"+ 
         "             [-migrationdir \"Directory where base migration files are available\"]\n"+
         "             [-outputdir \"Output directory for the translation mapping files\"]\n"+
         "             [-rootpackage \"rootPackage\"]"
        }, 
        {"TRANS_MIGRATION_EXAMPLE", "Example: {0}"},
        {"TRANS_MIGRATION_NOTE", 
         "Note:\n"+
         "* You can provide any AK database connection(such as seed115).\n "+
         "The Database will be used only for mapping Application ID to Application ShortName"}, 
        {"VERIFYING_MAPPING_FILE", "Verifying mapping file {0}"}, 
        {"PRETRANS_UPDATE_USAGE", 
         "Pre-Translation Migration Utility\n"+
         "Copyright(c) Example Software Inc. 2005. All rights reserved.\n\n"+
         "Usage:\n" +
         "premigtrans ApplicationShortName migrationMapFilePath\n"+
         "             -username \"username for AK database\"\n"+
         "             -password \"password for AK database\"\n"+
         "             -dbconnection \"database connection for AK database in TNS format\"\n"
        }, 
        {"PRETRANS_DONE", "Pre-Translation Migration Utility processing completed"}, 
        {"PRETRANS_CUST_NOT_FOUND", "Could not find customization details for {0}"}, 
        {"PRETRANS_ATTR_EXISTS", 
         "Warning: {0} already exists for {1}, not updating migrationMap entry"}, 
        {"PRETRANS_PGTITLE_ITEM_EXISTS", 
         "Warning: Page Title Item {0} already exists, not updating migrationMap"},

        {"PRETRANS_PROGRESS_ITEMS", "Updating region item entries..."}, 
        {"PRETRANS_PROGRESS_VIEWS", "Updating customization view entries..."}, 
        {"PRETRANS_PROGRESS_CUSTITEMS", "Updating customziation items section..."}, 
        {"PRETRANS_PROGRESS_INSITEMS", "Updating customization inserted items section..."}, 

        {"ID_CHANGED", "{0}: {1} has been changed to \"{2}\"."}, 
        {"FILENAME_CHANGED", "{0}: The file name has been changed to \"{1}\"."},
        {"SEARCH_MAPPINGS_NOT_CREATED", 
         "Could not find the input file: {0}. {1} could not be created."}, 
        {"SEARCH_MAPPINGS_INCORRECT", 
         "Could not find the input file: {0}. Some search mappings may be missing."}, 
        {"MOVE_TO_REGIONS_DIRECTORY", 
         "This LOV region should be moved to the 'regions' directory."}, 

        {"DEVDOC_GENERATOR_TOOL_USAGE",
         "OA Developer Documentation Generator utility\n" +
         "Copyright(c) Example Software Inc. 2005. All rights reserved.\n\n" +
         "Usage: \n" +
         "devdocgen -rootDir \"The root directory containing the XML files\"\n" +
         "          -outputDir \"The directory where output will be placed\"\n" +
         "          -mmdDir \"The directory containing the MMD files\"\n" +
         "         [-scope \"The scope of the documents to process\"]*\n" +
         "         [-rootPackage \"The root package\"]\n\n\n" +
         "*Note: By default, all documents are processed. A value of \"Public\" " +
         "will process only public documents\n\n\n" +
         "Example: devdocgen -rootDir d:\\deliver\\jdev\\oamdsxml\\fwk " +
         "-outputDir d:\\devdoc_output -mmdDir d:\\deliver\\jdev\\lib\\ext\\jrad\\config\\mmd"
        }, 
        {"DEVDOC_GENERATOR_SUCCESS", "Developer Documentation generation completed successfully."}, 
        {"DEVDOC_GENERATOR_FAILURE", "Developer Documentation generation failed."}, 

        {"DOC_CHECKER_TOOL_USAGE",
         "OA document checker utility\n" +
         "Copyright(c) Example Software Inc. 2005. All rights reserved.\n\n" +
         "Usage: \n" +
         "docChecker -rootDir \"The root directory containing the XML files\"\n" +
         "           -mmdDir \"The directory containing the MMD files\"\n" +
         "          [-includeSubpackages]"
        }, 
        {"DOC_CHECKER_COMPLETED_NO_ERRORS", 
         "OA document checker found no errors in any of the documents"},
        {"DOC_CHECKER_COMPLETED_SOME_ERRORS", 
         "OA document checker found errors in some of the documents"},
        {"DOC_CHECKER_FAILURE", "OA document checker failed."},

        {"DELETE_USAGE",
         "JRAD Repository Delete utility for deleting JRAD Documents\n" +
         "Copyright(c) Example Software Inc. 2005. All rights reserved.\n\n" +
         "Usage:\n" +
         "delete base_document_name\n" +
         "       -base (delete the base document)\n" +
         "       -allcusts (delete all customizations)\n" +
         "       -function \"Function Name\"\n" +
         "       -verticalization \"Verticalization ID\"\n" +
         "       -localization \"Localization Code\"\n" +
         "       -site \"Site ID\"\n" +
         "       -org \"Org ID\"\n" +
         "       -responsibility \"Responsibility ID\"\n" +
         "       -user \"User ID\"\n" +
         "       -portlet \"Reference Path\"\n" +
         "       -username \"username\"\n" +
         "       -password \"password\"\n" +
         "       -sid \"database SID\"\n" +
         "       -host \"hostname\"]\n" +
         "       -port \"port\" \n\n" +
         "Example 1: Deleting the page /oracle/apps/ak/pages/TestPage, including all customizations:\n" +
         "delete /oracle/apps/ak/pages/TestPage -base -allcusts -username apps -password apps -sid dev115 -host dbhost.example -port 1521\n\n" +
         "Example 2: Deleting all site=0 and user=100 customizations of page /oracle/apps/ak/pages/TestPage:\n" +
         "delete /oracle/apps/ak/pages/TestPage -site 0 -user 100 -username apps -password apps -sid dev115 -host dbhost.example -port 1521\n\n" +
         "Note 1: If the document is a package file, all child documents will also be deleted.\n\n" +
         "Note 2: To delete developer-seeded user customizations use user=seeded_developer. " +
         "To delete customer-seeded user customizations use user=seeded_customer."
        }, 
    };


    /**
     * ListResourceBundle calls this method when the bundle is first queried, to build its key map.
     * It returns the same static array on every call rather than a copy.
     */
    public Object[][] getContents() {
        // Returning the field directly means the bundle's contents are exactly the rows above. An
        // empty array here would leave every key unresolved in this bundle, so getString would go
        // on to any parent bundle and, failing that, throw MissingResourceException.
        return translatableStrings;        
    }

}
