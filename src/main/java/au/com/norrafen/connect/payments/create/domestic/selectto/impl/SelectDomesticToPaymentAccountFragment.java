/*
 * Shows a selectable list of destination accounts for a domestic payment and sends the user's
 * choices to a presenter, which answers through the view, router and selection callbacks this
 * fragment implements. A per-fragment DI component supplies the presenter and, through inject, the
 * fields. The presenter is subscribed in onStart and unsubscribed in onStop. Navigation requests
 * are posted to the UI thread and handed to whichever parent implements the matching contract.
 * Error views, dialogs and progress prompts are built here, and screen-reader focus is moved
 * through two pending flags that the next search bar setup reads.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.impl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.ui.ErrorViewLayout;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.SelectToPaymentAccountFragment;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.PaymentAccountViewModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.ui.PaymentAccountAdapter;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.ui.ToPaymentAccountViewHolder;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.SelectDomesticToContract;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.di.Component;
import au.com.norrafen.connect.payments.create.domestic.selectto.di.SelectDomesticToComponent;
import au.com.norrafen.connect.payments.create.domestic.selectto.di.SelectDomesticToModule;
import au.com.norrafen.connect.payments.create.domestic.selectto.ui.DomesticToPaymentAccountAdapter;
import au.com.norrafen.connect.payments.create.domestic.selectto.ui.SelectPaymentMethodFragment;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabSearchActionView;

import butterknife.BindView;

/**
 * Acts as view, router and selection listener for the presenter, and as click listener for both
 * the list adapter and the search bar's action button. Every router and selection call is passed
 * on to a parent, so this fragment works only inside a host that implements those contracts.
 */
public class SelectDomesticToPaymentAccountFragment extends SelectToPaymentAccountFragment
    implements SelectDomesticToContract.Router, SelectDomesticToContract.SelectionListener, SelectDomesticToContract.DetailView,
    DomesticToPaymentAccountAdapter.ItemClickListener, NabSearchActionView.OnSearchActionButtonClickedListener {

  /**
   * Set by onActionClick and read only in configureSearchBar, so the search bar gets focus the
   * next time the view is created, not right away.
   */
  private boolean pendingSearchFocus;
  /**
   * Set by the action listeners of the error views from setButtonEnabled and setVisible, and read
   * in configureSearchBar like pendingSearchFocus; the search flag wins when both are set.
   */
  private boolean pendingAddFocus;
  /**
   * Bound to the search bar's action button. It is used only as an accessibility focus target: it
   * is silenced while the method picker shows and focused again when the picker is cancelled.
   */
  @BindView(R.id.btn_search_action) View mAddButton;
  /**
   * Never assigned in this class, yet configureSearchBar, showLoading2, finish and onCancel use it
   * without a null check, so it must be set, for example by injection, before the view is created.
   */
  AccessibilityAnnouncer accessibilityAnnouncer;

  /**
   * Handed to each SelectPaymentMethodFragment that showLoading2 opens. A chosen method goes to
   * the presenter, and a cancel returns screen-reader focus to the add button.
   */
  private final SelectPaymentMethodFragment.MethodSelectionListener methodSelectionListener
      = new SelectPaymentMethodFragment.MethodSelectionListener() {
    @Override public void onMethodSelected(@NonNull SelectPaymentMethodFragment.MethodSelectionListener.PaymentMethod paymentMethod) {
      // The presenter can be null at this point, for example once the fragment has been torn down,
      // so the choice is dropped instead of failing.
      SelectDomesticToContract.MethodPresenter presenter = (SelectDomesticToContract.MethodPresenter) getPresenter();
      if (presenter != null) {
        presenter.showPaymentMethod(paymentMethod);
      }
    }

    @Override public void onCancel() {
      if (accessibilityAnnouncer.isAccessibilityEnabled()) {
        // The button is hidden from accessibility for a moment, and the focus request is posted to
        // run on a later pass of the UI thread, after the picker's own dismissal work.
        accessibilityAnnouncer.hideBriefly(mAddButton);
        mAddButton.post(new Runnable() {
          @Override public void run() {
            accessibilityAnnouncer.focusViewSoon(mAddButton);
          }
        });
      }
    }
  };

  /**
   * Base-class hook. It casts the untyped component returned by createComponent and delegates, so
   * a subclass can change injection by overriding injectInto.
   */
  @Override protected void injectComponent(@NonNull Object component) {
    injectInto((Component) component);
  }

  /**
   * Base-class hook. The presenter always comes from the same component that injected the fields,
   * through the overridable resolvePresenter.
   */
  @NonNull @Override protected MvpContracts.Presenter createPresenter(@NonNull Object component) {
    return resolvePresenter((Component) component);
  }

  /**
   * Base-class hook that delegates to buildComponent, so a subclass can provide another component
   * graph.
   */
  @NonNull @Override protected Object createComponent() {
    return buildComponent();
  }

  /**
   * Only the string key returned by the registry goes into the arguments; the selection object
   * itself stays in the registry. This variant leaves out the previously selected key.
   */
  public static SelectDomesticToPaymentAccountFragment newInstance(@NonNull ObjectRegistryContract objectRegistry,
                                                                   @NonNull DomesticFromAccountSelection fromAccount) {
    Bundle args = new Bundle();
    args.putString("key_selected_from_account", objectRegistry.register(fromAccount));

    SelectDomesticToPaymentAccountFragment fragment = new SelectDomesticToPaymentAccountFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Same as the one-argument variant, but also registers the earlier destination choice under its
   * own key so the screen can restore it.
   */
  public static SelectDomesticToPaymentAccountFragment newInstance(@NonNull ObjectRegistryContract objectRegistry,
                                                                   @NonNull DomesticFromAccountSelection fromAccount,
                                                                   @NonNull DomesticBeneficiarySelection previouslySelectedToAccount) {
    Bundle args = new Bundle();
    args.putString("key_selected_from_account", objectRegistry.register(fromAccount));
    args.putString("key_previously_selected_to_account", objectRegistry.register(previouslySelectedToAccount));

    SelectDomesticToPaymentAccountFragment fragment = new SelectDomesticToPaymentAccountFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Runs after super.onViewCreated, so the header, search hint and action button set here are
   * applied on top of what the base class set up.
   */
  @Override protected void onViewCreated(@Nullable Bundle savedInstanceState) {
    super.onViewCreated(savedInstanceState);
    configureSearchBar();
  }

  /**
   * The fragment gets presenter callbacks only between onStart and onStop; a null presenter skips
   * the subscription.
   */
  @Override public void onStart() {
    super.onStart();
    SelectDomesticToContract.MethodPresenter presenter = (SelectDomesticToContract.MethodPresenter) getPresenter();
    if (presenter != null) {
      presenter.subscribe(this);
    }
  }

  /**
   * Replacing the listener with null stops the presenter from calling onSelected on a stopped
   * fragment.
   */
  @Override public void onStop() {
    super.onStop();
    SelectDomesticToContract.MethodPresenter presenter = (SelectDomesticToContract.MethodPresenter) getPresenter();
    if (presenter != null) {
      // The cast fixes the parameter type of the null argument.
      presenter.subscribe((SelectDomesticToContract.SelectionListener) null);
    }
  }

  /**
   * Sets the header, hint, icon, action text and content description, then uses up at most one
   * pending focus flag. A flag is cleared even when accessibility is off, so no old focus request
   * carries over to a later view creation.
   */
  private void configureSearchBar() {
    setHeaderText(R.string.CT0050);
    mNabSearchActionView.setActionIcon(R.drawable.ic_add);
    mNabSearchActionView.setSearchHint(getString(R.string.CT0051));
    mNabSearchActionView.setActionText(getString(R.string.create_payee_new));
    mNabSearchActionView.setActionButtonContentDescription(R.string.create_payee_new_accessibility);

    if (pendingSearchFocus) {
      pendingSearchFocus = false;
      if (accessibilityAnnouncer.isAccessibilityEnabled()) {
        accessibilityAnnouncer.focusViewSoon(mNabSearchActionView);
      }
    } else if (pendingAddFocus) {
      pendingAddFocus = false;
      if (accessibilityAnnouncer.isAccessibilityEnabled()) {
        // The add button is marked important for accessibility again before it is focused, because
        // showLoading2 may have silenced it.
        mAddButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        accessibilityAnnouncer.focusViewSoon(mAddButton);
      }
    }
  }

  /**
   * Builds a new component each time it is called, from the application-wide appComponent and a
   * fresh module.
   */
  @NonNull protected Component buildComponent() {
    return SelectDomesticToComponent.builder()
        .setApplicationComponent(ConnectApplication.appComponent)
        .setModule(new SelectDomesticToModule())
        .build();
  }

  @NonNull protected SelectDomesticToContract.MethodPresenter resolvePresenter(@NonNull Component component) {
    return component.getMethodPresenter();
  }

  protected void injectInto(@NonNull Component component) {
    component.inject(this);
  }

  /**
   * An adapter already attached to the recycler view is reused, so a rebuilt view keeps its list
   * and its click listener; the cast assumes that adapter is a DomesticToPaymentAccountAdapter.
   * Only a new adapter gets this fragment as its item click listener.
   */
  @Override protected PaymentAccountAdapter<? extends PaymentAccountViewModel, ? extends ToPaymentAccountViewHolder> createAdapter() {
    if (mNabSearchRecyclerView != null && mNabSearchRecyclerView.getAdapter() != null) {
      return (DomesticToPaymentAccountAdapter) mNabSearchRecyclerView.getAdapter();
    } else {
      DomesticToPaymentAccountAdapter domesticToPaymentAccountAdapter = new DomesticToPaymentAccountAdapter();
      domesticToPaymentAccountAdapter.setItemClickListener(this);
      return domesticToPaymentAccountAdapter;
    }
  }

  /**
   * Like the other router methods below, this posts to the UI thread, looks up the nearest parent
   * implementing Router and forwards the call. If no parent implements it, the request is silently
   * dropped.
   */
  @Override public void openNextScreen() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        SelectDomesticToContract.Router router = (SelectDomesticToContract.Router) findParent(SelectDomesticToContract.Router.class);
        if (router != null) {
          router.openNextScreen();
        }
      }
    });
  }

  @Override public void showPayeeConfirmation() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        SelectDomesticToContract.Router router = (SelectDomesticToContract.Router) findParent(SelectDomesticToContract.Router.class);
        if (router != null) {
          router.showPayeeConfirmation();
        }
      }
    });
  }

  @Override public void openSuccess() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        SelectDomesticToContract.Router router = (SelectDomesticToContract.Router) findParent(SelectDomesticToContract.Router.class);
        if (router != null) {
          router.openSuccess();
        }
      }
    });
  }

  @Override public void openError() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        SelectDomesticToContract.Router router = (SelectDomesticToContract.Router) findParent(SelectDomesticToContract.Router.class);
        if (router != null) {
          router.openError();
        }
      }
    });
  }

  @Override public void goBack() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        SelectDomesticToContract.Router router = (SelectDomesticToContract.Router) findParent(SelectDomesticToContract.Router.class);
        if (router != null) {
          router.goBack();
        }
      }
    });
  }

  @Override public void openAccountPicker() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        SelectDomesticToContract.Router router = (SelectDomesticToContract.Router) findParent(SelectDomesticToContract.Router.class);
        if (router != null) {
          router.openAccountPicker();
        }
      }
    });
  }

  /**
   * Both arguments are final so the posted Runnable can capture them and pass them on unchanged.
   */
  @Override public void showAccount(@NonNull final DomesticBeneficiarySelection beneficiary,
                                    @NonNull final PriorityOptions priorityOptions) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        SelectDomesticToContract.Router router = (SelectDomesticToContract.Router) findParent(SelectDomesticToContract.Router.class);
        if (router != null) {
          router.showAccount(beneficiary, priorityOptions);
        }
      }
    });
  }

  /**
   * saveBeneficiary may be null and is passed to the parent router as it is.
   */
  @Override public void showTransfer(final boolean needsScheduling, @NonNull final DomesticFromAccountSelection fromAccount, @Nullable final DomesticBeneficiarySelection saveBeneficiary) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        SelectDomesticToContract.Router router = (SelectDomesticToContract.Router) findParent(SelectDomesticToContract.Router.class);
        if (router != null) {
          router.showTransfer(needsScheduling, fromAccount, saveBeneficiary);
        }
      }
    });
  }

  /**
   * Forwards the tapped row to the presenter; getPresenter is cast without a null check here.
   */
  @Override public void onItemClick(DomesticBeneficiarySelection selection) {
    SelectDomesticToContract.MethodPresenter presenter = (SelectDomesticToContract.MethodPresenter) getPresenter();
    presenter.onBeneficiarySelected(selection);
  }

  /**
   * Asks the presenter to retry the lookup and marks the search bar to get focus when
   * configureSearchBar next runs.
   */
  @Override public void onActionClick() {
    SelectDomesticToContract.MethodPresenter presenter = (SelectDomesticToContract.MethodPresenter) getPresenter();
    presenter.onLookupRetry();
    pendingSearchFocus = true;
  }

  /**
   * Opens the payment method picker as a dialog under a fixed tag, wired to
   * methodSelectionListener and the announcer. With accessibility on, the add button is silenced
   * in a posted step, and the picker's onCancel undoes this.
   */
  @Override public void showLoading2() {
    SelectPaymentMethodFragment fragment = new SelectPaymentMethodFragment();
    fragment.setListener(methodSelectionListener);
    fragment.setSettings(accessibilityAnnouncer);
    fragment.show(getFragmentManager(), "SelectPaymentMethodFragment");

    if (accessibilityAnnouncer.isAccessibilityEnabled()) {
      mAddButton.post(new Runnable() {
        @Override public void run() {
          accessibilityAnnouncer.silenceViews(new View[]{mAddButton});
        }
      });
    }
  }

  /**
   * Replaces the main layout with an error view. For example, available=false picks the PAY029
   * texts, passes false as the third visibility flag and adds no action listener; true picks
   * PAY036 and adds a listener that retries the lookup.
   */
  @Override public void setButtonEnabled(final boolean available) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        mLayoutRoot.setVisibility(View.GONE);
        ErrorViewLayout.Builder errorBuilder = new ErrorViewLayout.Builder();
        errorBuilder.setTitleRes(available ? R.string.PAY036_title : R.string.PAY029_title)
            .setMessageRes(available ? R.string.PAY036 : R.string.PAY029)
            .setIconRes(R.drawable.ic_view_permission)
            .setActionTextRes(R.string.create_payment_add_new_payee)
            .setVisibility(true, true, available, true);
        if (available) {
          errorBuilder.setActionListener(new ErrorViewLayout.ActionListener() {
            @Override public void onAction(View view) {
              SelectDomesticToContract.MethodPresenter presenter = (SelectDomesticToContract.MethodPresenter) getPresenter();
              presenter.onLookupRetry();
              // Because of this flag, the add button gets focus once configureSearchBar runs
              // again.
              pendingAddFocus = true;
            }
          });
        }
        showErrorView(errorBuilder);
      }
    });
  }

  /**
   * Hides the main layout and shows the fixed PAY021 text in the inline error view, not in a
   * dialog.
   */
  @Override public void showErrorMessage() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        mLayoutRoot.setVisibility(View.GONE);
        mErrorMessageTextView.setText(getString(R.string.PAY021));
        mErrorMessageView.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Enables and shows the search bar's action button and routes its clicks to onActionClick;
   * hideLoading2 undoes all three settings.
   */
  @Override public void showNameError() {
    NabSearchActionView searchActionView = mNabSearchActionView;
    searchActionView.setActionEnabled(true);
    searchActionView.setActionVisible(true);
    searchActionView.setOnSearchActionButtonClickedListener(this);
  }

  @Override public void hideLoading2() {
    NabSearchActionView searchActionView = mNabSearchActionView;
    searchActionView.setActionEnabled(false);
    searchActionView.setActionVisible(false);
    // Clearing the listener makes sure a hidden button can no longer reach onActionClick.
    searchActionView.setOnSearchActionButtonClickedListener(null);
  }

  /**
   * Built the same way as setButtonEnabled, but with the PAY032/PAY030 texts and the add-payee
   * icon; only the available case gets a retry action that asks for add-button focus.
   */
  @Override public void setVisible(final boolean available) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        mLayoutRoot.setVisibility(View.GONE);
        ErrorViewLayout.Builder errorBuilder = new ErrorViewLayout.Builder();
        errorBuilder.setTitleRes(available ? R.string.PAY032_title : R.string.PAY030_title)
            .setMessageRes(available ? R.string.PAY032 : R.string.PAY030)
            .setActionTextRes(R.string.create_payment_add_new_payee)
            .setIconRes(R.drawable.ic_add_payee)
            .setVisibility(true, true, available, true);
        if (available) {
          errorBuilder.setActionListener(new ErrorViewLayout.ActionListener() {
            @Override public void onAction(View view) {
              SelectDomesticToContract.MethodPresenter presenter = (SelectDomesticToContract.MethodPresenter) getPresenter();
              presenter.onLookupRetry();
              pendingAddFocus = true;
            }
          });
        }
        showErrorView(errorBuilder);
      }
    });
  }

  /**
   * runWhenAdded delays the dialog until the fragment is attached, because it needs a context and
   * the host activity. The name and BSB are formatted into HTML content and into a plain
   * accessibility description.
   */
  @Override public void showAccountDetails(final String name, final String bsb, final boolean showUpdateCheckbox) {
    runWhenAdded(new Runnable() {
      @Override public void run() {
        final CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(getContext());
        builder.setTitle(getString(R.string.PAY047_title))
            .setTitleContentDescription(getString(R.string.PAY047_title_accessibility))
            .setIcon(R.drawable.img_edit)
            .setContent(Html.fromHtml(getString(R.string.PAY047, name, bsb)))
            .setContentDescription(getString(R.string.PAY047_accessibility, name, bsb))
            .setPositiveButton(R.string.PAY047_positive)
            .setNegativeButton(R.string.PAY047_negative)
            .setPositiveListener(new DialogInterface.OnClickListener() {
              // The positive button calls hideProgress and then dismisses the dialog. A dismiss
              // does not fire the cancel listener, so this path never reaches showEmpty.
              @Override public void onClick(DialogInterface dialog, int which) {
                SelectDomesticToContract.MethodPresenter presenter = (SelectDomesticToContract.MethodPresenter) getPresenter();
                if (presenter != null) {
                  presenter.hideProgress();
                }
                dialog.dismiss();
              }
            }, false)
            .setNegativeListener(new DialogInterface.OnClickListener() {
              // The negative button cancels instead of dismissing, so it goes through the same
              // cancel listener as the back key, and both end in presenter.showEmpty.
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
              }
            })
            .setCancelListener(new DialogInterface.OnCancelListener() {
              @Override public void onCancel(DialogInterface dialog) {
                SelectDomesticToContract.MethodPresenter presenter = (SelectDomesticToContract.MethodPresenter) getPresenter();
                if (presenter != null) {
                  presenter.showEmpty();
                }
              }
            });

        // The checkbox layout is inflated with mLayoutRoot only for layout parameters and is not
        // attached there; the dialog builder takes it as content.
        if (showUpdateCheckbox) {
          LayoutInflater inflater = LayoutInflater.from(getContext());
          final View contentView = inflater.inflate(R.layout.view_payee_details_changed_checkbox, mLayoutRoot, false);
          final AppCompatCheckBox box = contentView.findViewById(R.id.update_checkbox);
          box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Every checked-state change is sent to the presenter, and screen-reader focus stays
            // on the box so the toggle is announced where it happened.
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              SelectDomesticToContract.MethodPresenter presenter = (SelectDomesticToContract.MethodPresenter) getPresenter();
              if (presenter != null) {
                presenter.setEnabled(isChecked);
              }
              if (getAccessibilityAnnouncer().isAccessibilityEnabled()) {
                getAccessibilityAnnouncer().focusViewSoon(box);
              }
            }
          });
          builder.setContentView(contentView);
        }

        getBaseActivity().showDialog(builder.create());
      }
    });
  }

  /**
   * Shows a dialog with only an OK button. Like showNotFound, showBsbError, showAccountError and
   * hideErrors, it sets no listener and sends nothing back to the presenter.
   */
  @Override public void clearForm() {
    runWhenAdded(new Runnable() {
      @Override public void run() {
        final CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(getContext());
        builder.setTitle(getString(R.string.PAY049_title))
            .setIcon(R.drawable.img_alert)
            .setContent(getString(R.string.PAY049))
            .setContentDescription(getString(R.string.PAY049_accessibility))
            .setPositiveButton(R.string.button_ok);
        getBaseActivity().showDialog(builder.create());
      }
    });
  }

  @Override public void showNotFound() {
    runWhenAdded(new Runnable() {
      @Override public void run() {
        final CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(getContext());
        builder.setTitle(getString(R.string.PAY045_title))
            .setIcon(R.drawable.img_alert)
            .setContent(getString(R.string.PAY045))
            .setPositiveButton(R.string.button_ok);
        getBaseActivity().showDialog(builder.create());
      }
    });
  }

  /**
   * The only simple dialog with a callback: the positive button calls presenter.showError2. The
   * negative button has a null listener, and both get the true flag.
   */
  @Override public void showNameErrorDialog() {
    runWhenAdded(new Runnable() {
      @Override public void run() {
        final CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(getContext());
        builder.setTitle(getString(R.string.PAY060_title))
            .setIcon(R.drawable.img_alert)
            .setContent(getString(R.string.PAY060))
            .setPositiveButton(R.string.PAY060_pos_button)
            .setPositiveListener(new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                SelectDomesticToContract.MethodPresenter presenter = (SelectDomesticToContract.MethodPresenter) getPresenter();
                presenter.showError2();
              }
            }, true)
            .setNegativeButton(R.string.PAY060_neg_button)
            .setNegativeListener(null, true);
        getBaseActivity().showDialog(builder.create());
      }
    });
  }

  @Override public void showBsbError() {
    runWhenAdded(new Runnable() {
      @Override public void run() {
        final CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(getContext());
        builder.setTitle(getString(R.string.PAY052_title))
            .setIcon(R.drawable.img_alert)
            .setContent(getString(R.string.PAY052))
            .setContentDescription(getString(R.string.PAY052_accessibility))
            .setPositiveButton(R.string.button_ok);
        getBaseActivity().showDialog(builder.create());
      }
    });
  }

  @Override public void showAccountError() {
    runWhenAdded(new Runnable() {
      @Override public void run() {
        final CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(getContext());
        builder.setTitle(getString(R.string.PAY059_title))
            .setIcon(R.drawable.img_alert)
            .setContent(getString(R.string.PAY059))
            .setPositiveButton(R.string.button_ok);
        getBaseActivity().showDialog(builder.create());
      }
    });
  }

  @Override public void hideErrors() {
    runWhenAdded(new Runnable() {
      @Override public void run() {
        final CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(getContext());
        builder.setTitle(getString(R.string.PAY054_title))
            .setIcon(R.drawable.img_alert)
            .setContent(getString(R.string.PAY054))
            .setPositiveButton(R.string.button_ok);
        getBaseActivity().showDialog(builder.create());
      }
    });
  }

  /**
   * Announces the domestic payment title to screen readers with an empty argument array; it does
   * nothing when the fragment has no view.
   */
  @Override public void finish() {
    runWhenAdded(new Runnable() {
      @Override public void run() {
        if (getView() != null) {
          accessibilityAnnouncer.announceResWithArgs(getView(), R.string.create_domestic_payment_title, new Object[0]);
        }
      }
    });
  }

  /**
   * Passes the string resource to the host activity's message display once the fragment is
   * attached.
   */
  @Override public void showMessage(final int stringResId) {
    runWhenAdded(new Runnable() {
      @Override public void run() {
        getBaseActivity().showMessage(stringResId);
      }
    });
  }

  /**
   * Hides the activity's progress dialog once the fragment is attached.
   */
  @Override public void showSuccess() {
    runWhenAdded(new Runnable() {
      @Override public void run() {
        getBaseActivity().hideProgressDialog();
      }
    });
  }

  /**
   * Opens the activity's progress dialog with CT0066; cancelling it calls presenter.onCancel if a
   * presenter exists.
   */
  @Override public void showLoadingPrompt() {
    runWhenAdded(new Runnable() {
      @Override public void run() {
        getBaseActivity().showProgressDialog(R.string.CT0066, true, false, new DialogInterface.OnCancelListener() {
          @Override public void onCancel(DialogInterface dialog) {
            SelectDomesticToContract.MethodPresenter presenter = (SelectDomesticToContract.MethodPresenter) getPresenter();
            if (presenter != null) {
              presenter.onCancel();
            }
          }
        });
      }
    });
  }

  /**
   * Called by the host when it comes back to this screen: the presenter reads the model and binds
   * again, as on resume.
   */
  public void refresh() {
    // The model is refreshed before bindView, so binding uses the updated model; without a
    // presenter, nothing happens.
    MvpContracts.Presenter presenter = getPresenter();
    if (presenter != null) {
      presenter.refresh(getModel());
      presenter.bindView();
    }
  }

  /**
   * Makes the same presenter call as cancelling the progress prompt, but without a null check on
   * the presenter.
   */
  public void navigateNext() {
    ((SelectDomesticToContract.MethodPresenter) getPresenter()).onCancel();
  }

  /**
   * The presenter calls this while it is subscribed; the selection goes to the nearest parent
   * SelectionListener and is dropped if there is none.
   */
  @Override public void onSelected(@NonNull DomesticBeneficiarySelection selection) {
    SelectDomesticToContract.SelectionListener listener = (SelectDomesticToContract.SelectionListener) findParent(SelectDomesticToContract.SelectionListener.class);
    if (listener != null) {
      listener.onSelected(selection);
    }
  }
}
