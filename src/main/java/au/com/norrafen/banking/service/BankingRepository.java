/*
 * Keeps shared static mappers and a Retrofit proxy of the method-less ServiceMarker interface,
 * created from the BankingService it is given.
 */
package au.com.norrafen.banking.service;

import au.com.norrafen.account.api.mapper.ContactMapper;
import au.com.norrafen.account.api.mapper.PayeeSearchMapper;
import au.com.norrafen.account.api.mapper.LabelMapper;
import au.com.norrafen.account.api.mapper.NoteMapper;
import au.com.norrafen.account.api.mapper.PayeeMapper;
import au.com.norrafen.account.api.mapper.SummaryMapper;
import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.retrofit.PassthroughDomainMapper;

public class BankingRepository {

  @SuppressWarnings("unused")
  private static final PayeeSearchMapper lookupMapper = new PayeeSearchMapper();
  private static final PayeeMapper payeeMapper = new PayeeMapper();
  private static final NoteMapper noteMapper = new NoteMapper();
  private static final PassthroughDomainMapper<NabResponse> passthroughMapper =
      new PassthroughDomainMapper<>(NabResponse.class);
  private static final ContactMapper contactMapper = new ContactMapper();
  private static final LabelMapper labelMapper = new LabelMapper();
  private static final SummaryMapper summaryMapper = new SummaryMapper();

  private BankingService service;
  private ServiceMarker api;

  /**
   * The constructor calls service.retrofit() immediately, so the service must already have its
   * Retrofit ready. BankingService therefore builds this object inside initialize() rather than in
   * its own constructor.
   */
  public BankingRepository(BankingService service) {
    this.service = service;
    api = service.retrofit().create(ServiceMarker.class);
  }

}
