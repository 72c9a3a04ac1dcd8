/*
 * Adds to the plain list rows a description, a font size and colours from the settings, and a
 * collect checkbox whose click writes straight to the content table.
 */
package com.dravavel.book.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravavel.book.dao.ContentDao;
import com.dravavel.book.model.ListShow;
import com.dravavel.book.threehsent.R;
import com.dravavel.book.threehsent.SettingActivity;

import java.util.List;

/** Sentence rows in the settings read when built; in mode 2 an unchecked row leaves the list. */
public class ListSentenceAdapter extends ListAdapter {
	private final int textSize;
	private final String cTextColor;
	private final String eTextColor;

	/**
	 * Size and colours are read once here, so a settings change only shows in a new adapter.
	 * Color.parseColor throws IllegalArgumentException in getView if a stored colour is not a
	 * valid colour string.
	 */
	public ListSentenceAdapter(Context context, List<ListShow> list, int mode) {
		super(context, list, mode);
		textSize = SettingActivity.getContentFontSize(context);
		cTextColor = SettingActivity.getChineseFontColor(context);
		eTextColor = SettingActivity.getEnglishFontColor(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating the sentence layout first gives super.getView a non-null view. The parent then
		// reuses that view, only filling tvName and wiring the next button.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_sentence_item, parent, false);
		}
		super.getView(position, convertView, parent);
		final ListShow listShow = list.get(position);

		TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
		tvName.setTextSize(textSize);
		tvName.setTextColor(Color.parseColor(eTextColor));
		TextView tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
		tvDesc.setText(listShow.getDesc());
		tvDesc.setTextSize(textSize);
		tvDesc.setTextColor(Color.parseColor(cTextColor));

		CheckBox cbCollect = (CheckBox) convertView.findViewById(R.id.cbCollect);
		cbCollect.setChecked(listShow.isCollect());
		cbCollect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The box has already toggled when onClick runs, so isChecked is the new state.
				// The model and the database are both updated before the row may be removed.
				boolean collect = ((CheckBox) view).isChecked();
				listShow.setCollect(collect);
				ContentDao.getInstance().updateCollectByContentId(listShow.getId(), collect);
				if (!collect && mode == 2) {
					list.remove(listShow);
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}

	public int getTextSize() {
		return textSize;
	}

	public String getcTextColor() {
		return cTextColor;
	}

	public String geteTextColor() {
		return eTextColor;
	}
}
