/*
 * Shows each GridShow as a one-line system row, because ArrayAdapter draws an item's toString(),
 * which GridShow returns as its name.
 */
package com.dravavel.book.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dravavel.book.model.GridShow;

import java.util.List;

public class GridAdapter extends ArrayAdapter<GridShow> {

	public GridAdapter(Context context, List<GridShow> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}
