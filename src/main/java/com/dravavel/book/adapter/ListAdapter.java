/*
 * Binds ListShow rows to list_item views. Each row shows a name and a next button. A click opens
 * either a further list or the detail screen, depending on the row's own mode.
 */
package com.dravavel.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravavel.book.model.ListShow;
import com.dravavel.book.threehsent.ContentActivity;
import com.dravavel.book.threehsent.ListActivity;
import com.dravavel.book.threehsent.R;

import java.util.List;

/** A type row's button opens its list with this adapter's mode, a content row's its detail. */
public class ListAdapter extends BaseAdapter {
	protected final Context context;
	protected final List<ListShow> list;
	/**
	 * Passed on as the "mode" extra when a type row opens a child list, so the next list receives
	 * the same value.
	 */
	protected final int mode;

	public ListAdapter(Context context, List<ListShow> list, int mode) {
		this.context = context;
		this.list = list;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it shifts when earlier rows are removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
		}
		final ListShow listShow = list.get(position);
		((TextView) convertView.findViewById(R.id.tvName)).setText(listShow.getName());
		// The listener is set on every call because a recycled view would otherwise still open the
		// row it showed before.
		convertView.findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent;
				if (listShow.getMode() == 0) {
					intent = new Intent(context, ListActivity.class);
					intent.putExtra("mode", mode);
				} else {
					// Built at click time from the current list, so ids line up with positions
					// even after rows were removed, and pPosition is this row's index in the
					// array.
					int[] lstContent = new int[list.size()];
					for (int i = 0; i < lstContent.length; i++) {
						lstContent[i] = list.get(i).getId();
					}
					intent = new Intent(context, ContentActivity.class);
					intent.putExtra("pPosition", position);
					intent.putExtra("lstContent", lstContent);
				}
				intent.putExtra("list", listShow);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
