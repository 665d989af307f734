/*
 * Describes one account document, with its token, date, type, title and file size, as a cache
 * model keyed by its document token.
 */
package au.com.norrafen.accountssdk.domain;

import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.util.CompareUtils;

import java.util.Date;

public class AccountDocument implements Cacheable {

    private String documentToken;
    private Date date;
    private String docType;
    private String docTitle;
    private Long fileSize;

    /**
     * Identity rests on the document token alone, so two documents with the same token are equal
     * even when their date, title or size differ. hashCode follows the same rule and gives 0 for a
     * null token, which keeps equal documents in the same hash bucket.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof AccountDocument) {
            AccountDocument that = (AccountDocument)o;
            return CompareUtils.nullSafeEquals(documentToken, that.documentToken);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return documentToken != null ? documentToken.hashCode() : 0;
    }

    @Override
    public String getModelId() {
        return documentToken;
    }

    public String getDocumentToken() {
        return documentToken;
    }

    public void setDocumentToken(final String documentToken) {
        this.documentToken = documentToken;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(final String docType) {
        this.docType = docType;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(final String docTitle) {
        this.docTitle = docTitle;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(final Long fileSize) {
        this.fileSize = fileSize;
    }


    @Override
    public int compareTo(final Object o) {
        return 0;
    }
}
