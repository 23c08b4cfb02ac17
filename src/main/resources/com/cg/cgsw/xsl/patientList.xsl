<?xml version="1.0" encoding="UTF-8"?>
<!-- Liste der gefundenen Patienten -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/PATIENTEN_LIST">
		<html>
			<head><title>Patientenliste</title></head>
			<body>
				<h2>Patientenliste</h2>
				<table border="1" cellpadding="3" cellspacing="0">
					<tr><th>Nr.</th><th>Pat.-Nr.</th><th>Name</th><th>Vorname</th><th>Geburtsdatum</th><th>Alter</th></tr>
					<xsl:for-each select="PATIENT">
						<tr>
							<td><xsl:value-of select="@NUMMER | NUMMER"/></td>
							<td><xsl:value-of select="@PAT_NUM | PAT_NUM"/></td>
							<td><xsl:value-of select="@LASTNAME | LASTNAME"/></td>
							<td><xsl:value-of select="@FIRSTNAME | FIRSTNAME"/></td>
							<td><xsl:value-of select="@BIRTH_DATE | BIRTH_DATE"/></td>
							<td><xsl:value-of select="@AGE | AGE"/></td>
						</tr>
					</xsl:for-each>
				</table>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
