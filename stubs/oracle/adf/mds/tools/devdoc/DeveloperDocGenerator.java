// Stand-in for the metadata framework's DeveloperDocGenerator: writes an HTML page per document of a tree, and an index page.
package oracle.adf.mds.tools.devdoc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.MDSUtils;
import oracle.adf.mds.dt.mds.generic.PropertyValueMap;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DeveloperDocGenerator
{
  /**
   * @param rootDir         the directory holding the documents
   * @param outputDir       where the pages go
   * @param mmdFiles        the metamodel files
   * @param scope           "" for every document; otherwise only documents whose top component's
   *                        scope property is that value or shows as it ("Public" for "/")
   * @param rootPackage     "" or the package ("/a/b") below rootDir to document
   * @param overviewSummary "" or a file whose text (its body, for HTML) heads the index
   * @param xsl             the stylesheet that turns a document's description into a page
   * @param css             null or a style sheet copied to outputDir and linked from every page
   */
  public DeveloperDocGenerator(String rootDir, String outputDir, String[] mmdFiles, String scope,
                               String rootPackage, String overviewSummary, URL xsl, URL css)
  {
    mRootDir = rootDir;
    mOutputDir = new File(outputDir);
    mMMDFiles = mmdFiles;
    mScope = scope == null ? "" : scope;
    mRootPackage = rootPackage == null ? "" : rootPackage;
    mOverviewSummary = overviewSummary == null ? "" : overviewSummary;
    mXsl = xsl;
    mCss = css;
  }

  public void setDeveloperDocDocumentImpl(DeveloperDocDocumentImpl impl)
  {
    mImpl = impl;
  }

  public void generateDeveloperDocs() throws MDSException
  {
    Transformer transformer = null;
    try
    {
      InputStream xslIn = mXsl.openStream();
      transformer = TransformerFactory.newInstance().newTransformer(
        new StreamSource(xslIn, mXsl.toString()));
      xslIn.close();
    }
    catch (Exception e)
    {
      throw new MDSException(e, "INVALID_FILE", String.valueOf(mXsl), null, null);
    }

    // The three files lie in one directory, which the framework reads them from.
    String mmdDir = new File(mMMDFiles[0]).getParent();
    MDSMetadataManager mdm = new MDSMetadataManager(mRootDir, mmdDir, false, false);
    MDSUtils.loadAndProcessOAMMD(mdm, mmdDir);
    mImpl.processMMElements(mdm);

    mOutputDir.mkdirs();
    String cssName = null;
    if (mCss != null)
    {
      cssName = new File(mCss.getPath()).getName();
      try
      {
        InputStream in = mCss.openStream();
        Files.copy(in, new File(mOutputDir, cssName).toPath(),
                   StandardCopyOption.REPLACE_EXISTING);
        in.close();
      }
      catch (IOException e)
      {
        throw new MDSException(e, "INVALID_FILE", mCss.getPath(), null, null);
      }
    }

    List files = new ArrayList();
    File rootDir = new File(mRootDir).getAbsoluteFile();
    collectFiles(new File(rootDir, mRootPackage), mImpl.getExcludeFileList(), files);

    StringBuffer index = new StringBuffer();
    for (int i = 0; i < files.size(); i++)
    {
      File file = (File)files.get(i);
      String path = file.getPath().substring(rootDir.getPath().length());
      String fullName = path.substring(0, path.length() - 4).replace(File.separatorChar, '/');
      String pageName = fullName.substring(1).replace('/', '.') + ".html";

      MDSDocument doc = mdm.loadDocumentFromFile(file.getPath(), false);
      if (isInScope(doc.getTopLevelComponent()))
      {
        Document description = describe(doc, fullName, cssName);
        transform(transformer, description, new File(mOutputDir, pageName));
        index.append("<li><a href=\"").append(pageName).append("\">").append(escape(fullName))
             .append("</a> ").append(escape(description.getDocumentElement().getAttribute("type")))
             .append("</li>\n");
      }
      mdm.removeDocument(doc);
    }
    writeIndex(index.toString(), cssName);
  }

  /**
   * Every ".xml" file below dir, sorted, leaving out the excluded file names.
   */
  private void collectFiles(File dir, List excluded, List files)
  {
    File[] children = dir.listFiles();
    if (children == null)
      return;
    Arrays.sort(children);
    for (int i = 0; i < children.length; i++)
    {
      if (children[i].isDirectory())
        collectFiles(children[i], excluded, files);
      else if (children[i].getName().endsWith(".xml") && !excluded.contains(children[i].getName()))
        files.add(children[i]);
    }
  }

  /**
   * Whether the top component's scope property, or the text the metamodel shows for it (e.g.
   * "Public" for "/"), is the scope asked for; always so when none is asked for.
   */
  private boolean isInScope(MDSUIComponent top)
  {
    if (mScope.length() == 0)
      return true;
    String value = top == null ? null : top.getPropertyValue("scope");
    if (value == null)
      return false;
    PropertyValueMap values = top.getPropertyAllowedValueList("scope");
    return mScope.equalsIgnoreCase(value) ||
           (values != null && mScope.equalsIgnoreCase(values.getDisplayedElement(value)));
  }

  /**
   * The description that the stylesheet reads: a document element with its name, type and style
   * sheet, holding a component element per component (tag, type, comment, properties).
   */
  private Document describe(MDSDocument doc, String fullName, String cssName) throws MDSException
  {
    Document description = null;
    try
    {
      description = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }
    catch (Exception e)
    {
      throw new MDSException(e);
    }
    BaseObject top = (BaseObject)doc.getDocumentElement();
    Element root = description.createElement("document");
    root.setAttribute("name", fullName);
    root.setAttribute("type", mImpl.getComponentType(top));
    if (cssName != null)
      root.setAttribute("css", cssName);
    description.appendChild(root);
    describeComponents(top, root);
    return description;
  }

  private void describeComponents(Node node, Element parent)
  {
    if (node instanceof MDSUIComponent)
    {
      BaseObject object = (BaseObject)node;
      Element component = parent.getOwnerDocument().createElement("component");
      component.setAttribute("tag", object.getNodeName());
      component.setAttribute("type", mImpl.getComponentType(object));
      String comment = mImpl.getDeveloperDocComment(object);
      if (comment != null && comment.length() > 0)
      {
        Element text = parent.getOwnerDocument().createElement("comment");
        text.appendChild(parent.getOwnerDocument().createTextNode(comment));
        component.appendChild(text);
      }
      Hashtable tags = mImpl.getTags(object.getNodeName(), object);
      List names = new ArrayList(tags.keySet());
      Collections.sort(names);
      for (int i = 0; i < names.size(); i++)
      {
        Element property = parent.getOwnerDocument().createElement("property");
        property.setAttribute("name", (String)names.get(i));
        property.setAttribute("value", String.valueOf(tags.get(names.get(i))));
        component.appendChild(property);
      }
      parent.appendChild(component);
    }
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
      describeComponents(child, parent);
  }

  private void transform(Transformer transformer, Document description, File page)
    throws MDSException
  {
    try
    {
      transformer.transform(new DOMSource(description), new StreamResult(page));
    }
    catch (Exception e)
    {
      throw new MDSException(e, "WRITE_ERROR", page.getPath(), null, null);
    }
  }

  private void writeIndex(String entries, String cssName) throws MDSException
  {
    String overview = "";
    if (mOverviewSummary.length() > 0)
    {
      try
      {
        overview = new String(Files.readAllBytes(new File(mOverviewSummary).toPath()), "UTF-8");
      }
      catch (IOException e)
      {
        throw new MDSException(e, "INVALID_FILE", mOverviewSummary, null, null);
      }
      int start = overview.indexOf("<body>");
      int end = overview.indexOf("</body>");
      if (start != -1 && end > start)
        overview = overview.substring(start + 6, end);
    }
    File indexFile = new File(mOutputDir, "index.html");
    try
    {
      Writer out = new OutputStreamWriter(new FileOutputStream(indexFile), "UTF-8");
      out.write("<html><head><title>Developer Documentation</title>\n");
      if (cssName != null)
        out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"" + cssName + "\">\n");
      out.write("</head><body>\n" + overview + "\n<ul>\n" + entries + "</ul></body></html>\n");
      out.close();
    }
    catch (IOException e)
    {
      throw new MDSException(e, "WRITE_ERROR", indexFile.getPath(), null, null);
    }
  }

  private static String escape(String text)
  {
    return text.replace("&", "&amp;").replace("<", "&lt;");
  }

  private String mRootDir;
  private File mOutputDir;
  private String[] mMMDFiles;
  private String mScope;
  private String mRootPackage;
  private String mOverviewSummary;
  private URL mXsl;
  private URL mCss;
  private DeveloperDocDocumentImpl mImpl = new DeveloperDocDocumentImpl();
}
