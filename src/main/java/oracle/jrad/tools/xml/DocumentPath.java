package oracle.jrad.tools.xml;

/**
 *  This class represents a path to a document in the database containing both the path name and the type.
 *
 */
public class DocumentPath
{

    /**
     * Constructs a DocumentPath.
     * @param pFqPath The fully-qualified path for the document
     * @param pPathType The type of path
     */
    public DocumentPath(String pFqPath, PathType pPathType)
    {
        mFqPath = pFqPath;
        mPathType = pPathType;
    }
  
    /**
     * Returns the fully-qualified document path.
     * @return Fully-qualified document path
     */ 
    public String getAbsolutePath()
    {
        return mFqPath;
    }
    
    /**
     * Returns the PathType
     * @return PathType of document
     */
    public PathType getPathType()
    {
        return mPathType;
    }
        
    /**
     * Enum-style constants compared by reference. The package-private constructor keeps code
     * outside this package from adding values.
     */
    static public class PathType {
        public static final PathType BASE_DOCUMENT = new PathType();
        public static final PathType CUST_DOCUMENT = new PathType();
        public static final PathType PACKAGE      = new PathType();
        PathType() {}
    }

    private PathType mPathType;
    private String mFqPath;  
    
}
