// Stand-in for the metadata framework's ToolsConstants: the constant interface of the tools.
package oracle.adf.mds.tools;

public interface ToolsConstants
{
}
