<?xml version="1.0" encoding="UTF-8"?>
<!-- Anzeige einer DMP-Dokumentation im KBV-Aufbau zum Ausdrucken für den Patienten -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:cda="urn::hl7-org/cda" xmlns:sciphox="urn::sciphox-org/sciphox">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/cda:levelone">
		<xsl:variable name="h" select="cda:clinical_document_header"/>
		<html>
			<head><title>DMP-Dokumentation</title></head>
			<body>
				<h2>DMP-Dokumentation <xsl:value-of select="$h/cda:id/@EX"/></h2>
				<table>
					<tr><td>Patient</td><td><xsl:value-of select="$h/cda:patient/cda:person_name/cda:PFX/@V"/><xsl:text> </xsl:text><xsl:value-of select="$h/cda:patient/cda:person_name/cda:GIV/@V"/><xsl:text> </xsl:text><xsl:value-of select="$h/cda:patient/cda:person_name/cda:FAM/@V"/></td></tr>
					<tr><td>Geburtsdatum</td><td><xsl:value-of select="$h/cda:patient/cda:birth_dttm/@V"/></td></tr>
					<tr><td>Versichertennummer</td><td><xsl:value-of select="$h/cda:patient/cda:id[@RT='Versichertennummer']/@EX"/></td></tr>
					<tr><td>Kostenträger</td><td><xsl:value-of select="$h/cda:patient/cda:insurance/@V"/> (<xsl:value-of select="$h/cda:patient/cda:insurance/@IK"/>)</td></tr>
					<tr><td>DMP-Fallnummer</td><td><xsl:value-of select="$h/cda:patient/cda:id[@RT='DMP-Fallnummer']/@EX"/></td></tr>
					<tr><td>LANR / BSNR</td><td><xsl:value-of select="$h/cda:provider/cda:id[@RT='LANR']/@EX"/> / <xsl:value-of select="$h/cda:provider/cda:id[@RT='BSNR']/@EX"/></td></tr>
					<xsl:for-each select="$h/cda:document_type_cd">
						<tr><td>Modul</td><td><xsl:value-of select="@DN"/> (<xsl:value-of select="@V"/>, erstellt <xsl:value-of select="@created"/>)</td></tr>
					</xsl:for-each>
					<tr><td>Unterschrift</td><td><xsl:value-of select="$h/cda:service_tmr/@V"/></td></tr>
				</table>
				<xsl:for-each select="cda:body/cda:section">
					<h3><xsl:value-of select="cda:caption/cda:caption_cd/@DN"/></h3>
					<table>
						<xsl:for-each select=".//sciphox:Beobachtung">
							<tr><td><xsl:value-of select="sciphox:Parameter/@DN"/></td><td><xsl:value-of select="sciphox:Ergebnistext/@V"/></td></tr>
						</xsl:for-each>
					</table>
				</xsl:for-each>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
