// Stands in for android.support.v4.app.DialogFragment of the support-v4 library, on the
// platform's android.app fragments: a fragment whose view is shown in its own Dialog while the
// fragment is started.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {
	private Dialog dialog;

	public Dialog getDialog() {
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Always a plain Dialog here; the support class builds it through an overridable
		// onCreateDialog.
		dialog = new Dialog(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getView() != null) {
			dialog.setContentView(getView());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		dialog.show();
	}

	@Override
	public void onStop() {
		super.onStop();
		dialog.hide();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		dialog.dismiss();
	}
}
