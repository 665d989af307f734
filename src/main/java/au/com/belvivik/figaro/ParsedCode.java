/*
 * Plain holder filled by CodeParser.parse. prefix defaults to "", payload stays null for a
 * six-character code, and only the raw code has a getter.
 */
package au.com.belvivik.figaro;

public class ParsedCode
{
    private String rawCode;
    private String prefix = "";
    private int type;
    private int index;
    private String payload;

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getRawCode() {
        return rawCode;
    }

    public void setRawCode(String rawCode) {
        this.rawCode = rawCode;
    }
}
