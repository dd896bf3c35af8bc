/*
 * Method annotation kept at runtime so reflection can find dependent-entity accessors; it carries
 * one flag, isBlocking, false unless set.
 */
package com.beldevia.entities.common.components;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is added to a method that will return an entity that is a
 * "dependent" entity of the host entity.
 */
@Target ({ ElementType.METHOD } )
@Retention(RetentionPolicy.RUNTIME)
public @interface DependentEntity {
    boolean isBlocking() default false;
}
