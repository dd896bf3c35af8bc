/*
 * Turns a Build into a flat client-side summary. The constructor copies the build's id, number and
 * build and cutoff dates, plus the name, type and variant of its platform when one is attached.
 * The no-argument constructor leaves every field at its default, so such an instance is filled
 * through the setters.
 */
package com.beldevia.cliententities.summaries;

import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.game.Build;

import java.util.Date;

public class BuildSummary extends BaseSummary{

	private String buildId;
	private int number;
	private Date buildDate;
	private Date cutoffDate;
	
	private String platformName;
	private DBEnumeration platformType;
	private DBEnumeration platformVariant;
		
	public BuildSummary(){}
	
	/**
	 * BaseSummary is given the same build first, so whatever it copies is set before these fields.
	 */
	public BuildSummary(Build b){
		super(b);
		buildId = b.getBuildId();
		number = b.getNumber();
		buildDate = b.getBuildDate();
		cutoffDate = b.getCutoffDate();
		// Without a platform the three platform fields stay null, and the constructor does not
		// fail on the missing platform.
		if( b.getPlatform() != null ){
			platformName = b.getPlatform().getName();
			platformType = b.getPlatform().getType();
			platformVariant = b.getPlatform().getVariant();
		}
	}

	public String getBuildId() {
		return buildId;
	}

	public void setBuildId(String buildId) {
		this.buildId = buildId;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public Date getBuildDate() {
		return buildDate;
	}

	public void setBuildDate(Date buildDate) {
		this.buildDate = buildDate;
	}

	public Date getCutoffDate() {
		return cutoffDate;
	}

	public void setCutoffDate(Date cutoffDate) {
		this.cutoffDate = cutoffDate;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public DBEnumeration getPlatformType() {
		return platformType;
	}

	public void setPlatformType(DBEnumeration platformType) {
		this.platformType = platformType;
	}

	public DBEnumeration getPlatformVariant() {
		return platformVariant;
	}

	public void setPlatformVariant(DBEnumeration platformVariant) {
		this.platformVariant = platformVariant;
	}

	
	
}
