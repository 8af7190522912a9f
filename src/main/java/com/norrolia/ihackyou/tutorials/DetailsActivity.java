/*
 * Reads a tutorial's id, title, date and description from intent extras under the Json_Model keys
 * and shows them, with the title also used as the screen title. The database helper is opened once
 * in onCreate and used by the bookmark button, which adds the tutorial by id and shows a toast
 * only when the add call reports success.
 */
package com.norrolia.ihackyou.tutorials;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolia.ihackyou.R;
import com.norrolia.ihackyou.db.DatabaseAccess;
import com.norrolia.ihackyou.model.Json_Model;

/**
 * Shows one tutorial from the extras MainActivity passes, with a button to bookmark it.
 */
public class DetailsActivity extends AppCompatActivity {

    DatabaseAccess db;
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        db = DatabaseAccess.getInstance(this);
        db.open();

        // A missing id extra gives 0, so a bookmark would then use id 0.
        id = getIntent().getIntExtra(Json_Model._ID, 0);
        String title = getIntent().getStringExtra(Json_Model._TITLE);
        setTitle(title);
        ((TextView) findViewById(R.id.detailsTitle)).setText(title);
        ((TextView) findViewById(R.id.detailsDate)).setText(getIntent().getStringExtra(Json_Model._DATE));
        ((TextView) findViewById(R.id.detailsDescription)).setText(getIntent().getStringExtra(Json_Model._DESCRIPTION));

        Button bookmark = findViewById(R.id.detailsBookmark);
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is the tutorial's server id, which the database matches on.
                if (db.addBookMarkTutorials(id, 1)) {
                    // Shown only for a true result, so a failed add gives no message.
                    Toast.makeText(DetailsActivity.this, "Bookmark added.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
