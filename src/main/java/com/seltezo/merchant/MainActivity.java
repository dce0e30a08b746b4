/*
 * Hosts the order history list: on first creation it places a HistoryFragment in the container
 * view, and it serves as that fragment's interaction listener.
 */
package com.seltezo.merchant;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.seltezo.merchant.fragment.HistoryFragment;

public class MainActivity extends AppCompatActivity implements HistoryFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, HistoryFragment.newInstance())
                    .commit();
        }
    }
}
