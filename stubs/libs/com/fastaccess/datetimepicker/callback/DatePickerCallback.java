// Stand-in for the date-picker dialog's callback.DatePickerCallback (com.fastaccess.datetimepicker, written from this app's callers).
package com.fastaccess.datetimepicker.callback;

/** Implemented by the fragment or activity that shows a DatePickerFragmentDialog. */
public interface DatePickerCallback {
    /** The picked day, as ms since 1970 (local midnight). */
    void onDateSet(long milliseconds);
}
