/*
 * Defines the contact cache policies that BankingService registers. Biller details use the
 * BILLER_DETAILS key, and there is one CachedContact policy per payee type, keyed by joining
 * GET_CONTACTS and the PayeeType name with "/". Each instance also creates BankInfoApi and
 * PaymentApi proxies from the owning service's Retrofit.
 */
package au.com.norrafen.banking.service;

import androidx.annotation.NonNull;

import au.com.norrafen.account.api.mapper.NameMapper;
import au.com.norrafen.account.api.mapper.PaymentMapper;
import au.com.norrafen.model.payee.PayeeType;
import au.com.norrafen.banking.model.CachedBillerDetails;
import au.com.norrafen.account.model.CachedContact;
import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.caching.CachePolicyInfo;
import au.com.norrafen.coreSdk.retrofit.PassthroughDomainMapper;
import au.com.norrafen.coreSdk.util.TextUtils;

public class ContactCachePolicies {
  public static final CachePolicyInfo billerDetailsPolicy =
      new CachePolicyInfo(CachedBillerDetails.class, "BILLER_DETAILS");

  /**
   * Payee, biller and beneficiary share the CachedContact class and differ only in key, so each
   * gets its own entries and lifetime.
   */
  public static final CachePolicyInfo payeePolicy =
      new CachePolicyInfo(CachedContact.class, buildContactsCacheKey(PayeeType.PAYEE));

  public static final CachePolicyInfo billerPolicy =
      new CachePolicyInfo(CachedContact.class, buildContactsCacheKey(PayeeType.BILLER));

  public static final CachePolicyInfo beneficiaryPolicy =
      new CachePolicyInfo(CachedContact.class, buildContactsCacheKey(PayeeType.BENEFICIARY));

  private static final NameMapper paymentMethodMapper = new NameMapper();
  private static final PaymentMapper searchMapper = new PaymentMapper();

  private static final PassthroughDomainMapper<NabResponse> passthroughMapper =
      new PassthroughDomainMapper<>(NabResponse.class);

  /**
   * The method is static so it can run while the policy fields above are being initialised.
   */
  private static String buildContactsCacheKey(@NonNull PayeeType payeeType) {
    return TextUtils.join("/", "GET_CONTACTS", payeeType.name());
  }

  private final BankingService service;
  private final BankInfoApi bankInfoApi;
  private final PaymentApi paymentApi;

  /**
   * BankingService calls this from initialize(), since retrofit() must already work when the
   * proxies are created.
   */
  public ContactCachePolicies(BankingService service) {
    this.service = service;
    bankInfoApi = this.service.retrofit().create(BankInfoApi.class);
    paymentApi = this.service.retrofit().create(PaymentApi.class);
  }
}
