/*
 * Shows the saved "recent" words as a clickable list and opens DisplayItem with the chosen word.
 * The list is rebuilt from storage on create and again on every resume, so words saved elsewhere
 * appear when the screen returns.
 */
package com.VellaRel.simply.translate;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecentView extends ListActivity {


    static String[] RECENTLIST = {};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GetRecentList();
    }

    private void GetRecentList()
    {
        RECENTLIST = FavsPrefList.loadArray("recent",this);
        List<String> wordList = new ArrayList<String>();
        for (String recentword : RECENTLIST) {
            // Empty entries are dropped, so {"cat","","dog"} is shown as two rows.
            if (!(recentword.equals(""))) {
                wordList.add(recentword);
            }
        }

        RECENTLIST = wordList.toArray(new String[wordList.size()]);
        wordList = Arrays.asList(RECENTLIST);

        // The adapter gets the filtered list, so a click position indexes that list, not the
        // stored array.
        setListAdapter(new ListViewIMG(this, wordList));
    }


    @Override
    protected void onPause() {
        RECENTLIST = null;

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start this runs right after onCreate, so the list loads twice.
        GetRecentList();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        String selectedValue = (String) getListAdapter().getItem(position);

        Bundle bundle_cat = new Bundle();
        Intent intent = new Intent();
        intent.setClass(RecentView.this, DisplayItem.class);
        // DisplayItem reads the word from the "key" extra.
        bundle_cat.putString("key", selectedValue);
        intent.putExtras(bundle_cat);
        startActivity(intent);
    }

}
