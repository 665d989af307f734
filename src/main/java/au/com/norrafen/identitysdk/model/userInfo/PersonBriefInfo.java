/*
 * Adds a mutable person field to UserBriefInfo. The field is protected, so subclasses may assign
 * it directly as well as through setPerson.
 */
package au.com.norrafen.identitysdk.model.userInfo;

/**
 * A more detailed {@link UserBriefInfo}, with the addition of person information.
 */
public class PersonBriefInfo extends UserBriefInfo {

    protected Person person;

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }
}
