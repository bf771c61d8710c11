/*
 * Popup that lists four resources in a PullPagedView backed by RankAdapter and has no footer. Type
 * 0 picks one title and any other value picks another. The type is also passed on as the mode of
 * the ResourceDialog a row opens. onResume posts a PostDrawRunnable, so the pager refreshes after
 * the resume call rather than inside it.
 */
package com.belleria.war2victory.game.ui.ads;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class RankDialog extends ContentPopup {
    private RankAdapter adapter;
    /**
     * Package-private so PostDrawRunnable can refresh it.
     */
    PullPagedView pagedView;
    final int type;
    final Context context;

    public RankDialog(int type, Context context, PopupView parent) {
        super(context, parent, false);
        this.context = context;
        this.type = type;
        setMode(11);
        if (type == 0) {
            setTitleRes(StringIds.cT);
        } else {
            setTitleRes(StringIds.cS);
        }
        onCreateContentView();
    }

    @Override
    public final View createFooter() {
        return null;
    }

    @Override
    public final void onResume() {
        new Handler().post(new PostDrawRunnable(this));
    }

    @Override
    public final View createBody() {
        this.adapter = new RankAdapter(this);
        this.pagedView = new PullPagedView(getContext(), this.adapter);
        // Ends any refresh in progress on the new pager.
        this.pagedView.pullPager.onRefreshComplete();
        return this.pagedView.getRootView();
    }

    @Override
    public final void onHide() {
    }
}
