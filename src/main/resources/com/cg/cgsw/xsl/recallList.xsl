<?xml version="1.0" encoding="UTF-8"?>
<!-- Recall-Liste: die ausgewählten Patienten in der Reihenfolge der Tabelle -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/RECALL_LIST">
		<html>
			<head><title>Recall-Liste</title></head>
			<body>
				<h2>Recall-Liste</h2>
				<p>Zeitraum: <xsl:value-of select="@FROM"/> bis <xsl:value-of select="@TO"/>, erstellt am <xsl:value-of select="@CREATED_DATE"/></p>
				<table border="1" cellpadding="3" cellspacing="0">
					<tr><th>Pat.-Nr.</th><th>Dok.-Nr.</th><th>Modul</th><th>Fallnummer</th><th>Name</th><th>Letzte Dokumentation</th><th>Wiedervorstellung</th><th>Telefon</th><th>Kontaktiert</th><th>Termin</th></tr>
					<xsl:for-each select="PATIENT">
						<tr>
							<td><xsl:value-of select="@PAT_ID"/></td>
							<td><xsl:value-of select="@DOC_ID"/></td>
							<td><xsl:value-of select="@MODULE"/></td>
							<td><xsl:value-of select="@CASE_NUMBER"/></td>
							<td><xsl:value-of select="@NAME"/></td>
							<td><xsl:value-of select="@LAST_DOC"/></td>
							<td><xsl:value-of select="@RECALL"/></td>
							<td><xsl:value-of select="@PHONE"/></td>
							<td><xsl:value-of select="@CONTACTED"/></td>
							<td><xsl:value-of select="@APPOINTMENT"/></td>
						</tr>
					</xsl:for-each>
				</table>
				<p>Anzahl: <xsl:value-of select="count(PATIENT)"/></p>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
