package au.com.norrafen.connect.paymentsrtrquote.impl;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.CharSequenceComparator;
import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.paymentsrtrquote.RtrQuoteContract;
import au.com.norrafen.connect.paymentsrtrquote.RtrQuoteContract.QuoteState;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisationSummary;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisePollingData;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.RtrQuote;
import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentIssues;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the quote state for one group of payments and pushes every state change to the listener
 * through notifyView. Network calls run on the executor, and the countdown timer runs on the main
 * looper.
 */
public class RtrQuotePresenter extends BaseModel implements RtrQuoteContract.RtrQuoteView, PaymentStatusPoller.PollingListener
{
	private ArrayList<PaymentDetails> paymentDetails;
	private ArrayList<PaymentDetails> assessedPayments;

	private AuthorisePollingData pollingData;
	private final PaymentsService paymentsService;

	private List<RtrQuoteViewState> quoteRows;
	private RtrQuoteSummaryState quoteSummary;
	private int rtrGroupIndex;

	/**
	 * This is atomic because setState is called from executor threads while getState is read by
	 * the renderer.
	 */
	private AtomicReference<QuoteState> state = new AtomicReference<>(QuoteState.IDLE);
	/**
	 * This stays false until the first successful getRtrQuote. It is sent back to the service and
	 * decides between QUOTE_READY and NEW_QUOTE_READY.
	 */
	private boolean quoteReceived = false;
	/**
	 * This becomes true only when an accept or skip response has no polling ids. isRateAccepted
	 * reports it.
	 */
	private boolean pollingFinished = false;
	private RtrQuote rtrQuote;

	//fields for rate countdown
	private RateCountdownTimer countdownTimer;
	//end fields for rate countdown

	private final ResourceProvider resourceProvider;
	private final ErrorEventPublisher errorSink;
	private PaymentStatusPoller poller;

	public RtrQuotePresenter(ExecutorService executor, ErrorEventPublisher errorSink, ResourceProvider resourceProvider,
	                         PaymentsService paymentsService, PaymentStatusPoller poller)
	{
		super(executor, errorSink);
		this.paymentsService = paymentsService;
		this.resourceProvider = resourceProvider;
		this.errorSink = errorSink;
		this.poller = poller;
		poller.setListener(this);
	}

	@Override
	@VisibleForTesting
	public void setQuote(ArrayList<PaymentDetails> paymentDetails, AuthorisePollingData pollingData, final int index)
	{
		// Sorts the caller's list in place in descending paymentId order, because the arguments
		// are swapped. A null list is stored as is.
		if(paymentDetails != null)
		{
			Collections.sort(paymentDetails, new Comparator<PaymentDetails>()
			{
				@Override
				public int compare(final PaymentDetails details1, final PaymentDetails details2)
				{
					return CharSequenceComparator.compareStrings(details2.paymentId, details1.paymentId);
				}
			});
		}
		this.paymentDetails = paymentDetails;
		this.pollingData = pollingData;
		this.rtrGroupIndex = index;
		// Order matters: rows are bound from assessedPayments, and both must exist before
		// INIT_DATA_READY reaches the listener.
		buildAssessedPayments();
		buildQuoteRows();
		setState(QuoteState.INIT_DATA_READY);
	}

	@Override
	public QuoteState getState()
	{
		return state.get();
	}

	@Override
	public void showLoading()
	{
		loadQuote();
	}

	@Override
	public void hideLoading()
	{
		// Accepts the current quote. If no quote has been received yet, an empty quoteId is sent.
		cancelCountdown();

		quoteSummary.setState(RtrQuoteSummaryState.QuoteState.ACCEPTING_RATE);
		setState(QuoteState.ACCEPT_RATE_LOADING);
		getExecutor().submit(new Runnable()
		{
			@Override
			public void run()
			{
				final NabError<AuthorisePollingData> result = paymentsService.acceptRtrQuote(getPaymentIdsCsv(), pollingData.rtrGroupId,
						rtrQuote != null ? rtrQuote.quoteId : "");
				if(result.getErrorType() != NabError.ErrorType.NONE)
				{
					if(!ErrorMapper.handleSessionOrSslError(result, errorSink))
					{
						quoteSummary = RtrQuoteSummaryBinder.bindExpired(quoteSummary, resourceProvider);
						setState(QuoteState.CRITICAL_ERROR);
					}
				}
				else
				{
					final AuthorisePollingData pollingData = result.getResponse();
					// Response fields are copied into the existing pollingData rather than
					// replacing it. Fields not copied here, such as rtrGroupTotal, are kept, and
					// the same instance goes to the poller.
					RtrQuotePresenter.this.pollingData.rtrInstructedAmount = pollingData.rtrInstructedAmount;
					RtrQuotePresenter.this.pollingData.pollingCallIds = pollingData.pollingCallIds;
					RtrQuotePresenter.this.pollingData.rtrGroupId = pollingData.rtrGroupId;
					RtrQuotePresenter.this.pollingData.paymentAssessmentDataList = pollingData.paymentAssessmentDataList;
					// Any non-null id list, even an empty one, starts polling here. The skip path
					// treats an empty list differently.
					if(pollingData.pollingCallIds != null)
					{
						pollingFinished = false;
						applyPollingAssessments(pollingData);
						poller.configure(RtrQuotePresenter.this.pollingData);
						poller.poll();
					}
					else
					{
						pollingFinished = true;
						setState(QuoteState.ACCEPT_RATE_SUCCESS);
					}
				}
			}
		});
	}

	@Override
	public void showCountdown()
	{
		cancelCountdown();
		quoteSummary.setState(RtrQuoteSummaryState.QuoteState.SKIPPING_RATE);
		setState(QuoteState.SKIP_RATE_LOADING);
		getExecutor().submit(new Runnable()
		{
			public void run()
			{
				final NabError<AuthorisePollingData> result = paymentsService.skipAuthorisation(getPaymentIdsCsv(), pollingData.rtrGroupId,
						rtrQuote != null ? rtrQuote.quoteId : "");
				if(result.getErrorType() != NabError.ErrorType.NONE)
				{
					if(!ErrorMapper.handleSessionOrSslError(result, errorSink))
					{
						quoteSummary = RtrQuoteSummaryBinder.bindExpired(quoteSummary, resourceProvider);
						setState(QuoteState.CRITICAL_ERROR);
					}
				}
				else
				{
					final AuthorisePollingData pollingData = result.getResponse();
					RtrQuotePresenter.this.pollingData.rtrInstructedAmount = pollingData.rtrInstructedAmount;
					RtrQuotePresenter.this.pollingData.pollingCallIds = pollingData.pollingCallIds;
					RtrQuotePresenter.this.pollingData.rtrGroupId = pollingData.rtrGroupId;
					RtrQuotePresenter.this.pollingData.paymentAssessmentDataList = pollingData.paymentAssessmentDataList;

					// null means done with no polling, empty means show the summary without
					// polling, and non-empty means poll.
					if(pollingData.pollingCallIds == null)
					{
						pollingFinished = true;
						setState(QuoteState.SKIP_RATE_SUCCESS);
					}
					else if(pollingData.pollingCallIds != null && pollingData.pollingCallIds.size() == 0)
					{
						pollingFinished = false;
						applyPollingAssessments(pollingData);
						setState(QuoteState.SKIP_SUMMARY);
					}
					else if(pollingData.pollingCallIds != null && pollingData.pollingCallIds.size() > 0)
					{
						pollingFinished = false;
						applyPollingAssessments(pollingData);
						poller.configure(RtrQuotePresenter.this.pollingData);
						poller.poll();
					}
				}
			}
		});
	}

	@Override
	@VisibleForTesting
	public void hideCountdown()
	{
		// Loads only from INIT_DATA_READY, so rebinding a view in any later state does not fetch
		// again.
		if(state.get() == QuoteState.INIT_DATA_READY)
		{
			loadQuote();
		}
	}

	@Override
	@VisibleForTesting
	public boolean isRateAccepted()
	{
		return pollingFinished;
	}

	@Override
	@VisibleForTesting
	public int getRetryCount()
	{
		// Seconds left on the rate countdown, or 0 when no timer exists.
		if(countdownTimer != null)
			return countdownTimer.getSeconds();
		return 0;
	}

	@Override
	public List<RtrQuoteViewState> getRateOptions()
	{
		return quoteRows;
	}

	@Override
	public ArrayList<PaymentDetails> getPayments()
	{
		return paymentDetails;
	}

	@Override
	public ArrayList<PaymentDetails> getSelectedPayments()
	{
		return assessedPayments;
	}

	@Override
	public AuthorisePollingData getPollingData()
	{
		return pollingData;
	}

	@Override
	public @Nullable RtrQuoteSummaryState getQuoteRate()
	{
		return quoteSummary;
	}

	@Override
	public int getRemainingSeconds()
	{
		// Returns the group total from pollingData, which the renderer passes to setCounts.
		return pollingData.rtrGroupTotal;
	}

	@Override
	public int getInitialSeconds()
	{
		return rtrGroupIndex;
	}

	@VisibleForTesting
	void buildAssessedPayments()
	{
		// Keeps assessment order and only payments whose id matches an assessment. Numeric
		// assessment ids are compared as strings. A duplicate assessment id adds the same payment
		// twice.
		assessedPayments = new ArrayList<>();
		// Searching using a pair of loops, which has complexity of O(n^2).
		for(PaymentAssessmentData assessmentData : pollingData.paymentAssessmentDataList)
		{
			for(PaymentDetails details : paymentDetails)
			{
				if(String.valueOf(assessmentData.paymentId).compareTo(details.paymentId) == 0)
				{
					assessedPayments.add(details);
					break;
				}
			}
		}
	}

	@VisibleForTesting
	void buildQuoteRows()
	{
		// One row per assessed payment, followed by the summary row, which is always last.
		quoteRows = new ArrayList<>();

		for(PaymentDetails paymentDetails : assessedPayments)
		{
			PaymentItemState state = PaymentItemBinder.bindPaymentDetails(new PaymentItemState(), paymentDetails, resourceProvider);
			quoteRows.add(state);
		}

		quoteSummary = new RtrQuoteSummaryState();
		quoteRows.add(quoteSummary);
	}

	@VisibleForTesting
	void loadQuote()
	{
		// The old timer is cancelled first so its ticks cannot overwrite LOADING with COUNTING.
		// The cancel is posted, so it runs later on the main thread.
		cancelCountdown();
		quoteSummary.setState(RtrQuoteSummaryState.QuoteState.LOADING);
		setState(QuoteState.LOADING);
		getExecutor().submit(new Runnable()
		{
			@Override
			public void run()
			{
				final NabError<RtrQuote> result = paymentsService.getRtrQuote(getPaymentIds(), pollingData.rtrGroupId, quoteReceived);
				if(result.getErrorType() != NabError.ErrorType.NONE)
				{
					if(!ErrorMapper.handleSessionOrSslError(result, errorSink))
					{
						quoteSummary = RtrQuoteSummaryBinder.bindUnavailable(quoteSummary, resourceProvider);
						setState(QuoteState.CRITICAL_ERROR);
					}
				}
				else
				{
					// The previous value is captured before the flag is set. The first success
					// gives QUOTE_READY and every later one gives NEW_QUOTE_READY.
					boolean quoteReceived = RtrQuotePresenter.this.quoteReceived;
					rtrQuote = result.getResponse();
					RtrQuotePresenter.this.quoteReceived = true;
					quoteSummary = RtrQuoteSummaryBinder.bindRates(quoteSummary, rtrQuote, resourceProvider);
					if(quoteReceived)
					{
						quoteSummary.setState(RtrQuoteSummaryState.QuoteState.QUOTE_READY);
						setState(QuoteState.NEW_QUOTE_READY);
					}
					else
					{
						quoteSummary.setState(RtrQuoteSummaryState.QuoteState.QUOTE_READY);
						setState(QuoteState.QUOTE_READY);
					}

					//Rate countdown
					startCountdown(rtrQuote.expiryTime);
				}
			}
		});
	}

	@VisibleForTesting
	List<String> getPaymentIds()
	{
		List<String> ids = new ArrayList<>();
		for(PaymentDetails paymentDetails : assessedPayments)
		{
			ids.add(paymentDetails.paymentId);
		}
		return ids;
	}

	@VisibleForTesting
	String getPaymentIdsCsv()
	{
		// For example, ids "12" and "7" give "12,7".
		return TextUtils.join(",", getPaymentIds());
	}

	@VisibleForTesting
	void setState(QuoteState state)
	{
		this.state.set(state);
		// The listener is notified on the calling thread, which may be an executor thread.
		notifyView();
	}

	@VisibleForTesting
	void notifyView()
	{
		final RtrQuoteContract.RtrQuoteStateListener listener = (RtrQuoteContract.RtrQuoteStateListener) getListener();
		if(listener != null)
			listener.onStateChanged(state.get());
	}

	@Override
	public void onComplete(final String paymentIdsCsv)
	{
		// Unlike the other service calls, this runs synchronously on the caller's thread.
		NabError<List<AuthorisationSummary>> result = paymentsService.getAuthorisationSummary(paymentIdsCsv);

		if(result.getErrorType() != NabError.ErrorType.NONE)
		{
			if(!ErrorMapper.handleSessionOrSslError(result, getErrorHandler()))
				setState(QuoteState.SUMMARY_RETRIEVAL_ERROR);
		}
		else
		{
			applyAuthorisationSummary(result.getResponse());
		}
	}

	@VisibleForTesting
	void applyAuthorisationSummary(final List<AuthorisationSummary> result)
	{
		// Keyed by paymentId. If an id appears more than once, the last summary wins.
		Map<String, AuthorisationSummary> responseMap = new HashMap<>();
		for(AuthorisationSummary summary : result)
		{
			responseMap.put(summary.paymentId, summary);
		}

		for(PaymentDetails details : paymentDetails)
		{
			// Only GREEN payments are refreshed. Other colours are left untouched.
			if(details.assessmentStatus == PaymentDetails.AssessmentStatus.GREEN)
			{
				final AuthorisationSummary routedSummary = responseMap.get(details.paymentId);
				if(routedSummary != null)
				{
					details.paymentStatus = routedSummary.status;
					details.currency = routedSummary.currency;
					details.valueDate = routedSummary.valueDate;
					details.paymentType = routedSummary.paymentType;
					details.amount = routedSummary.totalAmount;
					details.issues = routedSummary.issues;
					// A single issue with ERROR severity turns the payment RED. Other severities
					// leave the colour as it is.
					if(CollectionUtils.isNotEmpty(details.issues))
					{
						for(PaymentAssessmentIssues i : details.issues)
						{
							if("ERROR".equals(i.severity))
							{
								details.assessmentStatus = PaymentDetails.AssessmentStatus.RED;
								details.hasErrors = true;
								break;
							}
						}
					}
				}
				else
				{
					// Server failed to respond with the business status for a requested payment.
					details.paymentStatus = StringUtils.capitalize(Payment.PaymentStatusCode.UNKNOWN.getValue().toLowerCase());
					// A synthetic ERROR issue is added so the payment shows as failed with a
					// readable message.
					details.assessmentStatus = PaymentDetails.AssessmentStatus.RED;
					List<PaymentAssessmentIssues> issues = new ArrayList<>();
					PaymentAssessmentIssues unknownIssue = new PaymentAssessmentIssues();
					unknownIssue.severity = "ERROR";
					unknownIssue.message = resourceProvider.getString(R.string.payment_authorisation_summary_error_unknown);
					issues.add(unknownIssue);
					details.issues = issues;
					details.hasErrors = true;
				}
			}
		}
		setState(QuoteState.SUMMARY_RETRIEVAL_SUCCESS);
	}

	@VisibleForTesting
	PaymentDetails findPaymentDetails(final String paymentId)
	{
		for(PaymentDetails details : paymentDetails)
		{
			// Returns the first match, or null if none. paymentId must not be null.
			if(paymentId.compareTo(details.paymentId) == 0)
				return details;
		}
		return null;
	}

	@VisibleForTesting
	void applyPollingAssessments(AuthorisePollingData data)
	{
		// Null data or a null list does nothing, and ids with no matching payment are skipped. The
		// colour only ever moves to RED here, never back.
		if(data != null && data.paymentAssessmentDataList != null)
		{
			for(PaymentAssessmentData assessmentData : data.paymentAssessmentDataList)
			{
				final PaymentDetails details = findPaymentDetails(String.valueOf(assessmentData.paymentId));
				if(details != null)
				{
					details.issues = assessmentData.issues;
					details.currency = assessmentData.currency;
					details.amount = assessmentData.totalAmount;
					if(CollectionUtils.isNotEmpty(details.issues))
					{
						for(PaymentAssessmentIssues i : details.issues)
						{
							if("ERROR".equals(i.severity))
							{
								details.assessmentStatus = PaymentDetails.AssessmentStatus.RED;
								details.hasErrors = true;
								break;
							}
						}
					}
				}
			}
		}
	}

	@VisibleForTesting
	void startCountdown(final int seconds)
	{
		cancelCountdown();
		// Created on the main looper because CountDownTimer delivers callbacks on the creating
		// thread's looper, and executor threads have none. The cancel posted above runs before
		// this post.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{

			@Override
			public void run()
			{
				// For example, an expiryTime of 30 gives 30000 ms with ticks every 1000 ms.
				countdownTimer = new RateCountdownTimer(seconds * 1000, 1000);
				countdownTimer.start();
			}
		});
	}

	@VisibleForTesting
	void cancelCountdown()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{

			@Override
			public void run()
			{
				// A cancel can arrive when no timer exists.
				if(countdownTimer != null)
				{
					countdownTimer.cancel();
					countdownTimer = null;
				}
			}
		});
	}

	private class RateCountdownTimer extends CountDownTimer
	{
		private int remainingSeconds = 0;

		public RateCountdownTimer(final long millisInFuture, final long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
			// For example, 30000 ms starts the count at 30.
			remainingSeconds = (int) (millisInFuture / 1000);
		}

		public int getSeconds()
		{
			return remainingSeconds;
		}

		@Override
		public void onTick(final long millisUntilFinished)
		{
			// Integer division floors, so a first tick at 29990 ms reports 29.
			remainingSeconds = (int) (millisUntilFinished / 1000);
			quoteSummary = RtrQuoteSummaryBinder.bindCountdown(quoteSummary, remainingSeconds, resourceProvider);
			quoteSummary.setState(RtrQuoteSummaryState.QuoteState.COUNTING);
			setState(QuoteState.COUNTING);
		}

		@Override
		public void onFinish()
		{
			quoteSummary = RtrQuoteSummaryBinder.bindExpired(quoteSummary, resourceProvider);
			quoteSummary.setState(RtrQuoteSummaryState.QuoteState.EXPIRED);
			setState(QuoteState.EXPIRED);
			// This clears the reference, so getRetryCount returns 0 after expiry.
			cancelCountdown();
		}
	}
}
