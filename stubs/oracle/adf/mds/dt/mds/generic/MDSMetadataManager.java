// Stand-in for the metadata framework's MDSMetadataManager: the design-time metadata manager.
package oracle.adf.mds.dt.mds.generic;

public class MDSMetadataManager extends BaseMetadataManager
{
}
