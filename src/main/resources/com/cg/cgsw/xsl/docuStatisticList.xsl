<?xml version="1.0" encoding="UTF-8"?>
<!-- Dokumentationsstatistik: die gewählten Filter und je Dokumentationsmodul eine Zeile -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/DOCU_STATISTIC">
		<html>
			<head><title>Dokumentationsstatistik</title></head>
			<body>
				<h2>Dokumentationsstatistik</h2>
				<p>Erstellt am <xsl:value-of select="@CREATED_DATE"/></p>
				<p>
					Zeitraum (<xsl:value-of select="OPTIONS/@TIMEOPTION"/>): <xsl:value-of select="OPTIONS/@FROM"/> bis <xsl:value-of select="OPTIONS/@UNTIL"/><br/>
					Dokumentationen: <xsl:value-of select="OPTIONS/@DOCUMENTATION"/><br/>
					Module: <xsl:value-of select="OPTIONS/@MODULE"/>
					<xsl:if test="string(OPTIONS/@EINZELMODULE)"> (<xsl:value-of select="OPTIONS/@EINZELMODULE"/>)</xsl:if><br/>
					Arzt: <xsl:value-of select="OPTIONS/@DOCTOR"/>
				</p>
				<table border="1" cellpadding="3" cellspacing="0">
					<tr><th>Dok.-Nr.</th><th>Name</th><th>Modul</th><th>Fallnummer</th><th>Typ</th><th>Status</th><th>Erstellt</th><th>Gedruckt</th><th>Versandt</th></tr>
					<xsl:for-each select="DOCUMENTATION">
						<tr>
							<td><xsl:value-of select="@DOC_ID"/></td>
							<td><xsl:value-of select="@NAME"/></td>
							<td><xsl:value-of select="@MODULE"/></td>
							<td><xsl:value-of select="@CASE_NUMBER"/></td>
							<td><xsl:value-of select="@TYPE"/></td>
							<td><xsl:value-of select="@STATE"/></td>
							<td><xsl:value-of select="@CREATED"/></td>
							<td><xsl:value-of select="@PRINTED"/></td>
							<td><xsl:value-of select="@DISPATCHED"/></td>
						</tr>
					</xsl:for-each>
				</table>
				<p>Anzahl: <xsl:value-of select="count(DOCUMENTATION)"/></p>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
