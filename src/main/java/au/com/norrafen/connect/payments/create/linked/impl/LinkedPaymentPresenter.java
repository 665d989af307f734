/*
 * Drives a linked payment flow. View callbacks for source selection, detail entry, destination
 * selection, submit and cancel each write to the model from the base presenter. Each then, if a
 * screen is attached, calls one screen method with values read back from that model. The
 * constructor registers this presenter as the view's listener, which is how events reach these
 * methods. Choosing a source resets the model first. Detail entry and destination selection add to
 * the model without resetting it.
 */
package au.com.norrafen.connect.payments.create.linked.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.linked.LinkedPaymentContract;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;
import au.com.norrafen.connect.payments.create.linked.from.model.LinkedFromAccountPresenter;

import java.math.BigDecimal;

/**
 * Presenter for the linked payment flow. Each event first updates the model from getModel(), then
 * pushes the new state to the screen only if getNavigation() returns one.
 */
public class LinkedPaymentPresenter
        extends BasePresenter<LinkedPaymentContract.PresenterMarker, LinkedPaymentContract.LinkedPaymentView, LinkedPaymentContract.LinkedPaymentScreen>
        implements LinkedPaymentContract.ContractMarker, LinkedPaymentContract.LinkedPaymentPresenter
{
	/**
	 * Stays false until a bind finds a screen. It is never reset, so progress shows at most once
	 * per presenter instance. A bind with no screen leaves it false, so the next bind tries again.
	 */
	private boolean loaded = false;

	public LinkedPaymentPresenter(LinkedPaymentContract.LinkedPaymentView view)
	{
		super(view);
		// Registering here, once per construction, routes the view's callbacks to this presenter.
		view.addListener(this);
	}

	@Override
	protected void onBindView(@NonNull LinkedPaymentContract.PresenterMarker screen)
	{
		// Only the first attach with a screen available shows progress
		if (!loaded)
		{
			LinkedPaymentContract.LinkedPaymentScreen page = getNavigation();

			if (page != null)
			{
				page.showProgress();
				loaded = true;
			}
		}
	}

	@Override
	public void onSourceSelected(@NonNull LinkedFromAccountPresenter source, boolean scheduled)
	{
		// Stored before the screen call, so showSourceSelection reads the new source back from the
		// model rather than from the argument.
		storeSelection(source, scheduled);
		LinkedPaymentContract.LinkedPaymentScreen screen = getNavigation();

		if (screen != null)
		{
			screen.showSourceSelection(getModel().getSourceAccount(), scheduled);
		}
	}

	private void storeSelection(@NonNull LinkedFromAccountPresenter selected, boolean scheduled)
	{
		LinkedPaymentContract.LinkedPaymentView payment = getModel();
		// reset() runs first so it cannot clear the source and scheduled flag set just after it.
		payment.reset();
		payment.setSourceAccount(selected);
		payment.setScheduled(scheduled);
	}

	@Override
	public void onDestinationSelected(@NonNull LinkedPaymentAccountItem destination)
	{
		LinkedPaymentContract.LinkedPaymentView payment = getModel();
		payment.setDestinationAccount(destination);

		LinkedPaymentContract.LinkedPaymentScreen screen = getNavigation();

		if (screen != null)
		{
			// Every value comes from the model, so what earlier source and detail events stored is
			// shown together.
			screen.showSummary(payment.getSourceAccount(), payment.getDestinationAccount(), payment.getAmount(), payment.getReference(), payment.getPaymentAccount(), payment.isScheduled());
		}
	}

	@Override
	public void onSubmit()
	{
		LinkedPaymentContract.LinkedPaymentScreen screen = getNavigation();

		if (screen != null)
		{
			screen.onSelected(getModel().getSourceAccount());
		}
	}

	@Override
	public void onCancel()
	{
		LinkedPaymentContract.LinkedPaymentScreen screen = getNavigation();

		if (screen != null)
		{
			screen.showError(getModel().getSourceAccount());
		}
	}

	@Override
	public void onDetailsEntered(BigDecimal amount, String reference, Clock scheduled)
	{
		getModel().setAmount(amount);
		getModel().setReference(reference);
		// The Clock goes into the payment account slot and comes back out through
		// getPaymentAccount() in the summary.
		getModel().setPaymentAccount(scheduled);
		LinkedPaymentContract.LinkedPaymentScreen screen = getNavigation();

		if (screen != null)
		{
			LinkedPaymentContract.LinkedPaymentView model = getModel();
			screen.showAccounts(model.getSourceAccount(), model.getDestinationAccount());
		}
	}
}
