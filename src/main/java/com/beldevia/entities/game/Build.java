/*
 * Audited entity for one build: its build id, number, build and cutoff times, and its platform.
 * Lombok generates the accessors.
 */
package com.beldevia.entities.game;

import com.beldevia.entities.common.BaseEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

@Entity
@Audited
public class Build extends BaseEntity {
    @Getter
    @Setter
    private String buildId;

    @Getter
    @Setter
    private int number;

    /**
     * Stored as full timestamps, so the time of day is kept, not just the date.
     */
    @Temporal( TemporalType.TIMESTAMP )
    @Getter
    @Setter
    private Date buildDate;

    @Temporal( TemporalType.TIMESTAMP )
    @Getter
    @Setter
    private Date cutoffDate;

    /**
     * Lazy, so the platform row is fetched only when it is read.
     */
    @ManyToOne( fetch = FetchType.LAZY )
    @Getter
    @Setter
    private Platform platform;
}
