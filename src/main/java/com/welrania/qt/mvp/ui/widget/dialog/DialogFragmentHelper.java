/*
 * Shows a titled list of strings as a DialogFragment and reports the tapped row's index through an
 * IDialogResultListener. showListDialog fills the fragment's fields, sets cancelability and adds
 * it under the list_dialog tag. ListDialog then builds the AlertDialog from those fields when the
 * fragment creates its dialog.
 */
package com.welrania.qt.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

public class DialogFragmentHelper {
    private static final String LIST_DIALOG = "list_dialog";

    /**
     * A list to pick from; the picked index reaches the listener.
     */
    public static ListDialog showListDialog(FragmentManager fragmentManager, String title, String[] items,
                                            IDialogResultListener<Integer> listener, boolean cancelable) {
        ListDialog dialog = new ListDialog();
        dialog.title = title;
        dialog.items = items;
        dialog.listener = listener;
        dialog.setCancelable(cancelable);
        // show commits a fragment transaction, so onCreateDialog runs later and reads the fields
        // set just above.
        dialog.show(fragmentManager, LIST_DIALOG);
        return dialog;
    }

    public static class ListDialog extends DialogFragment {
        private String title;
        private String[] items;
        private IDialogResultListener<Integer> listener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setItems(items, (dialog, which) -> {
                        // A null listener is allowed and the tap still closes the dialog; which is
                        // the zero-based row, e.g. 1 for the second item.
                        if (listener != null) {
                            listener.onDataResult(which);
                        }
                    })
                    .create();
        }
    }
}
