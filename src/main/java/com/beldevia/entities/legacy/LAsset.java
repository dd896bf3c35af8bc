/*
 * Root of a single-table entity hierarchy over the asset table. Subclasses are told apart by the
 * integer type column, and their extra fields sit in asset_data, one row per asset joined on id.
 */
package com.beldevia.entities.legacy;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.SecondaryTable;
import javax.persistence.Table;

@Entity
@Table( name="asset" )
@Inheritance( strategy=InheritanceType.SINGLE_TABLE )
@DiscriminatorColumn(name="type", discriminatorType= DiscriminatorType.INTEGER, columnDefinition = "smallint(5)")

@SecondaryTable( name="asset_data", pkJoinColumns = @PrimaryKeyJoinColumn( name = "id") )

public class LAsset {
    /**
     * No generator is declared, so the id must be assigned, e.g. with the Long constructor, before
     * persisting.
     */
    @Id
    @Column( name="id" )
    protected Long id;

    public LAsset() { }

    public LAsset(Long id) {
        this.id = id;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
