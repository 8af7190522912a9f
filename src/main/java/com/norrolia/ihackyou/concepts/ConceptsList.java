/*
 * Chooses the title array and screen title from the category extra. The beginner set is used for
 * begin, for a missing extra and for any unknown value. Tapping a row starts FinalOutput with the
 * row's position, its title and the same category string, so FinalOutput can find the matching
 * entry.
 */
package com.norrolia.ihackyou.concepts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norrolia.ihackyou.R;

/**
 * Lists the concept titles of one level ("category": begin, inter or expert) and opens
 * FinalOutput for the tapped row.
 */
public class ConceptsList extends AppCompatActivity {

    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concepts);
        findViewById(R.id.adRelative).setVisibility(View.GONE);

        // May be null when the extra is absent. The equals calls below are made on the literals,
        // so null simply falls to the beginner default.
        final String category = getIntent().getStringExtra("category");
        int titles = R.array.begin_title;
        setTitle("Beginner Concepts");
        if ("inter".equals(category)) {
            titles = R.array.inter_title;
            setTitle("Intermediate Concepts");
        } else if ("expert".equals(category)) {
            titles = R.array.expert_title;
            setTitle("Expert Concepts");
        }
        final String[] names = getResources().getStringArray(titles);
        list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, R.layout.list_single, R.id.txt, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FinalOutput picks the text by position from this level's array.
                Intent intent = new Intent(ConceptsList.this, FinalOutput.class);
                intent.putExtra("position", position);
                // Sends the row's text exactly as shown; names is final so the click listener can
                // read it.
                intent.putExtra("title", names[position]);
                intent.putExtra("category", category);
                startActivity(intent);
            }
        });
    }
}
