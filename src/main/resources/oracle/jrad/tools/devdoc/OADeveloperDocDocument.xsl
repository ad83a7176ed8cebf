<?xml version="1.0" encoding="UTF-8"?>
<!-- Default developer documentation stylesheet: one HTML page from a document's description. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/document">
    <html>
      <head>
        <title><xsl:value-of select="@name"/></title>
        <xsl:if test="@css">
          <link rel="stylesheet" type="text/css" href="{@css}"/>
        </xsl:if>
      </head>
      <body>
        <h1><xsl:value-of select="@type"/>: <xsl:value-of select="@name"/></h1>
        <xsl:for-each select="component">
          <h2><xsl:value-of select="@type"/>: <xsl:value-of select="@tag"/></h2>
          <xsl:if test="comment">
            <p><xsl:value-of select="comment"/></p>
          </xsl:if>
          <table border="1">
            <xsl:for-each select="property">
              <tr><td><xsl:value-of select="@name"/></td><td><xsl:value-of select="@value"/></td></tr>
            </xsl:for-each>
          </table>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
