/*
 * Builds a modal ListPopupWindow under an anchor view from a list of titles and routes clicks to
 * one of two listeners, chosen by the search-option flag. In search-option mode the per-row check
 * states live in this helper, survive between shows of the same length, and are pushed back into
 * the list each time it is shown.
 */
package com.privenex.viewer;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * The action bar's drop-down menus: the more menu (plain items) and the search options menu
 * (check items that keep their state between shows).
 */
public class MoreMenuPopupHelper {

	public interface OnMoreMenuListener {
		void onMenuItemClick(View view, int position, String menuTitle);

		void onDismiss();
	}

	public interface OnSearchOptionMenuListener {
		void onMenuItemCheckedChanged(View view, int position, boolean isChecked);
	}

	private boolean mIsSearchOption = false;
	/**
	 * One flag per row, index matching the title position; kept across showMenu calls so checks
	 * persist while the title count stays the same.
	 */
	private boolean[] mChecked = new boolean[0];
	private OnMoreMenuListener mMoreMenuListener = null;
	private OnSearchOptionMenuListener mSearchOptionListener = null;

	public void setSearchOption(boolean isSearchOption) {
		mIsSearchOption = isSearchOption;
	}

	public void setMenuItemClickListener(OnMoreMenuListener listener) {
		mMoreMenuListener = listener;
	}

	public void setSearchOptionTouchListener(OnSearchOptionMenuListener listener) {
		mSearchOptionListener = listener;
	}

	/**
	 * Shows the titles under anchor. A click on a plain item reports it and closes the menu; a
	 * click on a search option toggles its check and leaves the menu open.
	 */
	public void showMenu(Context context, View anchor, final List<String> titles) {
		if (titles == null || titles.isEmpty())
			return;
		// A different title count resets all checks: after a three-item menu, showing four items
		// starts with four unchecked rows, while showing three again keeps the old states.
		if (mChecked.length != titles.size())
			mChecked = new boolean[titles.size()];

		final ListPopupWindow popup = new ListPopupWindow(context);
		popup.setAnchorView(anchor);
		popup.setModal(true);
		popup.setAdapter(new ArrayAdapter<String>(context, mIsSearchOption
				? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, titles));
		popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mIsSearchOption) {
					// Flips the stored state, then sets the row to it explicitly so the drawn
					// check always matches mChecked.
					mChecked[position] = !mChecked[position];
					((ListView) parent).setItemChecked(position, mChecked[position]);
					if (mSearchOptionListener != null)
						mSearchOptionListener.onMenuItemCheckedChanged(view, position, mChecked[position]);
				} else {
					if (mMoreMenuListener != null)
						mMoreMenuListener.onMenuItemClick(view, position, titles.get(position));
					// Dismissing here also fires the dismiss listener below, so a plain item click
					// reports onMenuItemClick and then onDismiss.
					popup.dismiss();
				}
			}
		});
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Runs for every close in either mode, including taps outside the modal popup.
				if (mMoreMenuListener != null)
					mMoreMenuListener.onDismiss();
			}
		});
		popup.show();

		// The list view exists only after show(), so restoring the checks has to come after that
		// call.
		ListView list = popup.getListView();
		if (mIsSearchOption && list != null) {
			// Without the multiple choice mode the checked states set on the rows would not be
			// displayed.
			list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			for (int i = 0; i < mChecked.length; i++)
				list.setItemChecked(i, mChecked[i]);
		}
	}
}
