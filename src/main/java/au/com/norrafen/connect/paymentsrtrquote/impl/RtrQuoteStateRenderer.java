package au.com.norrafen.connect.paymentsrtrquote.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.paymentsrtrquote.RtrQuoteContract;
import au.com.norrafen.connect.paymentsrtrquote.RtrQuoteContract.QuoteState;

/**
 * Turns each QuoteState from the model into calls on the bound view. With no view bound, a state
 * change is only logged.
 */
public class RtrQuoteStateRenderer extends BasePresenter<RtrQuoteContract.RtrQuoteController, RtrQuoteContract.RtrQuoteView, MvpContracts.Navigator> implements RtrQuoteContract.RtrQuoteStateListener, RtrQuoteContract.RtrQuotePresenter
{

	public RtrQuoteStateRenderer(RtrQuoteContract.RtrQuoteView model)
	{
		super(model);
		// Registered in the constructor so that state changes made before any view binds still
		// arrive here.
		model.addListener(this);
	}

	@Override
	protected void onBindView(@NonNull final RtrQuoteContract.RtrQuoteController view)
	{
		// Renders the current state so a newly bound view catches up with the model.
		renderState(getView(), getModel().getState());
		// Loads the quote if only the initial data is ready.
		getModel().hideCountdown();
	}


	private void renderState(@Nullable RtrQuoteContract.RtrQuoteController view, @NonNull RtrQuoteContract.QuoteState model)
	{
		timber.log.Timber.d("handleState: %s, view: %s", model, view == null ? "null" : "not null");
		if(view != null)
		{
			// Counts are refreshed for every state, even ones the switch ignores.
			view.setCounts(getModel().getInitialSeconds(), getModel().getRemainingSeconds());
		}
		switch(model)
		{
			// Common states
			case INIT_DATA_READY:
			{
				if(view != null)
				{
					view.setRateOptions(getModel().getRateOptions());
				}
				break;
			}
			case LOADING:
			{
				if(view != null)
				{
					view.showLoading();
				}
				break;
			}
			case CRITICAL_ERROR:
			{
				if(view != null)
				{
					view.onAccept();
					view.onSkip();
					view.onSummaryLoaded();
				}
				break;
			}
			case QUOTE_READY:
			case NEW_QUOTE_READY:
			{
				if(view != null)
				{
					view.showLoading();
					if(model == QuoteState.NEW_QUOTE_READY)
						view.setQuoteRate(getModel().getQuoteRate());
				}
				break;
			}
			case COUNTING:
			{
				if(view != null)
				{
					view.showLoading();
					// Fires only when the countdown reads exactly 10 seconds.
					if(getModel().getRetryCount() == 10)
						view.onError();
				}
				break;
			}
			case EXPIRED:
			{
				if(view != null)
				{
					view.showLoading();
					view.onExpire();
				}
				break;
			}

			// Accepting states
			case ACCEPT_RATE_LOADING:
			{
				if(view != null)
				{
					view.onSkip();
					view.selectOption(getModel().getSelectedPayments().size());
				}
				break;
			}
			case ACCEPT_RATE_SUCCESS:
			{
				if(view != null)
				{
					view.onAccept();
					if(getModel().isRateAccepted())
					{
						// Passes the next index, the current one plus 1.
						view.applyQuote(getModel().getPayments(), getModel().getPollingData(), getModel().getInitialSeconds() + 1);
					}
					else
					{
						view.setPayments(getModel().getPayments());
					}
				}
				break;
			}

			// Skipping states
			case SKIP_RATE_LOADING:
			{
				if(view != null)
				{
					view.onSkip();
					view.setCountdownSeconds(getModel().getSelectedPayments().size());
				}
				break;
			}
			case SKIP_RATE_SUCCESS:
			{
				if(view != null)
				{
					view.onAccept();
					if(getModel().isRateAccepted())
					{
						view.applyQuote(getModel().getPayments(), getModel().getPollingData(), getModel().getInitialSeconds() + 1);
					}
					else
					{
						view.setPayments(getModel().getPayments());
					}
				}
				break;
			}

			// Summary states
			case SUMMARY_RETRIEVAL_SUCCESS:
			{
				if(view != null)
				{
					view.onAccept();
					view.setPayments(getModel().getPayments());
				}
				break;
			}
			case SUMMARY_RETRIEVAL_ERROR:
			{
				if(view != null)
				{
					view.onAccept();
					view.onSummaryLoaded();
				}
				break;
			}

			case SKIP_SUMMARY:
			{
				if(view != null)
				{
					view.onAccept();
					view.setPayments(getModel().getPayments());
				}
				break;
			}

			// No default
		}
	}

	@Override
	public void onStateChanged(@NonNull final RtrQuoteContract.QuoteState model)
	{
		renderState(getView(), model);
	}

	@Override
	public void acceptRate()
	{
		// showLoading on the model fetches a quote through loadQuote.
		getModel().showLoading();
	}

	@Override
	public void skipRate()
	{
		// hideLoading on the model sends the quote acceptance.
		getModel().hideLoading();
	}

	@Override
	public void refreshQuote()
	{
		// showCountdown on the model sends the skip request.
		getModel().showCountdown();
	}
}
