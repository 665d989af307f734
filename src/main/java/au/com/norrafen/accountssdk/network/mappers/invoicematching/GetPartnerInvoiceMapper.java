/*
 * Maps a partner-invoices response into PartnerInvoices, holding the total record count and one
 * PartnerInvoice per invoice. map, mapInvoiceResponse, mapInvoices and mapMerchant form a chain,
 * each handling one level of nesting and returning null when its input is absent, so a null can
 * surface at the top level or in the invoice list or merchant.
 */
package au.com.norrafen.accountssdk.network.mappers.invoicematching;

import au.com.norrafen.accountssdk.domain.invoicematching.PartnerInvoice;
import au.com.norrafen.accountssdk.domain.invoicematching.PartnerInvoiceType;
import au.com.norrafen.accountssdk.domain.invoicematching.PartnerInvoices;
import au.com.norrafen.accountssdk.network.responses.invoicematching.PartnerInvoicesApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class GetPartnerInvoiceMapper implements DomainMapper<PartnerInvoicesApiOutput, PartnerInvoices> {

    @Override
    public PartnerInvoices map(PartnerInvoicesApiOutput response) {

        if (response == null) {
            return null;
        }

        return mapInvoiceResponse(response.invoicesResponse);
    }

    private PartnerInvoices mapInvoiceResponse(PartnerInvoicesApiOutput.InvoicesResponse invoicesResponse) {
        // A missing invoicesResponse gives null, not a PartnerInvoices with zero records.
        if (invoicesResponse == null) {
            return null;
        }

        List<PartnerInvoice> invoices = mapInvoices(invoicesResponse.invoices);

        return new PartnerInvoices(invoicesResponse.totalRecords, invoices);
    }

    private List<PartnerInvoice> mapInvoices(PartnerInvoicesApiOutput.Invoice[] invoice) {
        // When ArrayUtils.isEmpty reports the array empty, the list is null rather than empty,
        // while totalRecords is still passed through by the caller.
        if (ArrayUtils.isEmpty(invoice)) {
            return null;
        }

        List<PartnerInvoice> partnerInvoiceList = new ArrayList<>();

        for (PartnerInvoicesApiOutput.Invoice inv : invoice) {

            PartnerInvoice.PartnerMerchant merchant = mapMerchant(inv.contact);
            // Each invoice must carry dueDate, amountDue, amountPaid, amountTotal and invoiceDate
            // objects, because their inner values are read directly. Only contact may be absent.
            // The invoice type text is converted by PartnerInvoiceType.parse.
            partnerInvoiceList.add(
                    new PartnerInvoice(
                            inv.dueDate.date,
                            inv.amountDue.amount,
                            inv.amountPaid.amount,
                            inv.amountTotal.amount,
                            inv.currencyCode,
                            inv.currencyRate,
                            inv.invoiceDate.date,
                            inv.invoiceNumber,
                            inv.invoiceId,
                            PartnerInvoiceType.parse(inv.invoiceType),
                            merchant
                    )
            );
        }

        return partnerInvoiceList;
    }

    private PartnerInvoice.PartnerMerchant mapMerchant(PartnerInvoicesApiOutput.Contact merchant) {
        // A missing contact gives a null merchant, and the invoice is still added to the list.
        if (merchant == null) {
            return null;
        }

        return new PartnerInvoice.PartnerMerchant(merchant.contactId, merchant.name);
    }

    @Override
    public Class<PartnerInvoicesApiOutput> getApiResponseType() {
        return PartnerInvoicesApiOutput.class;
    }
}
