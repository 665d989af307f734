/*
 * Name and value string pair, filled by LabelMapper from a payee list entry.
 */
package au.com.norrafen.account.model;

public class LabelPair {

    private String name;

    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
