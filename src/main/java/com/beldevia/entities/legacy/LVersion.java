/*
 * Read model for asset rows whose type column is 8, mapping number, label, dates, name,
 * description and a test flag from numerically named asset_data columns, with plain getters and
 * setters. Some column numbers are also used by LBug, which works because both subtypes share the
 * single asset table.
 */
package com.beldevia.entities.legacy;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.SecondaryTable;

@Entity
@DiscriminatorValue("8")
@SecondaryTable( name="asset_data", pkJoinColumns = @PrimaryKeyJoinColumn( name = "id") )
public class LVersion extends LAsset
{
    /**
     * Column 60 is the same column LBug maps as number.
     */
    @Column( name="60", table="asset_data" )
    Integer number;
    @Column( name="66", table="asset_data" )
    String  versionLable;
    @Column( name="47", table="asset_data" )
    Date    buildDate;
    @Column( name="65", table="asset_data" )
    Date    cutOffDate;

    /**
     * Protected, unlike the other fields, so subclasses in other packages can reach it.
     */
    @Column( name="40", table="asset_data" )
    protected String name;
    /**
     * Column 32, which LBug also maps as its description.
     */
    @Column( name="32", table="asset_data" )
    String  description;
    /**
     * Boolean wrapper, so a NULL column loads as null rather than false.
     */
    @Column( name="48", table="asset_data" )
    Boolean inTest;

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getVersionLable() {
        return versionLable;
    }

    public void setVersionLable(String versionLable) {
        this.versionLable = versionLable;
    }

    public Date getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(Date buildDate) {
        this.buildDate = buildDate;
    }

    public Date getCutOffDate() {
        return cutOffDate;
    }

    public void setCutOffDate(Date cutOffDate) {
        this.cutOffDate = cutOffDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getInTest() {
        return inTest;
    }

    public void setInTest(Boolean inTest) {
        this.inTest = inTest;
    }
}
