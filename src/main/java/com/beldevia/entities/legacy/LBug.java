/*
 * Read model for asset rows whose type column is 3. Fields map to numerically named columns in
 * asset_data, and the integer codes in clazz, status and priority are turned into DBEnumeration
 * values by the three switch getters, each looking up a fixed key through DBEnumerationManager
 * with its enumeration type. Codes outside the listed cases map to the INVALID key of that type.
 */
package com.beldevia.entities.legacy;

import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationManager;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.SecondaryTable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@DiscriminatorValue("3")
@SecondaryTable( name="asset_data", pkJoinColumns = @PrimaryKeyJoinColumn( name = "id") )

public class LBug extends LAsset
{

    /**
     * Raw category code, read through getCategory rather than directly.
     */
    @Column( name="26", table="asset_data" )
    Integer clazz;
    @Column( name="27", table="asset_data" )
    public String summary;
    @Column( name="28", table="asset_data" )
    Integer priority;
    @Column( name="29", table="asset_data" )
    public Integer attempts;
    @Column( name="30", table="asset_data" )
    public Integer verifications;
    /**
     * Raw state code, decoded by getStatus.
     */
    @Column( name="31", table="asset_data" )
    Integer status;
    @Column( name="32", table="asset_data" )
    public String description;
    @Column( name="33", table="asset_data" )
    public String comments;

    /**
     * Integer columns like this and the attachments hold numbers, not the content they name.
     */
    @Column( name="34", table="asset_data" )
    public Integer  screenshot;
    @Column( name="35", table="asset_data" )
    public Double x;
    @Column( name="36", table="asset_data" )
    public Double y;
    @Column( name="37", table="asset_data" )
    public Double z;
    @Column( name="38", table="asset_data" )
    public String grid;

    @Column( name="50", table="asset_data" )
    public Integer owner;
    @Column( name="51", table="asset_data" )
    public Integer qaOwner;
    @Column( name="52", table="asset_data" )
    Integer platform;

    @Column( name="53", table="asset_data" )
    public Integer foundInVersion;
    @Column( name="54", table="asset_data" )
    public Integer component;
    @Column( name="55", table="asset_data" )
    public Integer mission;

    /**
     * TIMESTAMP keeps time of day; dueDate below uses DATE and keeps only the calendar day.
     */
    @Temporal( TemporalType.TIMESTAMP )
    @Column( name="56", table="asset_data" )
    Date createdOn;
    @Temporal( TemporalType.TIMESTAMP )
    @Column( name="57", table="asset_data" )
    public Date fixedOn;
    @Column( name="58", table="asset_data" )
    public Integer fixedInVersion;

    @Temporal( TemporalType.DATE )
    @Column( name="59", table="asset_data" )
    Date dueDate;


    /**
     * Column 60 is also mapped by LVersion; in one table the same column is shared across
     * subtypes.
     */
    @Column( name="60", table="asset_data" )
    public Integer number;

    @Column( name="61", table="asset_data" )
    Integer attachment1;
    @Column( name="62", table="asset_data" )
    Integer attachment2;
    @Column( name="63", table="asset_data" )
    Integer attachment3;

    @Temporal( TemporalType.TIMESTAMP )
    @Column( name="64", table="asset_data" )
    public Date verifiedOn;

    /**
     * Example: clazz 2 yields key "C", 7 falls to "INVALID"; codes 4 and 6 both yield "TASK". A
     * null clazz throws NullPointerException when the switch unboxes it.
     */
    public DBEnumeration getCategory()
    {
        switch( clazz )
        {
            case 0:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.BUG_CATEGORY, "A" );
            case 1:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.BUG_CATEGORY, "B" );
            case 2:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.BUG_CATEGORY, "C" );
            case 3:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.BUG_CATEGORY, "D" );
            case 4:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.BUG_CATEGORY, "TASK" );
            case 5:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.BUG_CATEGORY, "TODO" );
            case 6:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.BUG_CATEGORY, "TASK" );
            default:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.BUG_CATEGORY, "INVALID" );
        }
    }

    /**
     * Eleven codes, 0 to 10, each with its own key; e.g. status 8 gives "FIXED". Null status
     * throws on unboxing, as in getCategory.
     */
    public DBEnumeration getStatus()
    {
        switch( status )
        {
            case 0:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_STATE, "DEV" );
            case 1:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_STATE, "DEV_RESOLVED" );
            case 2:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_STATE, "TEST_MORE_INFO" );
            case 3:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_STATE, "TEST_TO_VERIFY" );
            case 4:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_STATE, "TEST_STILL_VERIFYING" );
            case 5:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_STATE, "ADMIN_WAIVED" );
            case 6:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_STATE, "ADMIN_DUPLICATE" );
            case 7:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_STATE, "ADMIN_NOT_SEEN" );
            case 8:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_STATE, "FIXED" );
            case 9:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_STATE, "WAIVED" );
            case 10:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_STATE, "DUPLICATE" );
            default:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_STATE, "INVALID" );
        }
    }

    /**
     * Keys run HIGH, "2", "3", LOW, WISH for codes 0 to 4; e.g. priority 1 gives key "2". Null
     * priority throws on unboxing.
     */
    public DBEnumeration getPriority()
    {
        switch( priority )
        {
            case 0:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_PRIORITY, "HIGH" );
            case 1:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_PRIORITY, "2" );
            case 2:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_PRIORITY, "3" );
            case 3:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_PRIORITY, "LOW" );
            case 4:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_PRIORITY, "WISH" );
            default:
                return DBEnumerationManager.getEnumeration( DBEnumerationType.TASK_PRIORITY, "INVALID" );
        }
    }

    public Integer getScreenshot() {
        return screenshot;
    }

    public Integer getAttachment1() {
        return attachment1;
    }

    public Integer getAttachment2() {
        return attachment2;
    }

    public Integer getAttachment3() {
        return attachment3;
    }
}
