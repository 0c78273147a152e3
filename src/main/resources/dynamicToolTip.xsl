<?xml version="1.0" encoding="UTF-8"?>
<!-- Renders a DynamicToolTip document as HTML: the items whose name has a visible marker, one per line. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/">
    <html>
      <xsl:for-each select="*/item[@name = ../visible/@name]">
        <xsl:if test="position() &gt; 1"><br/></xsl:if>
        <xsl:copy-of select="node()"/>
      </xsl:for-each>
    </html>
  </xsl:template>
</xsl:stylesheet>
