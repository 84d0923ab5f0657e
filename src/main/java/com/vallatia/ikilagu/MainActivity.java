/*
 * Fills a ListView with the songs string array. A tap on position p puts that title and p + 1 into
 * DetailActivity.sData, then starts DetailActivity with an intent carrying no extras, so the song
 * travels only through that static field. Back opens ExitActivity, and instance lets that screen
 * finish this one.
 */
package com.vallatia.ikilagu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The song list, the launcher: a tap opens the player on that song, back opens the exit screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate so that ExitActivity's exit button can finish the list too.
     */
    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        final String[] lagu = getResources().getStringArray(R.array.songs);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lagu));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // DetailActivity reads the song from sData; id_ is its 1-based track number.
                DetailActivity.sData = new DataModel(lagu[position], position + 1);
                // sData is set before the start, so it is already there when DetailActivity is
                // created; position 4 gives id_ 5.
                startActivity(new Intent(MainActivity.this, DetailActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never finishes the list itself; it stays underneath
        // ExitActivity.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
