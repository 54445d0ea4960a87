/*
 * Hosts the Rong IM SubConversationListFragment inside flytContent, under a title bar with a back
 * view. onCreate inflates the layout, binds the views and then calls init to add the fragment. The
 * back view, wired by the view binder, closes the activity.
 */
package com.cy.ychat.android.activity.conversion;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;

import io.rong.imkit.fragment.SubConversationListFragment;

public class SubConversationListActivity extends BaseActivity {

    LinearLayout llytBack;
    TextView tvTitle;
    FrameLayout flytContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_conversation_list);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Adds a new fragment and commits it unless one was restored into the container. The commit
     * is applied asynchronously.
     */
    private void init() {
        // After a configuration change the fragment manager puts the earlier fragment back into
        // this container, so adding another one would stack two lists.
        if (getSupportFragmentManager().findFragmentById(R.id.flyt_content) != null) {
            return;
        }
        SubConversationListFragment subConversationListFragment = new SubConversationListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.flyt_content, subConversationListFragment);
        transaction.commit();
    }

    /**
     * Called from the bound back view.
     */
    public void onViewClicked() {
        finish();
    }
}
