/*
 * Converts the statements document search response into a list of AccountDocument objects, one per
 * document. The public map does the null and emptiness checks, and a private overload copies the
 * fields from a single document. The result is never null: missing response parts or an empty
 * document array give an empty list.
 */
package au.com.norrafen.accountssdk.network.mappers.statements;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.AccountDocument;
import au.com.norrafen.accountssdk.network.responses.statements.AccountDocumentsApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountDocumentListMapper
        implements DomainMapper<AccountDocumentsApiOutput, List<AccountDocument>> {

    @NonNull
    @Override
    public List<AccountDocument> map(final AccountDocumentsApiOutput from) {
        List<AccountDocument> accountDocuments = new ArrayList<>();
        if (from != null && from.searchDocumentsResponse != null) {
            AccountDocumentsApiOutput.SearchDocumentsResponse.Document[] documents = from.searchDocumentsResponse.documents;
            if (ArrayUtils.isNotEmpty(documents)) {
                for (AccountDocumentsApiOutput.SearchDocumentsResponse.Document document : documents) {
                    // This resolves to the private single-document overload, because the argument
                    // type is Document, not AccountDocumentsApiOutput.
                    accountDocuments.add(map(document));
                }
            }
        }
        return accountDocuments;
    }

    private AccountDocument map(final AccountDocumentsApiOutput.SearchDocumentsResponse.Document document) {
        AccountDocument accountDocument = new AccountDocument();
        accountDocument.setDocumentToken(document.documentToken);
        // Only the nested date value of the document's date object is copied.
        accountDocument.setDate(document.date.date);
        accountDocument.setDocType(document.docType);
        accountDocument.setDocTitle(document.docTitle);
        accountDocument.setFileSize(document.fileSize);
        return accountDocument;
    }

    @Override
    public Class<AccountDocumentsApiOutput> getApiResponseType() {
        return AccountDocumentsApiOutput.class;
    }

}
