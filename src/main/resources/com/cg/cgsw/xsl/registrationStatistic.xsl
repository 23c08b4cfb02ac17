<?xml version="1.0" encoding="UTF-8"?>
<!-- Einschreibestatistik eines Jahres: je Modul und Datenart die Quartale und das Jahr -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/REGISTRATION_STATISTIC">
		<html>
			<head><title>Einschreibestatistik <xsl:value-of select="@YEAR"/></title></head>
			<body>
				<h2>Einschreibestatistik <xsl:value-of select="@YEAR"/></h2>
				<p>Erstellt am <xsl:value-of select="@CREATED_DATE"/></p>
				<table border="1" cellpadding="3" cellspacing="0">
					<tr><th>Modul</th><th>Datenart</th><th>Quartal 1</th><th>Quartal 2</th><th>Quartal 3</th><th>Quartal 4</th><th>Jahr</th></tr>
					<xsl:for-each select="ROW">
						<tr>
							<td><xsl:value-of select="@DESCRIPTION"/> (<xsl:value-of select="@MODULE"/>)</td>
							<td><xsl:value-of select="@DATATYPE"/></td>
							<td align="right"><xsl:value-of select="@Q1"/></td>
							<td align="right"><xsl:value-of select="@Q2"/></td>
							<td align="right"><xsl:value-of select="@Q3"/></td>
							<td align="right"><xsl:value-of select="@Q4"/></td>
							<td align="right"><b><xsl:value-of select="@YEAR_SUM"/></b></td>
						</tr>
					</xsl:for-each>
				</table>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
