/*
 * An ArrayAdapter that serves its rows from its own values field rather than from the superclass's
 * storage. getCount, getItem and getView all read values. The filter searches on a background
 * thread and then, on the main thread, swaps values for the list it found. allValues keeps the
 * list given to the constructor, so resetData can put it back.
 */
package com.VellaRel.simply.translate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows phrases as rows of thumbnail and text. The filter narrows the rows shown to those that
 * contain the typed text; resetData brings all of them back.
 */
public class ListViewIMG extends ArrayAdapter<String> {

	/**
	 * Holds the constructor's list and is never reassigned. The adapter never adds to it or
	 * removes from it.
	 */
	private final List<String> allValues;
	private List<String> values;
	private Filter filter;

	public ListViewIMG(Context context, List<String> values) {
		super(context, R.layout.listofitems, values);
		this.allValues = values;
		this.values = values;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public String getItem(int position) {
		return values.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			// A new row is inflated only when the ListView has no recycled row to hand back.
			// attachToRoot is false because the ListView adds the row itself.
			rowView = LayoutInflater.from(getContext()).inflate(R.layout.listofitems, parent, false);
		}
		// For "Flag (UK)" the label shows the phrase as it is. The thumbnail name becomes
		// "tflag__uk_", because the space and each bracket turn into one underscore.
		String phrase = values.get(position);
		((TextView) rowView.findViewById(R.id.label)).setText(phrase);
		// The thumbnail is raw "t" + the phrase normalised as DisplayItem does it.
		((ImageView) rowView.findViewById(R.id.logo)).setImageResource(DisplayItem.getImageId(
				getContext(), "t" + phrase.replaceAll("[ ()-]", "_").toLowerCase()));
		return rowView;
	}

	/**
	 * There is no notifyDataSetChanged here, so the screen shows the restored list only at the
	 * next refresh, such as the one that publishResults makes.
	 */
	public void resetData() {
		values = allValues;
	}

	@Override
	public Filter getFilter() {
		// The filter is created once, on first request, and the same one is returned from then on.
		if (filter == null) {
			filter = new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					String typed = constraint.toString().toLowerCase();
					List<String> found = new ArrayList<String>();
					// This searches the list that is currently shown, not allValues. Each search
					// therefore narrows the last result unless resetData ran first. An empty text
					// matches every phrase, so it keeps the current list whole.
					for (String phrase : values) {
						if (phrase.toLowerCase().contains(typed)) {
							found.add(phrase);
						}
					}
					FilterResults results = new FilterResults();
					results.values = found;
					results.count = found.size();
					return results;
				}

				@Override
				@SuppressWarnings("unchecked")
				protected void publishResults(CharSequence constraint, FilterResults results) {
					// This runs on the main thread, so the ListView rebinds from the new list only
					// after notifyDataSetChanged.
					values = (List<String>) results.values;
					notifyDataSetChanged();
				}
			};
		}
		return filter;
	}
}
