/*
 * Holds a postal address as six free-text strings that JPA embeds into the columns of whichever
 * entity owns it, so an address has no identity or table of its own. Each field has a plain getter
 * and setter with no validation, and toString prints every field on its own line.
 */
package com.beldevia.entities.common.components;

import javax.persistence.Embeddable;

@Embeddable
public class Address {
    /**
     * No field is checked or trimmed, so any of them may be null or empty.
     */
    private String line1;
    private String line2;
    private String line3;
    private String countyOrState;
    private String country;
    private String postcodeOrZip;
    
    /**
     * @return the line1
     */
    public String getLine1() {
        return line1;
    }
    /**
     * @param line1 the line1 to set
     */
    public void setLine1(String line1) {
        this.line1 = line1;
    }
    /**
     * @return the line2
     */
    public String getLine2() {
        return line2;
    }
    /**
     * @param line2 the line2 to set
     */
    public void setLine2(String line2) {
        this.line2 = line2;
    }
    /**
     * @return the line3
     */
    public String getLine3() {
        return line3;
    }
    /**
     * @param line3 the line3 to set
     */
    public void setLine3(String line3) {
        this.line3 = line3;
    }
    /**
     * @return the countyOrState
     */
    public String getCountyOrState() {
        return countyOrState;
    }
    /**
     * @param countyOrState the countyOrState to set
     */
    public void setCountyOrState(String countyOrState) {
        this.countyOrState = countyOrState;
    }
    /**
     * @return the country
     */
    public String getCountry() {
        return country;
    }
    /**
     * @param country the country to set
     */
    public void setCountry(String country) {
        this.country = country;
    }
    /**
     * @return the postcodeOrZip
     */
    public String getPostcodeOrZip() {
        return postcodeOrZip;
    }
    /**
     * @param postcodeOrZip the postcodeOrZip to set
     */
    public void setPostcodeOrZip(String postcodeOrZip) {
        this.postcodeOrZip = postcodeOrZip;
    }
    
    /**
     * Unset fields print as the text null, because String.format renders a null argument that way;
     * %n puts the platform line separator after each field.
     */
    public String toString() {
        return String.format("Address: %n %s%n %s%n %s%n %s%n %s%n %s%n", 
            getLine1(), getLine2(), getLine3(), getCountyOrState(), getCountry(), getPostcodeOrZip());
    }
}
