package au.com.norrafen.identitysdk.model;

public interface Property {

    // Marks a parameter that takes a property name.
    @interface Identifier {
    }

    void setProperty(@Identifier String name, String value);

    String getProperty(String name);

}
