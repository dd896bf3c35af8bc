/*
 * Holds a categorisation name with its list of discriminant strings; the list starts empty rather
 * than null, but setDiscriminants may replace it with any list, including null.
 */
package com.beldevia.cliententities;

import java.util.ArrayList;
import java.util.List;

public class CCategory
{
    private String categorisation;
    private List<String> discriminants = new ArrayList<String>();

    public String getCategorisation()
    {
        return categorisation;
    }

    public void setCategorisation(String categorisation)
    {
        this.categorisation = categorisation;
    }

    public List<String> getDiscriminants()
    {
        return discriminants;
    }

    public void setDiscriminants(List<String> discriminants)
    {
        this.discriminants = discriminants;
    }
    
}
