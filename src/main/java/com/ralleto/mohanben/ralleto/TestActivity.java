/*
 * Shows one scientist's details from the Intent extras set by ScientistListFragment: name, a
 * born-died line, four text sections and a profile image loaded with Glide. The toolbar gives back
 * navigation, and its search icon swaps the title for a search field that starts hidden.
 */
package com.ralleto.mohanben.ralleto;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.com.scientist.Util.CustomAutoCompleteView;

public class TestActivity extends Activity{
    private Toolbar toolbar;
    ImageView ivSearch;
    TextView mTitle;
    EditText mSearch_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivSearch=(ImageView)findViewById(R.id.search_clear);
        mTitle=(TextView)findViewById(R.id.mTitle);
       // The view is cast to CustomAutoCompleteView but kept as EditText, so the layout's
       // search_view must be of that class or the cast throws.
       mSearch_view=(CustomAutoCompleteView)findViewById(R.id.search_view);
        mTitle.setText("Greatest Scientist");
        toolbar.setNavigationIcon(R.drawable.back_button);
        // onBackPressed finishes the activity and returns to the list.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Stays hidden until the search icon's click shows it in the title's place and gives it
        // focus.
        mSearch_view.setVisibility(View.INVISIBLE);
        ivSearch.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mTitle.setVisibility(View.INVISIBLE);
            mSearch_view.setVisibility(View.VISIBLE);
            mSearch_view.requestFocus();
        }
    });
        mSearch_view.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Whitespace-only text starts nothing; for example "  " trims to length 0.
                if (s.toString().trim().length()>0) {

                    // background thread that only waits briefly
                    Thread t = new Thread() {
                        public void run() {
                            try {
                                sleep(800);
                            } catch (InterruptedException e) {



                                e.printStackTrace();
                            }
                        }
                    };
                    t.start();

                }

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {
  }
});

        // Keys match those put by ScientistListFragment's click handler; a key that is absent
        // reads as null.
        Bundle bundle = getIntent().getExtras();
        String mName = bundle.getString("mName");
        String mBorn = bundle.getString("mBorn");
        String mDied = bundle.getString("mDied");
        String mAbout = bundle.getString("mAbout");
        String mFame = bundle.getString("mFame");
        String mTrivia = bundle.getString("mTrivia");
        String mFamily = bundle.getString("mFamily");
        String mImg = bundle.getString("mImg");
        ImageView mProfile=(ImageView)findViewById(R.id.ivThumbnail);
        TextView mtvTitle=(TextView)findViewById(R.id.tvTitle);
        TextView mtvAuthor=(TextView)findViewById(R.id.tvAuthor);
        TextView maboutText=(TextView)findViewById(R.id.aboutText);
        TextView mfameText=(TextView)findViewById(R.id.fameText);
        TextView mtriviaText=(TextView)findViewById(R.id.triviaText);
        TextView mfamilyText=(TextView)findViewById(R.id.familyText);
        mtvTitle.setText(mName);
        // Born "1879" and died "1955" display as 1879-1955.
        mtvAuthor.setText(mBorn+"-"+mDied);
        maboutText.setText(mAbout);
        mfameText.setText(mFame);
        mtriviaText.setText(mTrivia);
        mfamilyText.setText(mFamily);
        // The application context keeps the load from being tied to this activity's lifecycle;
        // mImg is the entity's img value.
        Glide.with(getApplicationContext()).load(mImg).into(mProfile);
    }
}
