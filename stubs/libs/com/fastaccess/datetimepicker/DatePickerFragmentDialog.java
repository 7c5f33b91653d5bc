// Stand-in for the date-picker dialog's DatePickerFragmentDialog (com.fastaccess.datetimepicker, written from this app's callers).
package com.fastaccess.datetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.fastaccess.datetimepicker.callback.DatePickerCallback;

import java.util.Calendar;

/**
 * A date-picker dialog opening on today; the picked day goes to the DatePickerCallback that shows
 * it: the parent fragment if it is one, else the activity.
 */
public class DatePickerFragmentDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static DatePickerFragmentDialog newInstance() {
        return new DatePickerFragmentDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(year, month, dayOfMonth);
        DatePickerCallback callback = null;
        if (getParentFragment() instanceof DatePickerCallback) {
            callback = (DatePickerCallback) getParentFragment();
        } else if (getActivity() instanceof DatePickerCallback) {
            callback = (DatePickerCallback) getActivity();
        }
        if (callback != null) {
            callback.onDateSet(picked.getTimeInMillis());
        }
    }
}
