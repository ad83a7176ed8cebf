// Stand-in for the metadata framework's MMConstants: the keys of a metamodel entry's properties.
package oracle.adf.mds.metamodel;

public interface MMConstants
{
  String NAME_ATTR = "name";
  String NAMESPACE_ATTR = "namespace";
  String CLASS_ATTR = "class";
  /** The class of the entries of a file, used when neither the entry nor its groups name one. */
  String DEFAULT_CLASS_ATTR = "defaultClass";
  String CALLBACK_ATTR = "callback";
  String TYPE_ATTR = "type";
  String BASE_ATTR = "base";
  String ID_PREFIX_ATTR = "idPrefix";
  String DEFAULT_ATTR = "default";
  String GROUP_ATTR = "group";
  String REQUIRED_ATTR = "required";
  String TRANSLATABLE_ATTR = "translatable";
  String HIDDEN_ATTR = "hidden";
  String READONLY_ATTR = "readOnly";
  String VIRTUAL_ATTR = "virtual";
  String VALUES_ATTR = "values";
  String METADATA_ATTR = "metadata";
}
