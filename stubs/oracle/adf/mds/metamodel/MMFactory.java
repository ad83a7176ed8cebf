// Stand-in for the metadata framework's MMFactory: makes the element and attribute objects of the
// metamodel.
package oracle.adf.mds.metamodel;

public interface MMFactory
{
  MMElement createElement(MMManager metaManager);

  MMAttribute createAttribute(MMManager metaManager);
}
