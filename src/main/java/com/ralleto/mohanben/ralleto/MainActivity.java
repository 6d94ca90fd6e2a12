/*
 * Starts the app by placing ScientistListFragment over the whole content area.
 */
package com.ralleto.mohanben.ralleto;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evrario.fragment.ScientistListFragment;

/**
 * Launcher activity; hosts the scientist list.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment it already had, so adding
        // another would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ScientistListFragment()).commit();
        }
    }
}
