/*
 * Builds the launcher list from the sections string array and maps each tapped position to a
 * screen. Where one screen serves several sections it passes an extra: Min gets a Topic and
 * ConceptsList gets a category. Any position above 8 opens the chat. Every creation also calls
 * startService for the tutorials alert service.
 */
package com.norrolia.ihackyou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norrolia.ihackyou.chat.ui.ChatActivity;
import com.norrolia.ihackyou.concepts.ConceptsList;
import com.norrolia.ihackyou.notification.TutorialsAlerts;
import com.norrolia.ihackyou.tutorials.Min;

/**
 * Launcher: lists the app's sections and opens the tapped one. Also starts the tutorials alert
 * service.
 */
public class Home extends AppCompatActivity {

    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // No banner on the launcher.
        findViewById(R.id.adRelative).setVisibility(View.GONE);

        String[] sections = getResources().getStringArray(R.array.sections);
        list = findViewById(R.id.list);
        // Row positions follow the order of R.array.sections.
        list.setAdapter(new ArrayAdapter<>(this, R.layout.list_single, R.id.txt, sections));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // This switch and the sections array must change together. Positions 4 and 5 open
                // the same Min screen with Topic Linux or Windows, 6 to 8 open ConceptsList with
                // begin, inter or expert, and any higher position falls to the default chat
                // branch.
                switch (position) {
                    case 0: intent = new Intent(Home.this, HackingTipsNTricks.class); break;
                    case 1: intent = new Intent(Home.this, TopHackers.class); break;
                    case 2: intent = new Intent(Home.this, StayAnonymus.class); break;
                    case 3: intent = new Intent(Home.this, SecureTips.class); break;
                    case 4: intent = new Intent(Home.this, Min.class).putExtra("Topic", "Linux"); break;
                    case 5: intent = new Intent(Home.this, Min.class).putExtra("Topic", "Windows"); break;
                    case 6: intent = new Intent(Home.this, ConceptsList.class).putExtra("category", "begin"); break;
                    case 7: intent = new Intent(Home.this, ConceptsList.class).putExtra("category", "inter"); break;
                    case 8: intent = new Intent(Home.this, ConceptsList.class).putExtra("category", "expert"); break;
                    default: intent = new Intent(Home.this, ChatActivity.class); break;
                }
                startActivity(intent);
            }
        });

        // Called on every onCreate, so recreating the launcher asks for the service again.
        // Starting a service that is already running delivers another start command, not a second
        // instance.
        startService(new Intent(this, TutorialsAlerts.class));
    }
}
