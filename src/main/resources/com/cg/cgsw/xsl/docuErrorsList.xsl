<?xml version="1.0" encoding="UTF-8"?>
<!-- Fehlerprotokoll der Plausibilitätsprüfung beim Versand -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/ERROR_LIST">
		<html>
			<head><title>Fehlerprotokoll</title></head>
			<body>
				<h2>Fehlerprotokoll</h2>
				<xsl:for-each select="PATIENT">
					<h3><xsl:value-of select="@NAME"/></h3>
					<xsl:for-each select="GROUP">
						<h4><xsl:value-of select="@NAME"/></h4>
						<ul>
							<xsl:for-each select="ERROR">
								<li><xsl:value-of select="@MESSAGE"/></li>
							</xsl:for-each>
						</ul>
					</xsl:for-each>
				</xsl:for-each>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
