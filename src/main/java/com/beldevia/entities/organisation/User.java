/*
 * Concrete actor for a login account. It holds credentials, personal names, studio, employment
 * dates, a contractor flag and a set of rights. Department and job title are enumerations, and
 * their setters validate the enumeration kind. AuthenticateUser looks up a user by username and
 * password together, while UserByUsername uses the username alone.
 */
package com.beldevia.entities.organisation;

import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.organisation.roles.UserRoles;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

/**
 * AuthenticateUser compares the :password parameter directly with the stored column, so the caller
 * must pass it in the same form in which setPassword saved it.
 */
@Entity
@NamedQueries(value = {
        @NamedQuery(name = "AuthenticateUser", query = "FROM User user where user.username = :username and user.password = :password"),
        @NamedQuery(name = "UserByUsername", query = "FROM User user where user.username = :username") })
@Audited
public class User extends Actor {
  /**
   * Account authentication properties.
   */
  private String username;
  // Read only through AuthenticateUser's equality test and the accessors here.
  private String password;

  /**
   * String properties
   */
  private String forename;
  private String surname;

  /**
   * Object properties
   */
  @ManyToOne(fetch = FetchType.LAZY)
  private Studio studio;

  /**
   * Enum properties
   */
  @Type(type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", parameters = @Parameter(name = "dbe_type", value = "USER_DEPARTMENT"))
  private DBEnumeration department;

  // Mapped to USER_JOB_TITLE values; setJobTitle validates the kind before storing.
  @Type(type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", parameters = @Parameter(name = "dbe_type", value = "USER_JOB_TITLE"))
  private DBEnumeration jobTitle;

  // / date properties
  @Temporal(TemporalType.DATE)
  private Date startDate;

  // TemporalType.DATE keeps only the calendar day, so any time of day on the Date is lost when
  // persisted.
  @Temporal(TemporalType.DATE)
  private Date leaveDate;

  /**
   * Other properties
   */
  private boolean isContractor;

  // Joins forename and surname with one space; String.format prints a null as "null", so forename
  // "Ana" with a null surname gives "Ana null".
  @Override
  public String getName() {
    return String.format("%s %s", forename, surname);
  }

  public UserRoles getRoles() {
    return roles;
  }

  public void setRoles(UserRoles roles) {
    this.roles = roles;
  }

  // The field initializer runs at construction even though it is declared after the accessors, so
  // getRoles is non-null for new users.
  private UserRoles roles = new UserRoles(); // rights


  public String getUsername() {
    return this.username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getPassword() {
    return this.password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getForename() {
    return this.forename;
  }

  public void setForename(String forename) {
    this.forename = forename;
  }

  public String getSurname() {
    return this.surname;
  }

  public void setSurname(String surname) {
    this.surname = surname;
  }

  public Studio getStudio() {
    return this.studio;
  }

  public void setStudio(Studio studio) {
    this.studio = studio;
  }

  public DBEnumeration getDepartment() {
    return department;
  }

  // The department is validated against USER_DEPARTMENT before it is assigned, so a rejected value
  // leaves the old one.
  public void setDepartment(DBEnumeration department) {

    // check that the department has the correct dbe_type
    DBEnumerationManager.checkEnumeration(DBEnumerationType.USER_DEPARTMENT, department);

    this.department = department;
  }

  public DBEnumeration getJobTitle() {
    return jobTitle;
  }

  public void setJobTitle(DBEnumeration jobTitle) {

    // check that the jobTitle has the correct dbe_type
    DBEnumerationManager.checkEnumeration(DBEnumerationType.USER_JOB_TITLE, jobTitle);

    this.jobTitle = jobTitle;
  }

  public Date getStartDate() {
    return this.startDate;
  }

  public void setStartDate(Date startDate) {
    this.startDate = startDate;
  }

  public Date getLeaveDate() {
    return this.leaveDate;
  }

  public void setLeaveDate(Date leaveDate) {
    this.leaveDate = leaveDate;
  }

  // Boolean getter in is-form, unlike the get-prefixed boolean getters on Project and
  // TeamMembership.
  public boolean isContractor() {
    return this.isContractor;
  }

  public void setContractor(boolean isContractor) {
    this.isContractor = isContractor;
  }

}
