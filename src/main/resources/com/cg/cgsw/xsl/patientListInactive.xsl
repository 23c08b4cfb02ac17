<?xml version="1.0" encoding="UTF-8"?>
<!-- Liste der inaktiven Patienten -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/PATIENT_LIST">
		<html>
			<head><title>Inaktive Patienten</title></head>
			<body>
				<h2>Inaktive Patienten</h2>
				<p>Erstellt am <xsl:value-of select="concat(substring(@CREATED_DATE, 9, 2), '.', substring(@CREATED_DATE, 6, 2), '.', substring(@CREATED_DATE, 1, 4))"/> um <xsl:value-of select="@CREATED_TIME"/></p>
				<table border="1" cellpadding="3" cellspacing="0">
					<tr><th>Pat.-Nr.</th><th>Name</th><th>Vorname</th><th>Teilnahme ab</th><th>Begründung</th></tr>
					<xsl:for-each select="PATIENT">
						<tr>
							<td><xsl:value-of select="@PAT_NUM"/></td>
							<td><xsl:value-of select="@LASTNAME"/></td>
							<td><xsl:value-of select="@FIRSTNAME"/></td>
							<td><xsl:value-of select="@CREATE_DATE"/></td>
							<td><xsl:value-of select="@REASON"/></td>
						</tr>
					</xsl:for-each>
				</table>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
