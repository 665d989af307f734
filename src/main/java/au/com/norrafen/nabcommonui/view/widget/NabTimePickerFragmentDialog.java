/*
 * Shows a time picker in a dialog, seeds it from the DEFAULT_HOUR and DEFAULT_MINUTE arguments,
 * and reports the chosen time to a listener. onCreate reads the arguments and sets a titleless
 * style. onCreateView inflates the layout, binds the picker, matches the device's 12/24-hour
 * setting, applies the defaults and, on API 26 and up, validates as the time changes. OK validates
 * once more, passes hour and minute to the listener and dismisses, while cancel only dismisses.
 * Every dismissal ends in onDismiss, which calls onDismissed.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.R2;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class NabTimePickerFragmentDialog extends DialogFragment {
    /**
     * Each stays 0 when the arguments or its key are absent, so with no arguments the picker
     * starts at 00:00.
     */
    private int defaultHour, defaultMinute;
    private TimePickerListener listener;

    @BindView(R2.id.timepicker) TimePicker mTimePicker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            if(args.containsKey("DEFAULT_HOUR")) {
                defaultHour =  args.getInt("DEFAULT_HOUR");
            }

            if(args.containsKey("DEFAULT_MINUTE")) {
                defaultMinute =  args.getInt("DEFAULT_MINUTE");
            }
        }

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NabCommon_TimePickerDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timepicker_dialog, container, false);
        // Binding must happen before the picker is touched below, because it is what fills
        // mTimePicker.
        ButterKnife.bind(this, view);

        // Follows the device's 12/24-hour preference instead of a fixed format.
        boolean is24Hours = DateFormat.is24HourFormat(getContext());
        setIs24HourView(is24Hours);

        setHourCompat(mTimePicker, defaultHour);
        setMinuteCompat(mTimePicker, defaultMinute);

        // validateInput is used only from API 26, so older devices get no live validation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mTimePicker.setOnTimeChangedListener((timePicker, hourOfDay, minute) -> {
                onTimeChanged(timePicker, hourOfDay, minute);
            });
        }

        return view;
    }

    /**
     * The callback's parameters go unused, because validation reads the bound picker directly.
     */
    private void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        // validate - showing errors as the user selects different times
        mTimePicker.validateInput();
    }

    /**
     * The picker must already be bound, so call this only after onCreateView; before that
     * mTimePicker is null.
     */
    public void setIs24HourView(boolean setTo24Hour) {
        mTimePicker.setIs24HourView(setTo24Hour);
    }

    public void setListener(TimePickerListener listener) {
        this.listener = listener;
    }

    @OnClick(R2.id.button_ok)
    public void onConfirmed() {
        // validate - blocking user from closing picker if input is invalid
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !mTimePicker.validateInput()) {
            return;
        }

        if(listener != null) {
            listener.onTimeSet(getHourCompat(mTimePicker), getMinuteCompat(mTimePicker));
        }
        // Dismissing after the callback means the listener receives onTimeSet before onDismissed.
        this.dismiss();
    }

    @OnClick(R2.id.button_cancel)
    public void onCancelled() {
        this.dismiss();
    }

    /**
     * Runs after OK, cancel or any other dismissal, so onDismissed is the one callback every path
     * shares.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(listener != null) {
            listener.onDismissed();
        }
    }

    public interface TimePickerListener {
        void onTimeSet(int hour, int minute);
        void onDismissed();
    }

    /**
     * Below API 23 only setCurrentHour exists, and setHour takes its place from that level on.
     */
    private void setHourCompat(@NonNull TimePicker timePicker, int hour) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            timePicker.setCurrentHour(hour);
        } else {
            timePicker.setHour(hour);
        }
    }

    private void setMinuteCompat(@NonNull TimePicker timePicker, int minute) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            timePicker.setCurrentMinute(minute);
        } else {
            timePicker.setMinute(minute);
        }
    }

    /**
     * Before API 23 getCurrentHour returns an Integer, which is unboxed into the int here.
     */
    private int getHourCompat(@NonNull TimePicker timePicker) {
        int hour;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            hour = timePicker.getCurrentHour();
        } else {
            hour = timePicker.getHour();
        }
        return hour;
    }

    private int getMinuteCompat(@NonNull TimePicker timePicker) {
        int minute;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            minute = timePicker.getCurrentMinute();
        } else {
            minute = timePicker.getMinute();
        }
        return minute;
    }
}
